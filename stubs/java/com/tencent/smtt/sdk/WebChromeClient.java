// Plain stand-in for WebChromeClient of the Tencent X5 web core (com.tencent.smtt.sdk): told the
// loading progress of a stand-in WebView.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
