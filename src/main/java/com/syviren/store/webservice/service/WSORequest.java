/*
 * Base request that holds the Md5Key; getParams supplies the text to sign and returns an empty
 * string unless a subclass overrides it.
 */
package com.syviren.store.webservice.service;

public class WSORequest {

    /**
     * MD5加密
     */
    public String Md5Key;

    /**
     * 获取用来加密的参数字符串
     */
    protected String getParams() {
        return "";
    }
}
