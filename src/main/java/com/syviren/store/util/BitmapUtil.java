/*
 * Loads images from file with downsampling, reads their Exif rotation and rotates them, so callers
 * can load, check the angle and straighten a photo.
 */
package com.syviren.store.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * 图片读取、旋转工具
 */
public class BitmapUtil {
    /** 读取时图片的最大边长，超过时按2的倍数缩小 */
    private static final int MAX_SIZE = 1280;

    /**
     * 读取图片，过大时缩小；读取失败返回null
     */
    public static Bitmap getBitmapByPath(String path) {
        // The first decode reads only the size; the second decodes pixels with the chosen sample
        // size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halving until the longer side fits: 4000 px gives 4000, then 2000, then 1000, so sample
        // is 4. If the bounds can't be read the size is -1, the loop doesn't run and the second
        // decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 从Exif信息读取图片的旋转角度
     */
    public static int getBitmapDegree(String path) {
        try {
            // A file without an orientation tag is treated as normal.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped and transposed orientations also fall through to 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file gives 0, so the picture is used as is.
            return 0;
        }
    }

    /**
     * 按角度旋转图片
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the rotated pixels; for 90 or 270 degrees the result's width and
        // height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
