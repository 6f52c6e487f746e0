/*
 * Shows one case in a WebView. The case id from the intent is packed into request parameters,
 * URL-encoded and loaded from the server as a redirect page. The page reaches the app through the
 * JavaScript bridge that MyWebViewUtil.initJS sets up with this activity's handler. A 1001 message
 * in httpResponse then opens one of two follow-up screens, depending on the lx value. Each time
 * the screen resumes, the page's $App.reload function is called.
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
 * 案例详情
 */

public class AlzyDetailActivity extends BaseActivity {
    private WebView webView;
    private JSONObject jsonObject;
    private ImageView ivBack;
    private String id_2,lx,jflx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alzy_detail);
        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The id must be read before initData, which puts it into both the request parameters and
        // MyWebViewJs.map.
        id_2 = getIntent().getStringExtra("id");
        initData();

    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置js代码可用
        webSettings.setUseWideViewPort(true);//将图片调整到适合手机大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true); //设置是否支持缩放 图片放大缩小的功能需要设定这两个属性
        webSettings.setBuiltInZoomControls(true);//设置可以缩放 默认 false true 表示支持
        webSettings.setDisplayZoomControls(false);//设置不显示缩放图标
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片

        MyWebViewUtil.initJS(webView, this, handler);
        Map<String,String> params = new HashMap<>();
        params.put("id",id_2);
        String params2 = null;
        try {
            // AssemblyData builds the parameter string for altj_get. It is URL-encoded so it can
            // travel as the single params query value. If encoding fails, params2 is null and the
            // URL ends in params=null.
            params2 = MyHttpDataHelp.AssemblyData(this,"altj_get",params);
            params2 = URLEncoder.encode(params2,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            params2 = null;
        }

        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml?params="+params2);
        // The id is also stored under "id" in the shared MyWebViewJs map, after the page load has
        // started.
        MyWebViewJs.map.put("id", id_2);



    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Message 1001 carries a JSON object with lx and jflx. An lx of "3" opens McjsActivity and
        // any other value opens YwjdActivity, and both get lx and jflx as extras. A missing key
        // throws a JSONException, which is printed, and no screen opens.
        if(msg.what == 1001){
            try {
                jsonObject = new JSONObject(msg.obj.toString());
                lx = jsonObject.getString("lx");
                jflx = jsonObject.getString("jflx");
                if (lx.equals("3")){
                   Intent intent = new Intent(AlzyDetailActivity.this,McjsActivity.class);
                   intent.putExtra("lx",lx);
                   intent.putExtra("jflx",jflx);
                   startActivity(intent);
               }else {
                    Intent intent = new Intent(AlzyDetailActivity.this,YwjdActivity.class);
                    intent.putExtra("lx",lx);
                    intent.putExtra("jflx",jflx);
                    startActivity(intent);
               }
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the page's $App.reload with an empty argument on every resume, including the first
        // one after onCreate.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }
}
