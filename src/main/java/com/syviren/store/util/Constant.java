package com.syviren.store.util;

import com.syviren.store.entity.PdfInfo;

/**
 * 界面间共享的数据
 */
public class Constant {
    /** 登录后要展示的广告，由广告页读取 */
    public static PdfInfo info;
}
