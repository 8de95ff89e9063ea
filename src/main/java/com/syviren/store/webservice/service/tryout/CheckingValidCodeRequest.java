/*
 * Request body for the CheckingValidCode call; getParams joins token, nonce and validatecode, in
 * that order, as the getMd5Key input, and leaves from out.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.webservice.service.WSORequest;

/**
* @Description 验证验证码
*/

class CheckingValidCodeRequest extends WSORequest {
    public String token;
    public String nonce;
    public String from;
    public String validatecode;


    @Override
    protected String getParams() {
        return token + nonce + validatecode;
    }
}
