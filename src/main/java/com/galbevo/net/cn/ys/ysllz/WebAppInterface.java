/*
 * Exposes one method to page script: uploadFile stores the page's upload address, token and
 * business id in the "UPLOAD_URL" private preferences. It then opens the system file picker
 * through the owning activity under request code 520, so that activity's result handler receives
 * the chosen file.
 */
package com.galbevo.net.cn.ys.ysllz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

/**
 * 诉讼流转页面的 "Android" 对象：页面给出上传地址、令牌和业务 id，选好的文件由页面所在画面上传。
 */
public class WebAppInterface {
    private static final int CHOOSE_FILE = 520;
    private YsllzMainWebActivity activity;

    public WebAppInterface(YsllzMainWebActivity activity) {
        this.activity = activity;
    }

    /**
     * Only methods with this annotation are callable from script, and the WebView calls them on
     * its own background thread, not the UI thread.
     */
    @JavascriptInterface
    public void uploadFile(String uploadUrl, String token, String ywid) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("UPLOAD_URL", Context.MODE_PRIVATE).edit();
        editor.putString("uploadUrl", uploadUrl);
        editor.putString("token", token);
        editor.putString("ywid", ywid);
        // commit writes synchronously, so the three values are stored before the picker opens.
        editor.commit();

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        activity.startActivityForResult(intent, CHOOSE_FILE);
    }
}
