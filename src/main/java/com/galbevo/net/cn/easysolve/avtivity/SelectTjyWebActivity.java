/*
 * Opens a web page for the chosen mediator: the case id, user id and name from the Intent are
 * packed by MyHttpDataHelp.AssemblyData as mediation_tjy_choose, URL-encoded, and sent as the
 * params query of getRedirect.shtml. The same three values go into the static MyWebViewJs.map, and
 * MyWebViewUtil.initJS links the page's script to this activity's handler. A reply with code 1004
 * opens TjsqActivity, and each onResume calls the page's $App.reload.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.Intent;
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

public class SelectTjyWebActivity extends BaseActivity {

    private WebView webView;
    private ImageView ivBack;
    private String lx;
    private JSONObject jsonObject;
    private String id, uid;
    private String name, jflx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tjy_web);
        webView = findViewById(R.id.webview);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        uid = getIntent().getStringExtra("uid");
        name = getIntent().getStringExtra("name");
        initData();
    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings
                .setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);// 不显示webview缩放按钮
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);

        MyWebViewUtil.initJS(webView, this, handler);

        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("uid", uid);
        maps.put("name", name);
        // If encoding throws, data is reset to null, and string concatenation then puts the text
        // null into the params query.
        String data = null;
        try {
            data = MyHttpDataHelp.AssemblyData(this, "mediation_tjy_choose", maps);
            data = URLEncoder.encode(data, "utf-8");// 进行编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            data = null;
        }
        webView.setWebViewClient(new MyWebViewClient());

        webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml?params=" + data);

        System.out.println("================" + MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml?params=" + data);

        // Static map shared with the script bridge; each opening replaces the id, uid and name
        // stored by the last one.
        MyWebViewJs.map.put("id", id);
        MyWebViewJs.map.put("uid", uid);
        MyWebViewJs.map.put("name", name);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 1004) {
            Intent intent = new Intent(this, TjsqActivity.class);
            // Passes id as the int 2, not as a string.
            intent.putExtra("id", 2);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so reload is called on first show as well as on
        // each return to this screen.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }
}
