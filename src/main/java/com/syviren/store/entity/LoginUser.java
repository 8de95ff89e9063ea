/*
 * Holds the logged-in user's session, account, organisation and subscription data. It is a plain
 * bean: values arrive through the setters at login, and getters exist only for the fields other
 * code reads. Some setters, such as domain, validateDate, payTypes and yingjiVideo, have no
 * matching getter. Int and boolean fields default to 0 or false when a value is never set.
 */
package com.syviren.store.entity;

/**
 * 登录用户，由WSOLogin从LoginNewNew的返回中填入，SystemEnv以JSON保存。
 * Numbers such as remaind_days and ValidateDays stay text as the server sends them.
 */
public class LoginUser implements IEntity {
    /**
     * Session token from the login response.
     */
    private String token;
    private String mobile;
    /**
     * The password is stored alongside the mobile number in this object.
     */
    private String pwd;
    /**
     * Customer ID kept as text.
     */
    private String custid;
    private String domain;
    private String appid;
    private String modules;//模块编号，以逗号分隔
    private String staff_id;
    private String staff_name;
    /**
     * Unlike staff_id, which is text, the department ID is an int and defaults to 0 when missing.
     */
    private int organ_id;//部门ID
    private String organ_name;//部门名称
    private String system_type;
    private String remaind_days;//剩余天数
    /**
     * Text, like remaind_days; callers must parse it before doing any arithmetic.
     */
    private String validateDays;//试用/开通剩余天数
    private String validateDate;//到期日期
    private String payTypes;//在线支付类型，多个以逗号分隔
    private String yingjiVideo;
    /**
     * Defaults to 0, the normal state, when the response leaves it out.
     */
    private int fromtryout;//0：正常，1：帐套到期停用了/试用到期，2：分组已到期
    private boolean RE;//登录成功后为true

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getModules() {
        return modules;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    public String getStaff_id() {
        return staff_id;
    }

    public void setStaff_id(String staff_id) {
        this.staff_id = staff_id;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public int getOrgan_id() {
        return organ_id;
    }

    public void setOrgan_id(int organ_id) {
        this.organ_id = organ_id;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    public String getSystem_type() {
        return system_type;
    }

    public void setSystem_type(String system_type) {
        this.system_type = system_type;
    }

    public String getRemaind_days() {
        return remaind_days;
    }

    public void setRemaind_days(String remaind_days) {
        this.remaind_days = remaind_days;
    }

    public String getValidateDays() {
        return validateDays;
    }

    public void setValidateDays(String validateDays) {
        this.validateDays = validateDays;
    }

    public void setValidateDate(String validateDate) {
        this.validateDate = validateDate;
    }

    public void setPayTypes(String payTypes) {
        this.payTypes = payTypes;
    }

    public void setYingjiVideo(String yingjiVideo) {
        this.yingjiVideo = yingjiVideo;
    }

    public int getFromtryout() {
        return fromtryout;
    }

    public void setFromtryout(int fromtryout) {
        this.fromtryout = fromtryout;
    }

    public void setRE(boolean RE) {
        this.RE = RE;
    }
}
