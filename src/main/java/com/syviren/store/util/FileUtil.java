/*
 * Builds the app's working directories under its external files area and offers small file
 * helpers: file name from a URL, existence check, delete, and recursive directory delete. Each
 * path getter goes through dir, which creates the folder on demand.
 */
package com.syviren.store.util;

import com.syviren.store.App;

import java.io.File;

/**
 * 文件工具：应用在存储卡上的各个目录（路径均以/结尾，目录不存在时创建）
 */
public class FileUtil {

    private static String dir(String name) {
        // External storage can be unavailable, in which case this returns null and internal
        // storage is used.
        File base = App.getInstance().getExternalFilesDir(null);
        if (base == null) {
            base = App.getInstance().getFilesDir();
        }
        File dir = new File(base, name);
        // The result is ignored; an existing directory is fine and a failure only shows up when
        // the caller writes.
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /** 附件（公文）下载目录 */
    public static String getSDGongWenPath() {
        return dir("gongwen");
    }

    /** 签名图片目录 */
    public static String getSDQianmingPath() {
        return dir("qianming");
    }

    /** 拍照临时目录 */
    public static String getSDTempPhotoPath() {
        return dir("temp_photo");
    }

    /** 广告图片缓存目录 */
    public static String getSDAdPath() {
        return dir("ad");
    }

    /**
     * 取网址最后一段作为文件名（去掉参数）
     */
    public static String getFileNameByUrl(String url) {
        // With no '/' the index is -1, so the whole string is used. Example: .../files/a.pdf?v=2
        // gives a.pdf.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int q = name.indexOf('?');
        return q < 0 ? name : name.substring(0, q);
    }

    public static boolean isExist(String path) {
        // False for a directory or a missing path.
        return new File(path).isFile();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * 删除目录及其中所有文件
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        // listFiles returns null for a missing path or a plain file, so only the final delete
        // runs.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Subdirectories are emptied first, since File.delete fails on a non-empty
                    // directory.
                    deleteDir(f.getPath());
                } else {
                    f.delete();
                }
            }
        }
        dir.delete();
    }
}
