package com.syviren.store.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json序列化工具
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 对象转json
     */
    public static String ser(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * json转对象
     */
    public static <T> T deser(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
