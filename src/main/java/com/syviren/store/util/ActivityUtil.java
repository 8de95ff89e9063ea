/*
 * Singleton that exits the app by calling SystemEnv.systemOut with argument 1.
 */
package com.syviren.store.util;

import com.syviren.store.SystemEnv;

/**
 * 界面管理工具
 */
public class ActivityUtil {
    /**
     * Created eagerly at class load, so getInstance needs no locking.
     */
    private static final ActivityUtil instance = new ActivityUtil();

    public static ActivityUtil getInstance() {
        return instance;
    }

    /**
     * 退出程序：记录退出状态并关闭所有界面
     */
    public void exitSystem() {
        SystemEnv.systemOut(1);
    }
}
