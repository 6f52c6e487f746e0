/*
 * Hosts a WebView that loads the URL passed in the url extra, such as the redirect URL built by
 * WsjfListActivity's pay buttons. initData configures the WebView, hands it and the activity's
 * handler to MyWebViewUtil.initJS, and then loads the page. onResume asks the page to run
 * $App.reload, and two toolbar buttons call $App.button with fixed codes. A message tagged 999 or
 * the first button closes the screen.
 */
package com.galbevo.net.cn.ys.wsjf;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;

public class WsjfWebActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleview;
    private WebView webView;
    private TextView textView;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    MyWebViewClient myWebViewClient;
    private String url;
    private  String ajbs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_wsla_web);
        getIntent();
        // This is null if the starting intent carries no url extra.
        url= getIntent().getStringExtra("url");
        initView();
        initData();
        KeyBoardListener.getInstance(this).init();
    }

    public void initView() {
        webView = findViewById(R.id.webview);
        linearLayout1 = (LinearLayout) findViewById(R.id.button1);
        linearLayout2 = (LinearLayout) findViewById(R.id.button2);
        linearLayout3 = (LinearLayout) findViewById(R.id.button3);
        textView = (TextView) findViewById(R.id.textview);
        titleview = (TextView) findViewById(R.id.title);
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        titleview.setText("网上缴费");
    }

    public void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Pages are always fetched from the network and cached copies are ignored, so each load
        // shows current server data.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // The script bridge is set up with the activity's handler before the page starts loading.
        MyWebViewUtil.initJS(webView,this,handler);
        myWebViewClient=new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);
        webView.loadUrl(url);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, before the page has finished loading, as well
        // as each time the user returns from another screen.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }



    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // 999 is the only code handled here; the same handler was given to the script bridge in
        // initData.
        if(msg.what==999){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.button1){
            finish();
        }
        if (v.getId()==R.id.button2){
            MyWebViewUtil.exeMethod(webView, "$App.button", "3002");
        }
        if (v.getId()==R.id.button3){
            MyWebViewUtil.exeMethod(webView, "$App.button", "3003");
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


}
