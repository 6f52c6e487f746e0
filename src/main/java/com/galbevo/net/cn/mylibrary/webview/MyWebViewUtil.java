/*
 * Helpers that call page JavaScript from Java and register the MyWebViewJs bridge under the name
 * app.
 */
package com.galbevo.net.cn.mylibrary.webview;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

import java.util.HashMap;

public class MyWebViewUtil {
    /**
     *  webview调用h5方法
     * @param mWebView webview
     * @param methodName  方法
     * @param str   传递给h5的参数
     */
    public static void exeMethod(WebView mWebView, String methodName, String... str) {
        // Each argument is wrapped in single quotes, so exeMethod(w, "f", "a", "b") loads
        // javascript:f('a','b'), and with no arguments it loads javascript:f().
        String params = "javascript:" + methodName + "(";
        for (int i = 0; i < str.length; i++) {
            if (i == str.length -1) {
                params += "'" + str[i] + "'";
            } else {
                params += "'" + str[i] + "',";
            }
        }
        params += ")";
        System.out.println(params);
        mWebView.loadUrl(params);
    }

    public static void initJS(WebView mWebView, Context mContext, Handler handler){
        // The shared map is emptied before registering, so values stored by earlier pages do not
        // carry over.
        MyWebViewJs.map = new HashMap<String ,String>();
        mWebView.addJavascriptInterface(new MyWebViewJs(mContext,handler),"app");
    }
}
