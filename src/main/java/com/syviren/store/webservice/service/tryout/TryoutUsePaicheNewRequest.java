/*
 * Request body for the trial application, with its fields mapped in the block below. getParams
 * feeds only mobile and nonce to getMd5Key, so companyname, username, custid, domainname and msg
 * can change without changing Md5Key.
 */
package com.syviren.store.webservice.service.tryout;

import com.syviren.store.webservice.service.WSORequest;

/**
* @Description 试用
*/

class TryoutUsePaicheNewRequest extends WSORequest {
    /**
     * domainname：inhe8pandian
     * 公司名：companyname
     * 拜访人：username
     * 账户id：custid
     * 拜访人电话：mobile
     *  消息：msg
     */

    public String mobile;
    public String nonce;
    public String domainname; //inhe8pandian
    public String companyname;
    public String username;
    public String custid;
    public String from;
    public String msg;

    @Override
    protected String getParams() {
        return  mobile + nonce;
    }
}
