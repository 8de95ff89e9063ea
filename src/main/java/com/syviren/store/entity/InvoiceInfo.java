/*
 * One order row with its invoice state, read-only through getters. Every field is filled from the
 * response; ints default to 0 when a value is absent.
 */
package com.syviren.store.entity;

/**
 * 订单（开通/续费记录）及其开票状态，info_table的一行
 */
public class InvoiceInfo implements IEntity {
    private int id;
    private String tradeNo;//订单号
    private String recordDate;//下单日期
    private String userName;
    private String userPhone;
    private int payYears;//购买年数
    /**
     * Service period as one preformatted string.
     */
    private String dateStr;//服务期
    /**
     * The amount stays text, so no rounding or number formatting happens here.
     */
    private String payCarSumPrice;//金额
    private int payType;//1 微信支付，2 支付宝支付
    private int invoiceState;//0 未开票，1 已开票

    public int getId() {
        return id;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getPayYears() {
        return payYears;
    }

    public String getDateStr() {
        return dateStr;
    }

    public String getPayCarSumPrice() {
        return payCarSumPrice;
    }

    public int getPayType() {
        return payType;
    }

    public int getInvoiceState() {
        return invoiceState;
    }
}
