/*
 * Shows the case-binding web page above a bottom bar of three buttons whose visibility and texts
 * the page controls. The page talks back through the handler given to initJS. Code 1000 carries a
 * JSON object that initbotton applies to the bar, and 999 closes the screen. Codes 1001 and 1002
 * open WslaClscActivity and WslaSmyzActivity for the case id held in MyWebViewJs.map. In the other
 * direction, the second and third buttons call the page's $App.button with 3002 and 3003, while
 * the first button closes the screen.
 */
package com.galbevo.net.cn.ys.bdaj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.wsla.WslaClscActivity;
import com.galbevo.net.cn.ys.wsla.WslaSmyzActivity;

import java.util.Map;

public class BuidlAjxxActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private LinearLayout linearLayout1, linearLayout2, linearLayout3;
    MyWebViewClient myWebViewClient;
    private String ajbs;
    private TextView textView, titleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login_web);
        getIntent();
        initView();

        initData();
        KeyBoardListener.getInstance(this).init();

    }

    //初始化 控件
    public void initView() {
        webView = (WebView) findViewById(R.id.webview);
        linearLayout1 = (LinearLayout) findViewById(R.id.button1);
        linearLayout2 = (LinearLayout) findViewById(R.id.button2);
        linearLayout3 = (LinearLayout) findViewById(R.id.button3);
        textView = (TextView) findViewById(R.id.textview);
        titleview = (TextView) findViewById(R.id.title);
        // This default title stays unless the page later sends a non-empty title.
        titleview.setText("绑定案件");

        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);


    }

    //设置webview
    public void initData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Pinch zoom is on, while the on-screen zoom buttons stay hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        MyWebViewUtil.initJS(webView, this, handler);

        myWebViewClient = new MyWebViewClient();
        webView.setWebViewClient(myWebViewClient);
        webView.loadUrl(MyHttpDataHelp.baseUrl + "/page/wdaj/bdaj.jsp");

    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 999:
                finish();
                break;
            case 1000:
                Gson gson = new Gson();
                // Gson parses into a raw Map, so JSON booleans become Boolean objects and numbers
                // become Double. initbotton compares against the string "true", so the page must
                // send its flags as strings.
                Map<String, String> map = gson.fromJson(msg.obj.toString(), Map.class);
                initbotton(map);
                break;
            case 1001:
                Intent intent = new Intent(this, WslaClscActivity.class);
                // The case id is read from the static map in MyWebViewJs, not from this activity's
                // ajbs field, and an absent key makes the extra null.
                intent.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(intent);


                break;
            case 1002:
                Intent intent2 = new Intent(this, WslaSmyzActivity.class);
                intent2.putExtra("ajbs", MyWebViewJs.map.get("ajbs"));
                startActivity(intent2);

                break;
            default:
                break;
        }
    }

    /**
     * 初始化底部按钮的显示状态及文字
     */
    private void initbotton(Map map) {

        // All five keys (button1, button2, button3, buttonnr and title) must be present, since a
        // missing key gives null and the equals call then throws.
        if (map.get("button1").equals("true")) {
            linearLayout1.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the hidden button's space, so the remaining buttons
            // do not shift.
            linearLayout1.setVisibility(View.INVISIBLE);
        }
        if (map.get("button2").equals("true")) {
            linearLayout2.setVisibility(View.VISIBLE);
        } else {
            linearLayout2.setVisibility(View.INVISIBLE);
        }
        if (map.get("button3").equals("true")) {
            linearLayout3.setVisibility(View.VISIBLE);
        } else {
            linearLayout3.setVisibility(View.INVISIBLE);
        }
        // An empty buttonnr leaves the current text; for example, {"buttonnr":"","title":"X"}
        // changes only the title.
        if (!map.get("buttonnr").equals("")) {
            textView.setText(map.get("buttonnr").toString());
        }
        if (!map.get("title").equals("")) {
            titleview.setText(map.get("title").toString());
        }

    }

    @Override
    public void onClick(View v) {
        // The three ids are checked independently, and only button1 acts without involving the
        // page.
        if (v.getId() == R.id.button1) {
            finish();
        }

        if (v.getId() == R.id.button2) {
            // The codes 3002 and 3003 tell the page which bar button was pressed, and the page
            // decides the action.
            MyWebViewUtil.exeMethod(webView, "$App.button", "3002");
        }
        if (v.getId() == R.id.button3) {
            MyWebViewUtil.exeMethod(webView, "$App.button", "3003");
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
