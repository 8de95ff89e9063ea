/*
 * Typed response for the advertisement fetch. Result holds GetNodeResponse entries, and
 * WSOGetAppAdvertisementNew.getResponse returns only the first of them.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.entity.GetNodeResponse;
import com.syviren.store.webservice.service.WSOResponse;

/**
* @Description 获取我买部APP广告页
*/

class GetAppAdvertisementNewResult extends WSOResponse<GetNodeResponse>  {
    private static final long serialVersionUID = 4014656977827225041L;
}
