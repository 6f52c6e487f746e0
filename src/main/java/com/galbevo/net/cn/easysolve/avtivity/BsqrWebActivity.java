/*
 * onCreate reads the case extras, wires the back and add buttons, and then calls initData.
 * initData prepares the WebView, passes it and the inherited handler to MyWebViewUtil.initJS, and
 * loads the list page through getRedirect.shtml. It also copies the case keys into the shared
 * static MyWebViewJs.map. httpResponse acts only on what codes 1002 and 1011; any other code falls
 * through the switch after the base class has seen the message. Every resume calls the page's
 * $App.reload.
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

/**
 * Hosts the "mediation_dsr_list_web" page for the case named by the ajbs and ssdw extras. Both
 * tvAdd and a 1002 message lead to LjtjWebActivity; a 1011 message opens WslaClscModifyActivity
 * for the same case.
 */
public class BsqrWebActivity extends BaseActivity{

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
        setContentView(R.layout.activity_sqr_web);
        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvAdd = (TextView) findViewById(R.id.tvAdd);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra leaves the field null, and that null goes into both the request and the
        // shared map.
        ajbs=getIntent().getStringExtra("ajbs");
        ssdw=getIntent().getStringExtra("ssdw");

        // id has no value here unless a 1002 message set it, so a tap normally sends a null id
        // extra.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(BsqrWebActivity.this,LjtjWebActivity.class);
                intent.putExtra("ajbs",ajbs);
                intent.putExtra("ssdw",ssdw);
                intent.putExtra("id",id);
                // finish() comes before startActivity so that this list leaves the back stack, and
                // Back from LjtjWebActivity skips it.
                finish();
                startActivity(intent);
            }
        });
        initData();
    }

    private void initData() {
        WebSettings webSettings=webView.getSettings();
        // JavaScript is needed for the page scripts that onResume and the JS bridge call into. A
        // wide viewport with overview mode opens the page zoomed out to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 取消缓存
        // File URLs cannot be loaded in this WebView.
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        MyWebViewUtil.initJS(webView,this,handler);
        Map<String,String> map=new HashMap<String, String>();
        map.put("ajbs",ajbs);
        map.put("ssdw",ssdw);
        String channel =null;
        try {
            // The packed request is URL-encoded so it fits in one query value. On an encoding
            // failure channel stays null and the URL carries params=null.
            channel = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this,"mediation_dsr_list_web",map), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl+"/getRedirect.shtml"+"?params="+channel);
        MyWebViewJs.map.put("ajbs",ajbs);
        MyWebViewJs.map.put("ssdw",ssdw);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case 1002:
                try {
                    // msg.obj must be a non-null JSON object string containing ajbs, ssdw and id.
                    // A missing key throws JSONException, which is only printed, and the screen
                    // stays open.
                    jsonObject = new JSONObject(msg.obj.toString());
                    ajbs = jsonObject.getString("ajbs");
                    ssdw = jsonObject.getString("ssdw");
                    id = jsonObject.getString("id");
                    Intent intent =new Intent(this,LjtjWebActivity.class);
                    intent.putExtra("ajbs",ajbs);
                    intent.putExtra("ssdw",ssdw);
                    intent.putExtra("id",id);
                    finish();
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1011:
                // The modify screen opens on top without finishing this one, so Back returns to
                // the list. Only ajbs is passed, not ssdw or id.
                startActivity(new Intent(this, WslaClscModifyActivity.class).putExtra("ajbs", ajbs));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }
}
