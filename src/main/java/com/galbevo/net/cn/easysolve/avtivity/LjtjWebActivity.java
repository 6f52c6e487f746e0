/*
 * Shows a server page in a WebView for one case, chosen by the ajbs, ssdw and id intent extras,
 * and moves on to SqrWebActivity when a 1003 message arrives. onCreate reads the extras and calls
 * initData. initData configures the WebView, packs the extras with MyHttpDataHelp.AssemblyData
 * under mediation_dsr_get, and loads the redirect URL with the URL-encoded result as its params
 * value. The same three values are also stored in the static MyWebViewJs.map, and httpResponse
 * later parses ajbs and ssdw from the message and hands them to the next screen.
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
import com.galbevo.net.cn.ys.wsft.util.AndroidBug5497Workaround;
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

public class LjtjWebActivity extends BaseActivity {


    private WebView webView;

    /**
     * ajbs, ssdw and id come from the intent; ajbs and ssdw are overwritten from the 1003 reply
     * before being forwarded.
     */
    private String ajbs, ssdw, id, lx, jflx;
    private JSONObject jsonObject;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ljtj_web);
        AndroidBug5497Workaround.assistActivity(this);
        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Extras are read before initData, which needs them for both the URL and MyWebViewJs.map;
        // a missing extra gives null.
        ajbs = getIntent().getStringExtra("ajbs");
        ssdw = getIntent().getStringExtra("ssdw");
        id = getIntent().getStringExtra("id");
        initData();
    }

    private void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript

        settings.setUseWideViewPort(true);// 设置加载进来的页面自适应手机屏幕
        settings.setLoadWithOverviewMode(true);// 设置webview推荐使用的窗口。使用html的viewport标签或者使用wideviewport
        //设置是否支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);//隐藏原生的缩放控件
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不加载缓存内容
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS自动打开新窗口
        settings.setLoadsImagesAutomatically(true); // 自动加载图片
        // The activity's handler is passed along with the WebView and this activity.
        MyWebViewUtil.initJS(webView, LjtjWebActivity.this, handler);

        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("ssdw", ssdw);
        map.put("id", id);

        String encode = null;
        try {
            // The assembled parameter string is URL-encoded as UTF-8 so it can sit in a query
            // string; UTF-8 is supported on every Java platform, so the catch is not expected to
            // run.
            encode = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "mediation_dsr_get", map), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml?params=" + encode);
        // The map is static, so these puts overwrite any values an earlier screen left under the
        // same keys.
        MyWebViewJs.map.put("ajbs", ajbs);
        MyWebViewJs.map.put("ssdw", ssdw);
        MyWebViewJs.map.put("id", id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 1003) {
            try {
                jsonObject = new JSONObject(
                        msg.obj.toString());
                ajbs = jsonObject.getString("ajbs");
                ssdw = jsonObject.getString("ssdw");
                Intent intent = new Intent(LjtjWebActivity.this, SqrWebActivity.class);
                intent.putExtra("ajbs", ajbs);
                intent.putExtra("ssdw", ssdw);
                // finish() only marks the activity for closing, so startActivity still runs with
                // this activity as context and the next screen replaces this one.
                finish();
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
