/*
 * Exposes Java methods to the WebView page's script and lets Java call page functions back. The
 * page calls backAndroid to close the hosting activity and uploadFile to open the system file
 * picker. The picker result arrives in ZxswWebviewActivity.onActivityResult, which reads the ajbs
 * and id that uploadFile saved in the "Upload" preferences. exeMethod builds a javascript: URL so
 * native code can call a named page function with string arguments.
 */
package com.galbevo.net.cn.ys.zxsw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebAppInterface2 {
    private Activity activity;
    private WebView webView;
    //选择文件的请求码
    private final static int CHOOSE_FILE = 520;


    public WebAppInterface2(ZxswWebviewActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }


    @JavascriptInterface
    public void backAndroid() {
        activity.finish();

    }


    @JavascriptInterface
    public void getId(String id) {

    }

    @JavascriptInterface
    public void uploadFile(String ajbs, String id) {
        // The values go into preferences because the picker result comes back in a different
        // method of another class; commit writes synchronously, so they are stored before the
        // picker starts.
        SharedPreferences sp = activity.getSharedPreferences("Upload", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ajbs", ajbs);
        editor.putString("id", id);
        editor.commit();

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        activity.startActivityForResult(intent, CHOOSE_FILE);
    }


    /**
     * 原生调用web方法
     *
     * @param view           WebView
     * @param functionSource 方法
     * @param args           参数
     */
    public static void exeMethod(WebView view, String functionSource, String... args) {
        // Each argument becomes a single-quoted JS literal, and the literals are joined by commas:
        // function getNewList with arg "12" gives javascript:getNewList('12'), and with no args
        // gives javascript:getNewList().
        String functionName = "javascript:" + functionSource + "(";
        for (int i = 0; i < args.length; i++) {
            if (i == args.length - 1) {
                functionName += "'" + escapeJsString(args[i]) + "'";
            } else {
                functionName += "'" + escapeJsString(args[i]) + "',";
            }
        }
        functionName += ")";
        System.out.println(functionName);
        view.loadUrl(functionName);

    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
