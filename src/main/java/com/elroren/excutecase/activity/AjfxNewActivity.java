/*
 * Shows the case analysis page in a WebView and opens AjfxXsajActivity when message 3002 reaches
 * httpResponse. The page URL carries the session ticket and the department number saved under
 * basicInfo. The JSON in message 3002 supplies the cbbmbm and lx values forwarded as extras.
 */
package com.elroren.excutecase.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AjfxNewActivity extends BaseActivity{

    private WebView webView;
    private long id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is coloured before the layout is set.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_ggxq_web_ydba);
        // initview must run first because initData configures the webView that initview looks up.
        initview();
        initData();


    }


    private void initview(){
        webView=(WebView)findViewById(R.id.webview);
        TextView textView=(TextView)findViewById(R.id.tvTitle);
        textView.setText("案件分析");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); // 设定支持viewport
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 设定支持缩放
        settings.setBuiltInZoomControls(true); // 设定是否出现缩放工具
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        settings.setAllowFileAccess(true); // 设定可以访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片

        // Registers the JavaScript bridge with this activity and its handler before the page is
        // loaded.
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        SharedPreferences sp = getSharedPreferences("basicInfo",
                Context.MODE_PRIVATE);


        // For example, ticket T and deptNo D give baseUrl +
        // newAjfx/showAjfx.shtml?ticket=T&type=1&cbbmbm=D. When no deptNo is stored, cbbmbm is
        // left empty.
        webView.loadUrl(ConfigUtil.baseUrl+"newAjfx/showAjfx.shtml?ticket="+MyHttpDataHelp.ticket+"&type=1"+
                "&cbbmbm="+sp.getString("deptNo", ""));
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // If either key is missing, JSONException is printed and no screen opens. The key read
        // here is cbbmbm, not the cbrbm used by AjfxActivity.
        if (msg.what==3002){

            System.out.println(msg.obj);
            try {
                JSONObject object=new JSONObject(msg.obj.toString());
                Intent intent=new Intent(AjfxNewActivity.this,AjfxXsajActivity.class);
                intent.putExtra("cbbmbm",object.getString("cbbmbm"));
                intent.putExtra("lx",object.getString("lx"));
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
