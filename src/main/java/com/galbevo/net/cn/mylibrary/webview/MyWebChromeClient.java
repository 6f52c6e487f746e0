/*
 * Chrome client whose progress callback only runs the default behaviour; its nested interface
 * declares no methods.
 */
package com.galbevo.net.cn.mylibrary.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * webview加载的url的配置
 */

public class MyWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    public interface OnMyWebChromeClient {
    }
}
