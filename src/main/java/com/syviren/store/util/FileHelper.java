/*
 * Converts a bitmap to Base64 text of its JPEG bytes.
 */
package com.syviren.store.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转换工具
 */
public class FileHelper {

    /**
     * 图片转成JPEG格式的base64字符串（不换行，可直接传给网页js）
     */
    public static String getPicList_one(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80; any alpha channel is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP leaves out line breaks, giving one line of text.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
