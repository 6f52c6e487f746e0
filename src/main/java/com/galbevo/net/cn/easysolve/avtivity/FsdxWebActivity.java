/*
 * Shows a server page in a WebView for the case given by the "ajbs" extra. initData configures the
 * WebView and connects the JS bridge through MyWebViewUtil.initJS with this activity's handler. It
 * then loads getRedirect.shtml, with the web_tjy_mediation_info_sms request, packed by
 * AssemblyData and URL-encoded, as the params value. Replies reaching httpResponse with code 1006
 * close the screen, and every onResume asks the page to run $App.reload.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.annotation.SuppressLint;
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

import org.json.JSONObject;

public class FsdxWebActivity extends BaseActivity {
    private WebView webView;
    private ImageView ivBack;
    private String ajbs;
    private JSONObject jsonObject;
    private String jflx;
    private String lx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fsdx_web);

        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra gives null, which then goes into both the request params and
        // MyWebViewJs.map.
        ajbs = getIntent().getStringExtra("ajbs");
        initData();
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        WebSettings webSettings = this.webView.getSettings();
        //设置js可用
        webSettings.setJavaScriptEnabled(true);
        //页面内容适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);

        //关闭webview里面的缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        //支持自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置图片自动加载
        webSettings.setLoadsImagesAutomatically(true);

        // The handler lets calls triggered from the page report back through httpResponse, where
        // code 1006 is acted on.
        MyWebViewUtil.initJS(webView, this, handler);

        Map<String, Object> param = new HashMap<>();    //封装url参数
        param.put("ajbs",ajbs);
        String url = null;
        // Every Java platform must support UTF-8, so the catch is not expected to run; if it did,
        // url would stay null and the text "null" would be appended.
        try {
            url = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this,"web_tjy_mediation_info_sms",param),"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //加载自定义的WebViewClient
        webView.setWebViewClient(new MyWebViewClient());
        //加载访问连接
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml?params=" + url);
        /**
         *  先缓存好要传递给js的数据
         */

        MyWebViewJs.map.put("id", ajbs);
    }

    @Override
    public void httpResponse(Message backMsg) {
        //通过web请求的接口相关操作，接口返回信息处理
        super.httpResponse(backMsg);
        //网页请求关闭当前界面
        if (backMsg.what == 1006) {
            //关闭当前界面
            finish();
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so $App.reload is sent on first display as well
        // as on every return to this screen.
        super.onResume();
        //执行界面重加载执行
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }
}
