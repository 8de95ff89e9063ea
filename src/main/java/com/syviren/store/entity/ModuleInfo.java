/*
 * Holds one home-page module: a drawable resource ID for the icon, a display name and an int flag,
 * all fixed at construction. ModuleInfoAdapter reads the icon and name.
 */
package com.syviren.store.entity;

/**
 * 首页模块：图标、名称和区分页面的标识
 */
public class ModuleInfo implements IEntity {
    private int icon;//图标资源ID
    private String name;//模块名称
    /**
     * Plain int with no range check here.
     */
    private int flag;//页面标识

    public ModuleInfo(int icon, String name, int flag) {
        this.icon = icon;
        this.name = name;
        this.flag = flag;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }
}
