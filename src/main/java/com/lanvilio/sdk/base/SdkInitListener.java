package com.lanvilio.sdk.base;

/**
 * Callback for SDK initialization; a failure reports only an integer error code.
 */
public interface SdkInitListener {
    /**
     * sdk 初始化成功
     */
    void onSuccess();

    /**
     * sdk 初始化失败
     *
     * @param errCode 错误码
     */
    void onFailure(int errCode);
}
