/*
 * Formats the current time as text.
 */
package com.syviren.store.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTimestamp() {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads;
        // Locale.CHINA fixes the digits and separators.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
