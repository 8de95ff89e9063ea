package com.syviren.store.entity;

/**
 * Row of datetable in GetResponse2: the service period a purchase of whole years gives.
 * Dates are text in yyyy-MM-dd.
 */
public class DateTable implements IEntity {
    private String startdate;//开始日期
    private String enddate;//到期日期

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }
}
