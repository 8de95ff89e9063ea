/*
 * Holds one saved invoice profile: invoice type, company tax details, bank account, content and
 * the delivery contact. It is read-only through getters.
 */
package com.syviren.store.entity.invoice;

import com.syviren.store.entity.IEntity;

/**
 * 已保存的发票信息，invoiceinfo_table的一行
 */
public class InvoiceinfoTable implements IEntity {
    /**
     * Defaults to 0, neither listed type, when the value is absent.
     */
    private int invoiceType;//1 增值税普通发票，2 专用发票
    private String companyName;//单位名称
    /**
     * The tax number is text so leading zeros and letters survive.
     */
    private String invoiceNumber;//单位税号
    private String registerAddress;//注册地址
    private String registerMobile;//注册电话
    private String bankName;//开户银行
    /**
     * Bank account number as text, for the same reason.
     */
    private String bankNumber;//银行账号
    private String invoiceContent;//发票内容
    /**
     * Delivery address, with the recipient in the next two fields.
     */
    private String expressAddress;//快递地址
    private String expressPerson;//收票人姓名
    private String expressMobile;//收票人电话

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getRegisterAddress() {
        return registerAddress;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getExpressAddress() {
        return expressAddress;
    }

    public String getExpressPerson() {
        return expressPerson;
    }

    public String getExpressMobile() {
        return expressMobile;
    }
}
