/*
 * Opens the zhfw_get server page inside YjWebActivity's WebView shell.
 */
package com.galbevo.net.cn.easysolve.avtivity;

/**
 * 综合服务页面。
 */
public class ZhfwWebActivity extends YjWebActivity {

    @Override
    protected String busiCode() {
        return "zhfw_get";
    }
}
