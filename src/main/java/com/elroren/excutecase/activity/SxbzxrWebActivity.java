/*
 * Shows a server page for one record in a WebView and turns messages from that page into
 * navigation to other screens. onCreate reads the "id" extra, wires the back button and calls
 * initData. initData sets up the WebView, installs the JavaScript bridge with the inherited
 * handler, and loads the page with the id as a query parameter. Each onResume asks the page to run
 * $App.reload. httpResponse acts on two message codes: 1010 opens TxxxListActivity with ajbs and
 * lx, and 3001 opens GlajListActivity with ajbs.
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

public class SxbzxrWebActivity extends BaseActivity{
    private WebView webView;
    /**
     * Holds the most recently parsed message and the values read from it; each handled message
     * overwrites these fields.
     */
    private JSONObject jsonObjec;
    private String ajbs,lx;
    private String startDate,endDate;
    private ImageView ivBack;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this,true,false);
        setContentView(R.layout.activity_ajxq_web_ydba);
        // If the extra is missing this is null, and string concatenation in initData then puts the
        // text "null" into the query.
        id = getIntent().getStringExtra("id");
        webView=findViewById(R.id.webview);
        ivBack=findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        initData();
    }
    //初始化数据加载网页
    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //设置为不走缓存
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        // Runs before loadUrl, so the bridge is installed before the page starts loading.
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        // Built by plain concatenation with no URL encoding, e.g. id "42" gives baseUrl +
        // "/sxrmd/getSpSxrmd.shtml?id=42".
        webView.loadUrl(ConfigUtil.baseUrl +"/sxrmd/getSpSxrmd.shtml"+"?id="+id);
    }
    //执行结束后调用webview的方法
    @Override
    protected void onResume() {
        super.onResume();
        //刷新执行方法传递参数 自定义传递的内容
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }
    @Override
    public void httpResponse(Message message) {
        // Base handling runs first; this switch then acts on the two page codes, and any other
        // code is ignored.
        super.httpResponse(message);
        switch (message.what) {
            case 1010:
                try {
                    // message.obj must hold JSON object text, and getString throws when a key is
                    // absent; the catch then only logs the error, so no screen opens.
                    jsonObjec = new JSONObject(message.obj.toString());
                    ajbs=jsonObjec.getString("ajbs");
                    lx=jsonObjec.getString("lx");
                    Intent intent = new Intent(SxbzxrWebActivity.this, TxxxListActivity.class);
                    intent.putExtra("ajbs",ajbs);
                    intent.putExtra("lx",lx);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // This branch reads only ajbs, so a message without lx still works here.
            case 3001:
                try {
                    jsonObjec = new JSONObject(message.obj.toString());
                    ajbs=jsonObjec.getString("ajbs");
                    Intent intent = new Intent(SxbzxrWebActivity.this, GlajListActivity.class);
                    intent.putExtra("ajbs",ajbs);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
