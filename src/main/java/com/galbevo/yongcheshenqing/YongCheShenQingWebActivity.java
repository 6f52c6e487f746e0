/*
 * Loads a fixed web page in a WebView, passing the stored ticket as the loginInfo parameter and
 * handing user details to the page's JavaScript bridge. onCreate reads some values from the
 * launching Intent when present, else from basicInfo preferences. initData stores them with
 * MyWebViewJs.setmaps before the page loads. Both the on-screen back icon and the hardware back
 * key ask the page to go back by calling its backup method, and message 5091 in httpResponse
 * closes the screen.
 */
package com.galbevo.yongcheshenqing;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;

public class YongCheShenQingWebActivity extends BaseActivity
{
    /** 声明webView和通用网页加载客户端 **/
    private WebView webView;
    /**
     * Created in the constructor so it exists before onCreate and can be queried by onBackPressed.
     */
    private MyWebViewClient myWebViewClient;
    private ImageView ivBack;

    private String url;
    private String username;
    private String userId;
    private String departname;
    private String courtCode;
    private String sjId;
    private String deptNo;
    private String courtName;
    private String ticket;

    public YongCheShenQingWebActivity()
    {
        myWebViewClient = new MyWebViewClient();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_yongcheshenqing);

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = getSharedPreferences("basicInfo", 0);
        url = sp.getString("url", "");
        // An Intent extra wins whenever its key exists, even if the value is null; only an absent
        // key falls back to the stored value.
        username = getIntent().hasExtra("username") ? getIntent().getStringExtra("username") : sp.getString("name", "");
        courtCode = getIntent().hasExtra("courtCode") ? getIntent().getStringExtra("courtCode") : sp.getString("fydm", "");
        sjId = getIntent().hasExtra("sjId") ? getIntent().getStringExtra("sjId") : sp.getString("sjid", "");
        userId = getIntent().hasExtra("userId") ? getIntent().getStringExtra("userId") : sp.getString("id", "");
        // These four values come only from preferences.
        deptNo = sp.getString("deptNo", "");
        departname = sp.getString("department", "");
        courtName = sp.getString("fymc", "");
        ticket = sp.getString("ticket", "");

        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        // The back icon always delegates to the page, even after a load error.
        ivBack.setOnClickListener(v -> MyWebViewUtil.exeMethod(webView, "backup", ""));
        initData();
    }

    private void initData()
    {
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

        MyWebViewUtil.initJS(webView, YongCheShenQingWebActivity.this, handler);

        // Stored before loadUrl, so the values are already set when the page starts loading.
        MyWebViewJs.setmaps("userId", userId);
        MyWebViewJs.setmaps("userName", username);
        MyWebViewJs.setmaps("fydm", courtCode);
        MyWebViewJs.setmaps("sjid", sjId);
        MyWebViewJs.setmaps("departmentCode", deptNo);
        MyWebViewJs.setmaps("departmentName", departname);
        MyWebViewJs.setmaps("courtName", courtName);
        webView.setWebViewClient(myWebViewClient);
        // The ticket is appended as is; with no stored ticket the parameter is empty.
        String url = "http://www.court-portal.example/touchApplyForCar-web/ycsq/dccList?loginInfo=" + ticket;
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed()
    {
        // With no load error the page handles back through backup; after an error the default
        // handling closes the activity.
        if (myWebViewClient.hasNoLoadError())
        {
            MyWebViewUtil.exeMethod(webView, "backup", "");
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void httpResponse(Message msg)
    {
        super.httpResponse(msg);

        switch (msg.what) {
            // Code 5091 closes the screen.
            case 5091: {
                finish();
            }
            break;
        }
    }

    @Override
    protected void onResume()
    {
        // Only the base class behaviour runs on resume.
        super.onResume();

    }
}
