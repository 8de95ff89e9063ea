package com.syviren.store.util;

import android.content.Context;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送标签工具：按项目设置本机的推送标签
 */
public class JpushUtil {
    private static int sequence;
    private final Context context;

    public JpushUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 把本机的推送标签设为tag（替换原有标签）
     */
    public void setTag(String tag) {
        JPushInterface.setTags(context, ++sequence, Collections.singleton(tag));
    }
}
