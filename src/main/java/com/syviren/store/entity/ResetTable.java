/*
 * Holds user, email, customer and staff identifiers, all as Strings with plain accessors.
 * GetDataBase carries a list of these in reset_table.
 */
package com.syviren.store.entity;

/**
 * 解包第一重
 *
 */
public class ResetTable implements IEntity {
    /**
     * UserId starts with a capital letter, so its setter assigns the field without this; the
     * parameter userId differs from it only by case.
     */
    private String UserId;//用户ID
    private String user_email;//用户邮箱
    private String custid;//客户ID
    private String staffid;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getCustid() {
        return custid;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public String getStaffid() {
        return staffid;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }
}
