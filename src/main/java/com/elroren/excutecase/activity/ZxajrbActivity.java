/*
 * Shows a server web page in a WebView with JavaScript enabled and a script bridge set up through
 * MyWebViewUtil using the inherited handler. Each time the screen resumes, it calls $App.reload in
 * the page. When a message with code 1001 reaches httpResponse, its JSON supplies type, cbrbm and
 * qpid, which are forwarded as extras to ZxajrbListActivity.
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
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************
 *                  执行案件日报
 ************************************************/
public class ZxajrbActivity extends BaseActivity {


    /*****************变量定义******************/
    private WebView webView;
    private ImageView ivBack;
    private String type,cbrbm,qpid;
    /**
     * Holds the last parsed 1001 payload; each new message replaces it.
     */
    private JSONObject jsonObjec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true,false);
        setContentView(R.layout.activity_zxajrb_web_ydba);
        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }

    //初始化数据
    private void initData() {
        WebSettings webSettings = webView.getSettings();
        // 设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //不使用缓存，总是从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //是否允许访问文件数据
        webSettings.setAllowFileAccess(true);

        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        // handler is inherited from BaseActivity and is handed to the bridge here, before the
        // client is set and the URL is loaded.
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        // The page path is appended to MyHttpDataHelp.baseUrl, so the server root comes from that
        // shared setting.
        webView.loadUrl(MyHttpDataHelp.baseUrl + "page/listAjrbByGroupId.jsp");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call is made on first display as well
        // as on returning from the list screen, with an empty argument.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }

    //请求响应
    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what){
            case 1001:
                try {
                    jsonObjec = new JSONObject(message.obj.toString());
                    // getString throws JSONException if any of the three keys is missing; in that
                    // case no screen is opened and the error is only printed.
                    type = jsonObjec.getString("type");
                    cbrbm = jsonObjec.getString("cbrbm");
                    qpid = jsonObjec.getString("qpid");
                    Intent intent = new Intent(this,ZxajrbListActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("cbrbm", cbrbm);
                    intent.putExtra("qpid", qpid);
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
