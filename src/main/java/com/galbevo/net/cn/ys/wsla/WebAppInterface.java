/*
 * Bridge that page JavaScript calls to open the material viewer for a case, or to download a PDF
 * by id and show it in SkzhInfoActivity. It holds only the hosting activity, which serves as the
 * context for intents and for the HTTP client.
 */
package com.galbevo.net.cn.ys.wsla;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 网页借口类
 */
public class WebAppInterface {
    private Activity activity;

    /**
     * Only the two web activities can construct it, and both constructors store the activity the
     * same way.
     */
    public WebAppInterface(WslaMainWebActivity activity) {
        this.activity = activity;
    }

    public WebAppInterface(WslaJbxxWebCkActivity activity) {
        this.activity = activity;
    }

    /**
     * 查看材料
     *
     * @param ajbs
     */
    @JavascriptInterface
    public void viewMaterial(String ajbs) {
        Intent intent = new Intent(activity, ViewMaterialActivity.class);
        intent.putExtra("ajbs", ajbs);
        activity.startActivity(intent);
    }

    /**
     * Downloads the file for this id through the "wsla_skzhxx_downPdf" action, saving it as
     * 收款账户信息.pdf. The saved path is wrapped in a Uri and handed to SkzhInfoActivity; the progress
     * callbacks do nothing.
     */
    @JavascriptInterface
    public void getPdfId(String id) {
        MyHttpCliet myHttpCliet = new MyHttpCliet(activity);
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        myHttpCliet.httpGetFile(MyHttpDataHelp.baseUrl + "/requestFile.shtml", "wsla_skzhxx_downPdf", map, new UploadDownloadlistener() {
            @Override
            public void onDownloadCompleted(String path) {
                File file = new File(path);
                Uri uri = UriUtils.getUri(activity, file);
                Intent intent = new Intent(activity, SkzhInfoActivity.class);
                intent.putExtra("uri", uri);
                activity.startActivity(intent);
            }

            @Override
            public void onCompleteRateChanged(long filelenght) {

            }

            @Override
            public void onStartDownLoad() {

            }
        }, "收款账户信息.pdf");
    }
}
