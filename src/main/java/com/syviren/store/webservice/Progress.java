package com.syviren.store.webservice;

/**
 * WebServiceProxy的进度：已完成的方法序号和方法总数
 */
public class Progress {
    private int current;
    private int total;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
