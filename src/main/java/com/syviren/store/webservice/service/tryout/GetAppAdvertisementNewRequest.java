/*
 * Request body for the advertisement fetch. Only token and nonce feed getParams, so displayway and
 * from are sent but do not change the getMd5Key input.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.webservice.service.WSORequest;

/**
 * @Description 获取我买部APP广告页
 */
class GetAppAdvertisementNewRequest extends WSORequest {
    public String token;
    public String nonce;
    public int displayway;
    public String from;

    @Override
    protected String getParams() {
        return token + nonce;
    }
}
