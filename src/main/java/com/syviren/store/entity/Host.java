/*
 * Holds the server base address as a single text field.
 */
package com.syviren.store.entity;

/**
 * 服务器地址，由SystemEnv保存在SharedPreferences中
 */
public class Host implements IEntity {
    private String url;//服务器地址

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
