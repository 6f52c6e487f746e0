/*
 * Loads a server page into a WebView. The page receives checkType and lx from the launching
 * intent, plus the shared ticket from MyHttpDataHelp, as query parameters. MyWebViewUtil.initJS
 * links the page to this activity's handler. A message with code 1009 arrives in httpResponse,
 * where its "type" field is forwarded, together with the same checkType and lx, to a newly opened
 * TxxxListActivity. On each resume, the page's $App.reload function is called.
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
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TxxxActivity extends BaseActivity {

    private ImageView ivBack;
    private WebView webView;
    private String checkType, lx, readFlag;
    private String type;
    private JSONObject jsonObjec;
    private String qpid;
    private String cbrbm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this,true,false);
        setContentView(R.layout.activity_txxx_web_ydba);

        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);

        // Missing extras come back as null, and string concatenation then puts the text "null"
        // into the URL.
        checkType = getIntent().getStringExtra("checkType");
        lx = getIntent().getStringExtra("lx");
        readFlag = getIntent().getStringExtra("readFlag");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled because the page is driven through MyWebViewUtil.initJS and
        // exeMethod.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // LOAD_NO_CACHE makes each load go to the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        // The values are appended without URL encoding, so they enter the query exactly as given.
        webView.loadUrl(ConfigUtil.baseUrl + "jstx/getBmAndInfoPager.shtml?checkType=" + checkType + "&lx=" + lx
                + "&ticket=" + MyHttpDataHelp.ticket);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call fires just after loadUrl starts as
        // well as on each return to the screen.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 1009:
                try {
                    jsonObjec = new JSONObject(msg.obj.toString());
                    // "type" is required. If it is absent, getString throws and no list screen is
                    // opened.
                    type = jsonObjec.getString("type");

                    Intent intent = new Intent(TxxxActivity.this, TxxxListActivity.class);
                    intent.putExtra("checkType", checkType);
                    intent.putExtra("lx", lx);
                    intent.putExtra("type", type);
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
