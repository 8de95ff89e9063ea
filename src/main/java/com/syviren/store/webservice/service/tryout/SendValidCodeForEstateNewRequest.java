/*
 * Request body for sending a verification code. getParams uses only mobile and nonce, so
 * pwdsendmethod, custid, msg and from are not part of the getMd5Key input.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.webservice.service.WSORequest;

/**
 * @Description 发送验证码
 */
class SendValidCodeForEstateNewRequest extends WSORequest {
    public String mobile;
    public String pwdsendmethod;//发送方式为1
    public String nonce;
    public String custid;
    public String msg;
    public String from;

    @Override
    protected String getParams() {
        return mobile + nonce;
    }
}
