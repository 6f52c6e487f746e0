/*
 * Opens the payment web page for the jfbh passed in the intent by preparing the url extra that
 * WsjfWebActivity is launched with.
 */
package com.galbevo.net.cn.ys.wsjf;

import android.os.Bundle;

import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 按缴费编号 jfbh 缴费：打开该编号的缴费网页（wsjf_list）。
 */
public class WsjfActivity extends WsjfWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Map<String, String> params = new HashMap<>();
        // A missing jfbh extra is put into the map as null.
        params.put("jfbh", getIntent().getStringExtra("jfbh"));
        try {
            // The extra is written into this activity's own intent before super.onCreate, so code
            // in WsjfWebActivity.onCreate that reads getIntent sees it. If encoding throws, no url
            // extra is added.
            getIntent().putExtra("url", MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params="
                    + URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "wsjf_list", params), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }
}
