/*
 * Request body for SendPushToTrial. token followed by nonce makes up the getParams string, and
 * from is sent outside that string.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.webservice.service.WSORequest;

/**
* @Description 提醒INhe人员注意
*/

class SendPushToTrialRequest extends WSORequest {
    public String token;
    public String nonce;
    public String from;

    @Override
    protected String getParams() {
        return token + nonce;
    }
}
