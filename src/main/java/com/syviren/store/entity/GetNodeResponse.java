/*
 * Wrapper for one item of the advertisement and feature-intro responses; its only content is the
 * DataBase object.
 */
package com.syviren.store.entity;

/**
 * 解包：广告和功能介绍接口的Result一项，数据在DataBase的advertisement_table中
 */
public class GetNodeResponse implements IEntity {
    private GetNodeDataBase DataBase;

    public GetNodeDataBase getDataBase() {
        return DataBase;
    }
}
