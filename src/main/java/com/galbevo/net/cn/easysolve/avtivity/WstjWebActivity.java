/*
 * Shows a server page in a WebView with JavaScript enabled and routes the user on to a follow-up
 * screen. onCreate reads the "id" extra. initData then builds a "news_get" request for that id and
 * URL-encodes it as the params query value of getRedirect.shtml under yjbaseUrl. It also stores
 * the id in the shared MyWebViewJs.map under "id". A message with what 1001 is read for lx and
 * jflx and opens McjsActivity when lx is "2", otherwise YwjdActivity. Each onResume calls the
 * page's $App.reload.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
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

public class WstjWebActivity extends BaseActivity {
    private ImageView ivBack;
    private WebView webView;
    private JSONObject jsonObject;
    private String lx;
    private String jflx;
    private String itemId;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcjs_web);

        webView = (WebView)findViewById(R.id.webview);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read before initData, which needs it both for the request and for MyWebViewJs.map.
        itemId = getIntent().getStringExtra("id");
        initData();
    }

    private void initData() {
        //  初始化webView设置
        WebSettings settings = webView.getSettings();
        // 设置websettings中的属性，可设置为true，表示打开js调用功能
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // 不加载缓存内容
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(false);
        // 是否是可以在 Javascript 环境下开启或关闭窗口的(如window.open)
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 试图获取资源
        settings.setLoadsImagesAutomatically(true);
        MyWebViewUtil.initJS(webView, WstjWebActivity.this, handler);
        //初始化接口参数
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("id", itemId);
        String params = MyHttpDataHelp.AssemblyData(WstjWebActivity.this, "news_get", paraMap);
        String data=null;
        try {
            // The assembled params become a single query value, so they must be URL-encoded.
            // "utf-8" is always supported, so data stays null only in theory, which would send the
            // text null.
            data = URLEncoder.encode(params, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The client is set before loadUrl, so the first load already goes through
        // MyWebViewClient.
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl+"/getRedirect.shtml?params="+data);
        // MyWebViewJs.map is reached statically, so this put replaces any "id" an earlier screen
        // left there.
        MyWebViewJs.map.put("id",itemId);
    }



    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 1001) {
            try {
                jsonObject = new JSONObject(msg.obj.toString());
                lx =jsonObject.getString("lx");
                jflx =jsonObject.getString("jflx");

                // Example: a body with "lx":"2" opens McjsActivity, while "lx":"1" or any other
                // value opens YwjdActivity; both screens get lx and jflx as extras. A missing lx
                // or jflx makes getString throw JSONException, and no screen opens.
                if(lx.equals("2")){
                    Intent intent =new Intent(this, McjsActivity.class);
                    intent.putExtra("lx",lx);
                    intent.putExtra("jflx",jflx);
                    startActivity(intent);
                }else{
                    Intent intent =new Intent(this, YwjdActivity.class);
                    intent.putExtra("lx",lx);
                    intent.putExtra("jflx",jflx);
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
        // onResume also runs right after onCreate, so $App.reload is invoked with an empty
        // argument on first show as well as on every return to this screen.
        MyWebViewUtil.exeMethod(webView,"$App.reload","");
    }
}
