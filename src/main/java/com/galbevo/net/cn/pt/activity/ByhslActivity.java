/*
 * Shows a fixed portal page in a WebView, titled from the intent's title extra, with button1
 * closing the screen. The WebView gets the shared JavaScript bridge from MyWebViewUtil.initJS,
 * tied to this activity's handler. The page's $App.reload function is called on every resume.
 * httpResponse acts on one message code, 922, by turning the id in its JSON into a download URL
 * that a VIEW intent opens.
 */
package com.galbevo.net.cn.pt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.pt.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ByhslActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private String title;
    private String url;


    private JSONObject jsonObjec;
    private String id;
    private LinearLayout button1;
    private TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sy_web);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        initView();
        initData();

        KeyBoardListener.getInstance(this).init();

    }

    private void initView() {
        webView = findViewById(R.id.webview);
        tvTitle=findViewById(R.id.title);
        button1 = findViewById(R.id.button1);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ByhslActivity.this.finish();
            }
        });
        tvTitle.setText(title);

    }

    private void initData() {
        // JavaScript is enabled for the page script and the MyWebViewUtil bridge. LOAD_NO_CACHE
        // makes each load go to the network instead of the cache. Wide viewport with overview mode
        // scales the page to the screen width.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        MyWebViewUtil.initJS(webView,this,handler);

        Map<String, String> map = new HashMap<String, String>();
        try {
            String encode = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "wsla_yltj", map), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl("https://portal.example/byhsl.html");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, the page's $App.reload function is
        // called through MyWebViewUtil.exeMethod with an empty argument, so the page can refresh
        // its content.
        MyWebViewUtil.exeMethod(webView,"$App.reload","");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button1:
                MyWebViewUtil.exeMethod(webView,"$App.button","3002");
                break;
        }
    }



    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        Intent intent=new Intent();
        // Only code 922 is handled, and msg.obj must be JSON text with an id field. For example,
        // id 42 opens baseUrlSy + /sfgk/downNewsFileNL.shtml?id=42 with a VIEW intent, so another
        // app such as a browser fetches it. A missing id or bad JSON is only printed, and nothing
        // opens.
        switch (msg.what) {
            case 922:
                try {
                    jsonObjec = new JSONObject(msg.obj.toString());
                    id = jsonObjec.getString("id");
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(MyHttpDataHelp.baseUrlSy + "/sfgk/downNewsFileNL.shtml?id=" + id);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
