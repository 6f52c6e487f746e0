/*
 * Shows a web page for the record whose id arrives in the "id" extra. initData sets WebView
 * options, passes the WebView, this activity and the inherited handler to MyWebViewUtil.initJS,
 * then assembles a "news_get" request with the id, URL-encodes it and loads it as the params query
 * of getRedirect.shtml under MyHttpDataHelp.yjbaseUrl. Messages with code 1001 carry lx and jflx
 * and open McjsActivity when lx is "2", or YwjdActivity otherwise. Each onResume asks the page to
 * run $App.reload.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 不诉讼调解
 */
public class SptsWebActivity extends BaseActivity {
    private WebView webView;
    private ImageView ivBack;
    private String id_2;
    private String lx;
    private String jflx;

    /**
     * Holds the last parsed 1001 message body.
     */
    private JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcjs_web);

        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before initData, which sends it in the request and puts it into MyWebViewJs.map.
        id_2 = getIntent().getStringExtra("id");
        initData();

    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // 支持viewport
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置缩放
        webSettings.setSupportZoom(true);
        // 设置缩放工具是否可用
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        //不用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // File access is turned off for this WebView.
        webSettings.setAllowFileAccess(false);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        MyWebViewUtil.initJS(webView, SptsWebActivity.this, handler);

        Map<String, Object> map = new HashMap<>();
        map.put("id", id_2);

        // If encoding failed, data would stay null and the URL would end in "params=null"; UTF-8
        // is always available, so this catch is not reached in practice.
        String data = null;
        try {
            String actionData = MyHttpDataHelp.AssemblyData(SptsWebActivity.this, "news_get", map);
            // The assembled request text travels in a query string, so it is URL-encoded first.
            data = URLEncoder.encode(actionData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //重写WebViewClient 保证不调用系统浏览器
        webView.setWebViewClient(new MyWebViewClient());
        // The client is set before loadUrl so that this first load and later links stay inside the
        // WebView.
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml?params=" + data);


        // MyWebViewJs.map is a static map, so this id is visible to every user of that class, not
        // just this activity.
        MyWebViewJs.map.put("id", id_2);


    }

    @Override
    public void httpResponse(Message m) {
        super.httpResponse(m);
        // A missing lx or jflx key throws JSONException, is logged, and no activity opens.
        if (m.what == 1001) {
            try {
                jsonObject = new JSONObject(m.obj.toString());
                lx = jsonObject.getString("lx");
                jflx = jsonObject.getString("jflx");

                // Only "2" opens McjsActivity; any other lx, including an empty one, opens
                // YwjdActivity, and both receive lx and jflx.
                if (lx.equals("2")) {
                    Intent intent = new Intent(this, McjsActivity.class);
                    intent.putExtra("lx", lx);
                    intent.putExtra("jflx", jflx);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, YwjdActivity.class);
                    intent.putExtra("lx", lx);
                    intent.putExtra("jflx", jflx);
                    startActivity(intent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show as well as on every return from McjsActivity or YwjdActivity.
        String key = "$App.reload";
        String value = "";
        MyWebViewUtil.exeMethod(webView, key, value);
    }
}
