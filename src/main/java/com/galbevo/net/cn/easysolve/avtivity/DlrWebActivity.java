/*
 * Loads the mediation_dsr_list_web page in the activity_dlr_web layout for the case named by the
 * ajbs and ssdw extras. onCreate reads the extras, sets Back to close the screen and tvAdd to open
 * LjtjWebActivity, and then calls initData. initData configures the WebView, passes it and the
 * inherited handler to MyWebViewUtil.initJS, and loads the page through getRedirect.shtml. A 1002
 * message replaces the case keys from its JSON and moves on to LjtjWebActivity the same way tvAdd
 * does. The base class handles every other message code.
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

public class DlrWebActivity extends BaseActivity {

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
        setContentView(R.layout.activity_dlr_web);
        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvAdd = (TextView) findViewById(R.id.tvAdd);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // These must be set before initData, which puts them in the request and in the shared map;
        // absent extras become null.
        ajbs=getIntent().getStringExtra("ajbs");
        ssdw=getIntent().getStringExtra("ssdw");

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id is still null at this point unless a 1002 message has set it, so the add path
                // usually sends only the case keys.
                Intent intent =new Intent(DlrWebActivity.this,LjtjWebActivity.class);
                intent.putExtra("ajbs",ajbs);
                intent.putExtra("ssdw",ssdw);
                intent.putExtra("id",id);
                // Finishing before starting removes this screen from the back stack, so Back from
                // LjtjWebActivity does not come back here.
                finish();
                startActivity(intent);
            }
        });
        initData();
    }

    private void initData() {
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 取消缓存
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        MyWebViewUtil.initJS(webView,this,handler);
        Map<String,String> map=new HashMap<String, String>();
        map.put("ajbs",ajbs);
        map.put("ssdw",ssdw);
        String channel =null;
        try {
            // URL-encoding turns the packed request into one safe query value. If it throws,
            // channel stays null and the URL ends in params=null.
            channel = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this,"mediation_dsr_list_web",map), "utf-8");
        } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
        }

        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl+"/getRedirect.shtml"+"?params="+channel);
        // The static MyWebViewJs.map is shared, so these writes also change what other screens
        // read from it.
        MyWebViewJs.map.put("ajbs",ajbs);
        MyWebViewJs.map.put("ssdw",ssdw);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if(msg.what==1002){
            try {
                // msg.obj must be non-null and hold JSON containing ajbs, ssdw and id. Any missing
                // key throws before navigation, and the exception is only printed.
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
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onResume follows onCreate, the first call runs while the page has only just
        // started loading.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }
}
