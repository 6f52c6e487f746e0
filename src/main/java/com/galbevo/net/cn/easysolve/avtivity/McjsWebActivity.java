/*
 * Shows one news item in a WebView by loading a redirect URL built from the item id passed in the
 * Intent, with JavaScript enabled and caching off. The id is also placed in MyWebViewJs's static
 * map, and the activity's handler is handed to MyWebViewUtil.initJS. A message with code 1001
 * carrying lx and jflx opens a list screen: McjsActivity when lx is "2", YwjdActivity for any
 * other value. Each time the activity resumes, it calls the page's $App.reload function.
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

import org.json.JSONException;
import org.json.JSONObject;

public class McjsWebActivity extends BaseActivity {
    private WebView webView;
    private ImageView ivBack;

    private String id_2; //新闻id
    private JSONObject jsonObject;
    private String lx;
    private String jflx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcjs_web);
        webView = findViewById(R.id.webview);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The id sent by McjsActivity; it feeds both the URL parameters and the map entry set at
        // the end of initData.
        id_2 = getIntent().getStringExtra("id");
        initData();
    }


    private void initData() {
            WebSettings webSettings = webView.getSettings();
            //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
            webSettings.setJavaScriptEnabled(true);  //设置WebView属性，能够执行JavaScript脚本
            webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);    //支持页面放大操作
            webSettings.setBuiltInZoomControls(true);  //显示放大缩小 controler
            webSettings.setDisplayZoomControls(false);  //隐藏缩放按钮
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存,每次加载都刷新
            webSettings.setAllowFileAccess(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
            webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
            MyWebViewUtil.initJS(webView,this,handler);

            Map<String,String> params_2 = new HashMap<>();
            params_2.put("id",id_2);
            String params = null;
            try {
                // AssemblyData builds the news_get request from the id, and the result is
                // URL-encoded as UTF-8 so it can be carried in the params query value.
                params = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this,"news_get",params_2),"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Set before loadUrl so the first navigation is already handled by MyWebViewClient.
            webView.setWebViewClient(new MyWebViewClient());
            webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml?params="+params);

            MyWebViewJs.map.put("id",id_2);


    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case 1001:
                try {
                    jsonObject = new JSONObject(msg.obj.toString());
                    // getString throws JSONException when a key is missing, so lx is never null at
                    // the equals check; in that case the error is only logged and no screen opens.
                    lx = jsonObject.getString("lx");
                    jflx = jsonObject.getString("jflx");
                    if (lx.equals("2")){
                        Intent intent = new Intent(McjsWebActivity.this,McjsActivity.class);
                        intent.putExtra("lx", lx);
                        intent.putExtra("jflx", jflx);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(McjsWebActivity.this,YwjdActivity.class);
                        intent.putExtra("lx", lx);
                        intent.putExtra("jflx", jflx);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call happens on first display too, not
        // only when returning from a list screen.
        MyWebViewUtil.exeMethod(webView,"$App.reload","");
    }
}
