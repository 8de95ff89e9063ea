package com.syviren.store.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5签名工具
 */
public class Md5Util {

    /**
     * 字符串(UTF-8)的MD5，32位小写十六进制
     */
    public static String getMd5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 网页免登录签名：参数串(手机号+appid+随机数)的MD5
     */
    public static String getMd5Key(String s) {
        return getMd5(s);
    }
}
