/*
 * Holds one customer's service-expiry record as a plain serializable bean. Each private field has
 * a getter and setter that read or overwrite it with no checks or conversion. GetDataBase carries
 * a list of these records in its table field. Every field keeps its Java default (0, 0.0 or null)
 * until its setter runs.
 */
package com.syviren.store.entity;

public class EndDateTable implements IEntity {
    private int custid;//客户ID
    private int carCount;//车辆数
    private int dayCount;//剩余天数
    /**
     * The expiry date is kept as a String, so no date parsing or format check happens here.
     * dayCount is stored separately and is not recomputed from this value.
     */
    private String endDate;//服务到期时间
    private String endDateName;
    private String DisplayName;//用户名
    private String DomainName;//域名
    /**
     * The price is stored as a double, so fractional amounts are kept as given, subject to the
     * usual binary floating-point rounding.
     */
    private double payContinuePrice;
    private String payContinueMemo;

    public int getCarCount() {
        return carCount;
    }

    public void setCarCount(int carCount) {
        this.carCount = carCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public int getCustid() {
        return custid;
    }

    public void setCustid(int custid) {
        this.custid = custid;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getDomainName() {
        return DomainName;
    }

    public void setDomainName(String domainName) {
        DomainName = domainName;
    }

    public double getPayContinuePrice() {
        return payContinuePrice;
    }

    public void setPayContinuePrice(double payContinuePrice) {
        this.payContinuePrice = payContinuePrice;
    }

    public String getPayContinueMemo() {
        return payContinueMemo;
    }

    public void setPayContinueMemo(String payContinueMemo) {
        this.payContinueMemo = payContinueMemo;
    }

    public String getEndDateName() {
        return endDateName;
    }

    public void setEndDateName(String endDateName) {
        this.endDateName = endDateName;
    }
}
