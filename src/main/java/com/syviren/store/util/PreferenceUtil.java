package com.syviren.store.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.syviren.store.App;

/**
 * 以json形式把对象存入SharedPreferences，按类名和键区分
 */
public class PreferenceUtil {
    private static final String NAME = "preference_util";

    private static SharedPreferences pref() {
        return App.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String key(String key, Class<?> cls) {
        return cls.getName() + "." + key;
    }

    /**
     * 保存对象
     */
    public static void save(Object obj, String key) {
        pref().edit().putString(key(key, obj.getClass()), GsonUtil.ser(obj)).commit();
    }

    /**
     * 读取对象，没有保存过时返回null
     */
    public static <T> T find(String key, Class<T> cls) {
        String json = pref().getString(key(key, cls), null);
        return json == null ? null : GsonUtil.deser(json, cls);
    }

    /**
     * 删除对象
     */
    public static void delete(String key, Class<?> cls) {
        pref().edit().remove(key(key, cls)).commit();
    }
}
