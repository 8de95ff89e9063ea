/*
 * Typed response for GetGongNengJieShao. It shares the GetNodeResponse element type with the
 * advertisement result, so both callers unwrap it the same way.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.entity.GetNodeResponse;
import com.syviren.store.webservice.service.WSOResponse;

/**
* @Description 获取我买部功能介绍接口
*/

class GetGongNengJieShaoResponse extends WSOResponse<GetNodeResponse> {
    private static final long serialVersionUID = 1;

}
