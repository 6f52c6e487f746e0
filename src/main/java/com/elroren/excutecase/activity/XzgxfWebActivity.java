/*
 * Displays a server web page for one record, chosen by the "jlid" intent extra, and opens native
 * list screens in response to handler messages. onCreate reads the extra and wires the back
 * button, then initData configures the WebView, attaches the JS bridge to the inherited handler
 * and loads the page. httpResponse opens GlajListActivity with ajbs for code 3001, and
 * TxxxListActivity with ajbs and lx for code 1010; other codes get only the base class handling.
 * Each resume calls the page's $App.reload function.
 */
package com.elroren.excutecase.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 限制高消费
 */
public class XzgxfWebActivity extends BaseActivity {

    private WebView webView;
    private String jlid;
    private ImageView ivBack;

    private JSONObject jsonObjec;
    private String ajbs, lx;
    private String startDate, endDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_ajxq_web_ydba);

        Intent intent = getIntent();
        // If the extra is missing, jlid is null, and string concatenation in initData puts the
        // text "null" into the query.
        jlid = intent.getStringExtra("jlid");
        webView = findViewById(R.id.webview);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    private void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        MyWebViewUtil.initJS(webView, this, handler);
        // The bridge and the client are attached before loadUrl, so they are in place for the
        // first page load.
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(ConfigUtil.baseUrl + "/sxrmd/getSpxgmdXxsj.shtml?jlid=" + jlid);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call is made once at start and again
        // each time the activity returns to the foreground.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 3001:
                try {
                    // msg.obj must turn into a JSON object with an "ajbs" key. If parsing fails or
                    // the key is missing, the exception is printed and no screen opens.
                    jsonObjec = new JSONObject(msg.obj.toString());
                    ajbs = jsonObjec.getString("ajbs");

                    Intent intent = new Intent(this, GlajListActivity.class);
                    intent.putExtra("ajbs", ajbs);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1010:
                try {
                    jsonObjec = new JSONObject(msg.obj.toString());
                    ajbs = jsonObjec.getString("ajbs");
                    // Both keys are required. A missing "lx" throws after ajbs has already been
                    // stored, and no screen opens.
                    lx = jsonObjec.getString("lx");

                    Intent intent = new Intent(this, TxxxListActivity.class);
                    intent.putExtra("ajbs", ajbs);
                    intent.putExtra("lx", lx);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
