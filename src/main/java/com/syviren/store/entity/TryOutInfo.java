/*
 * Holds the account created by a trial sign-up: domain, login mobile, initial password and trial
 * end date, all as text.
 */
package com.syviren.store.entity;

/**
 * 试用申请开通的帐号（TryoutUsePaicheNew返回的dt表一行）
 */
public class TryOutInfo implements IEntity {
    private String domainname;//域名
    private String mobile;//手机号（登录帐号）
    private String pwd;//初始密码
    /**
     * End date kept as text with no parsing.
     */
    private String enddate;//试用到期日期

    public String getDomainname() {
        return domainname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public String getEnddate() {
        return enddate;
    }
}
