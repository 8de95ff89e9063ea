/*
 * Response for SendPushToTrial, with Object as its element type; WSOSendPushToTrial never reads
 * its Result list.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.webservice.service.WSOResponse;

/**
* @Description 提醒INhe人员注意
*/

class SendPushToTrialResult extends WSOResponse<Object> {

    private static final long serialVersionUID = 4014656977827225041L;


}
