/*
 * Shows a server-rendered detail page in a WebView for the record id passed in the intent, loaded
 * without cache and with jdtype=1. The host comes from the system property easysolve.tjyckHost,
 * with a fixed default address, on port 8080. The add button hands ajbs, ssdw and id on to
 * LjtjWebActivity, and a 1006 message opens ShowImageActivity for the id it carries.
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
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调解中心
 */
public class TjyCkWebActivity extends BaseActivity {
    private WebView webView;
    private ImageView ivBack;
	private String recordId, ajbs,lx,jflx,ssdw;
    private TextView tvAdd;
	private JSONObject jsonObject;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjyck_web);

        webView = (WebView) findViewById(R.id.webview);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recordId = getIntent().getStringExtra("id");
        ajbs = getIntent().getStringExtra("ajbs");
        ssdw = getIntent().getStringExtra("ssdw");


			tvAdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(TjyCkWebActivity.this,LjtjWebActivity.class);
					intent.putExtra("ajbs",ajbs);
					intent.putExtra("ssdw",ssdw);
					intent.putExtra("id",recordId);
					// finish is called before startActivity, so this screen is closed while the
					// new one still starts.
					finish();
					startActivity(intent);
				}

			});


        initData();
    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        MyWebViewUtil.initJS(webView,this,handler);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl("http://" + System.getProperty("easysolve.tjyckHost", "172.28.77.1") + ":8080/bs/mediation/getMediationDetail.shtml?id="+recordId+"&jdtype=1");
		// Written into the static MyWebViewJs.map, which outlives this screen; TjyDetailActivity
		// reads ajbs from the same map.
		MyWebViewJs.map.put("ajbs",ajbs);
		MyWebViewJs.map.put("ssdw",ssdw);
    }

	@Override
	public void httpResponse(Message msg) {
		super.httpResponse(msg);
		switch (msg.what) {
			case 1006:
				try {
					jsonObject = new JSONObject(msg.obj.toString());
					// The id from the message replaces recordId, so a later add-button click
					// forwards this new id.
					recordId = jsonObject.getString("id");

					Intent intent = new Intent(TjyCkWebActivity.this,ShowImageActivity.class);
					intent.putExtra("id",recordId);
					startActivity(intent);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the page's $App.reload with an empty argument each time the screen resumes.
        MyWebViewUtil.exeMethod(webView,"$App.reload","");//html页面重新刷新方法
    }
}
