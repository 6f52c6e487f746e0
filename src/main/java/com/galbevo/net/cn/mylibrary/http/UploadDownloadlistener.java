package com.galbevo.net.cn.mylibrary.http;

/**
 * upload 监听
 */
public interface UploadDownloadlistener {
    /**文件下载完成**/
    void onDownloadCompleted(String data);
    /**文件下载进度改变**/
    void onCompleteRateChanged(long rate);
    /**文件开始下载**/
    void onStartDownLoad();
}
