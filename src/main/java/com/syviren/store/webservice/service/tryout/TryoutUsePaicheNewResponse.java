/*
 * Typed response for the trial application, whose Result entries are TryoutUseResponse wrappers,
 * each holding a TryOutInfo list.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.webservice.service.WSOResponse;

/**
* @Description 试用
*/

class TryoutUsePaicheNewResponse extends WSOResponse<TryoutUseResponse> {

    private static final long serialVersionUID = 1;


}
