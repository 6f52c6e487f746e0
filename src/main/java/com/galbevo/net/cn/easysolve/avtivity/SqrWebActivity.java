/*
 * Shows a case's party list in a WebView for the ajbs and ssdw extras, with ssdw choosing the
 * title for two fixed values. initData loads a "mediation_dsr_list_web" page through
 * getRedirect.shtml and stores ajbs and ssdw in the static MyWebViewJs.map. httpResponse handles
 * several codes: 1027 re-queries the party count as "mediation_dsr_list" under code 999; a 999
 * count of "0" or null opens LjtjWebActivity, otherwise this activity restarts; 1028 opens
 * SfscModifyActivity; 1002 and 1990 open LjtjWebActivity. ajbs, ssdw and id_2 are shared state
 * that replies overwrite and later clicks and messages read.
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
 * 申请人列表 针对于不诉讼活动 显示申请人或者被申请人列表
 */
public class SqrWebActivity extends BaseActivity {

    private WebView webView;
    private ImageView ivBack;

    /**
     * Starts null and is set only by a 1002 message, so the add button and code 1990 pass a null
     * id until then.
     */
    private String id_2;
    private String lx;
    private String jflx;
    /**
     * Party count text from the 999 reply.
     */
    private String count;
    private String ajbs;
    private String ssdw;

    private JSONObject jsonObject;
    private TextView tvAdd;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqr_web);

        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        title = (TextView) findViewById(R.id.title);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The ssdw extra must be present, since equals is called on it directly.
        ajbs = getIntent().getStringExtra("ajbs");
        ssdw = getIntent().getStringExtra("ssdw");
        // Only these two values change the title; any other ssdw keeps the layout's title.
        if (ssdw.equals("1064020001")) {
            title.setText("申请人信息");
        }
        if (ssdw.equals("1064020002")) {
            title.setText("被申请人信息");
        }
        // Passes the current field values, so whatever the last reply stored is what
        // LjtjWebActivity receives.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SqrWebActivity.this, LjtjWebActivity.class);
                intent.putExtra("ajbs", ajbs);
                intent.putExtra("ssdw", ssdw);
                intent.putExtra("id", id_2);
                startActivity(intent);
            }
        });

        initData();

    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // 支持viewport
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置缩放
        webSettings.setSupportZoom(true);
        // 设置缩放工具是否可用
        webSettings.setBuiltInZoomControls(true);
        //隐藏缩放按钮
        webSettings.setDisplayZoomControls(false);
        //不用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        MyWebViewUtil.initJS(webView, SqrWebActivity.this, handler);

        Map<String, Object> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("ssdw", ssdw);

        String data = null;
        try {
            String actionData = MyHttpDataHelp.AssemblyData(SqrWebActivity.this, "mediation_dsr_list_web", map);
            data = URLEncoder.encode(actionData, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //重写WebViewClient 保证不调用系统浏览器
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml?params=" + data);


        // The static map makes these values visible to other users of MyWebViewJs.
        MyWebViewJs.map.put("ajbs", ajbs);
        MyWebViewJs.map.put("ssdw", ssdw);


    }

    @Override
    public void httpResponse(Message m) {
        super.httpResponse(m);
        // 1027 查询当事人数量
        if (m.what == 1027) {
            try {
                jsonObject = new JSONObject(m.obj.toString());
                // The reply's values replace the fields before the count query, so later handlers
                // use them.
                ajbs = jsonObject.getString("ajbs");
                ssdw = jsonObject.getString("ssdw");
                Map<String, Object> map = new HashMap<>();
                map.put("ajbs", ajbs);
                map.put("ssdw", ssdw);
                // The reply comes back as code 999, handled below.
                httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediation_dsr_list", map, 999);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // 1028 跳转到信息修改界面
        if (m.what == 1028) {
            try {
                jsonObject = new JSONObject(m.obj.toString());
                ajbs = jsonObject.getString("ajbs");
                Intent intent = new Intent(this, SfscModifyActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);

                // This list is finished so Back from the edit screen does not return to it.
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (m.what == 1990) {
            // Uses the stored fields without reading m.obj.
            Intent intent = new Intent(this, LjtjWebActivity.class);
            intent.putExtra("ajbs", ajbs);
            intent.putExtra("ssdw", ssdw);
            intent.putExtra("id", id_2);
            startActivity(intent);
        }


        if (m.what == 1002) {

            try {
                jsonObject = new JSONObject(m.obj.toString());
                ajbs = jsonObject.getString("ajbs");
                ssdw = jsonObject.getString("ssdw");
                // The id from the reply is stored in id_2 before being passed on.
                id_2 = jsonObject.getString("id");
                Intent intent = new Intent(this, LjtjWebActivity.class);
                intent.putExtra("ajbs", ajbs);
                intent.putExtra("ssdw", ssdw);
                intent.putExtra("id", id_2);
                startActivity(intent);
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        if (m.what == 999) {
            try {
                // This local variable shadows the field, so the field keeps the previous message's
                // body.
                JSONObject jsonObject = new JSONObject(m.obj.toString());
                count = jsonObject.getString("count");
                // 没有当事人时跳转到添加页面，否则刷新列表
                if (count == null || count.equals("0")) {
                    Intent intent = new Intent(this, LjtjWebActivity.class);
                    intent.putExtra("ajbs", ajbs);
                    intent.putExtra("ssdw", ssdw);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, SqrWebActivity.class);
                    intent.putExtra("ajbs", ajbs);
                    intent.putExtra("ssdw", ssdw);
                    startActivity(intent);
                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the page to reload each time the activity resumes, including after returning from
        // LjtjWebActivity.
        String key = "$App.reload";
        String value = "";
        MyWebViewUtil.exeMethod(webView, key, value);
    }
}
