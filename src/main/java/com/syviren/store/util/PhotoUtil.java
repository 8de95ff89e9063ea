package com.syviren.store.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 从相册选图、拍照
 */
public class PhotoUtil {
    private static final String PICK_PHOTO = "pick_photo.jpg";
    private final Activity activity;

    public PhotoUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 打开相册选择图片，结果在onActivityResult的requestCode中返回
     */
    public void pickPhoto(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相机拍照，照片保存为拍照临时目录下的name
     */
    public void takePhoto(Activity activity, int requestCode, String name) {
        File file = new File(FileUtil.getSDTempPhotoPath(), name);
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册返回的图片在本地的路径；内容地址的图片先复制到拍照临时目录
     */
    public String getPicPath(Intent data) throws IOException {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = FileUtil.getSDTempPhotoPath() + PICK_PHOTO;
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        return path;
    }
}
