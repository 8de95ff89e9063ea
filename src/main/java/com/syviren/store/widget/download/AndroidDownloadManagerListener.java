package com.syviren.store.widget.download;

/**
 * 下载过程回调，均在主线程调用
 */
public interface AndroidDownloadManagerListener {
    /** 开始下载前 */
    void onPrepare();

    /** 下载完成，path 为保存的文件路径 */
    void onSuccess(String path);

    /** 下载失败 */
    void onFailed(Throwable e);
}
