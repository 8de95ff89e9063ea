package com.syviren.store.webservice.service.tryout;

/**
 * @Description 发送验证码：返回的token，验证验证码时带回
 */
class SendValidCodeForEstateNewVO {
    private String token;

    public String getToken() {
        return token;
    }
}
