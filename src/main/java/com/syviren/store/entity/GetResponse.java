/*
 * Wrapper for one Result item; all data sits in the DataBase object.
 */
package com.syviren.store.entity;

/**
 * 解包：Result的一项，数据放在DataBase的各个表中
 */
public class GetResponse implements IEntity {
    private GetDataBase DataBase;

    public GetDataBase getDataBase() {
        return DataBase;
    }
}
