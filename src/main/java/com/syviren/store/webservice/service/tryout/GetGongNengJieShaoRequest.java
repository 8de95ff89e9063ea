/*
 * Request body for GetGongNengJieShao, which carries no token. getParams puts from before nonce,
 * the reverse of the order the other requests use.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.webservice.service.WSORequest;

/**
* @Description 获取我买部功能介绍接口
*/

class GetGongNengJieShaoRequest extends WSORequest {
    public String nonce;
    public String from;

    @Override
    protected String getParams() {
        return from + nonce;
    }
}
