/*
 * Carries one public list of DateTable entries, also reachable through its accessors; it is null
 * until assigned.
 */
package com.syviren.store.entity;

import java.util.List;

/**
 * 解包
 *
 */
public class GetResponse2 implements IEntity {
    public List<DateTable> datetable;

    public List<DateTable> getDatetable() {
        return datetable;
    }

    public void setDatetable(List<DateTable> datetable) {
        this.datetable = datetable;
    }
}
