/*
 * Shows the sqr_mediation_info_get page for the record whose id arrives as an intent extra.
 * onCreate reads that id and calls initData, which configures the WebView, attaches it and the
 * inherited handler through MyWebViewUtil.initJS, and loads the page through getRedirect.shtml. A
 * 1006 message carrying JSON opens ShowImageActivity for the id it names, on top of this screen.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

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

public class DshWebActivity extends BaseActivity {

    private WebView webView;
    private String jflx;
    private String ajbs;
    private String ssdw;
    private String lx;
    private ImageView ivBack;
    private TextView tvAdd;
    private String id;
    private JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsh_web);
        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvAdd = (TextView) findViewById(R.id.tvAdd);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The id is read before initData because the request and the shared map both use it; a
        // missing extra gives null.
        id = getIntent().getStringExtra("id");
        initData();
    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 取消缓存
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        MyWebViewUtil.initJS(webView, this, handler);
        Map<String, String> map = new HashMap<String, String>();
        // Unlike the list screens, only id is sent; no ajbs or ssdw is involved.
        map.put("id", id);
        String channel = null;
        try {
            // The packed request is URL-encoded into one query value; if encoding throws, the URL
            // carries params=null.
            channel = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "sqr_mediation_info_get", map), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml" + "?params=" + channel);
        // This overwrites the id entry of the static MyWebViewJs.map that other screens share.
        MyWebViewJs.map.put("id", id);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 1006) {
            try {
                // msg.obj must be a non-null JSON string with an id key. If the key is missing, a
                // JSONException is printed and nothing opens.
                jsonObject = new JSONObject(msg.obj.toString());
                id = jsonObject.getString("id");
                Intent intent = new Intent(this, ShowImageActivity.class);
                intent.putExtra("id", id);
                // This screen is not finished, so Back from ShowImageActivity returns here. The id
                // field now holds the id from the message rather than the extra.
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        // Unlike the other web screens, this one does not call $App.reload on resume, so returning
        // from ShowImageActivity asks the page for nothing.
        super.onResume();
    }
}
