/*
 * Loads a fixed server page in a WebView, installs the JavaScript bridge with the inherited
 * handler, and asks the page to run $App.reload on every resume. When message code 3002 arrives,
 * httpResponse reads ksrq, cbrbm and jsrq from its JSON and opens SzwjListActivity with them.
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
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SzwjActivity extends BaseActivity  {
	private ImageView ivBack;
	private WebView webView;
	private JSONObject jsonObjec;
	/**
	 * qpid ends up holding the jsrq value and type holds the ksrq value; both are overwritten on
	 * each 3002 message.
	 */
	private String qpid;
	private String type;
	private String cbrbm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
		StatusUtil.setSystemStatus(this, true, false);
		setContentView(R.layout.activity_szwj_web_ydba);
		webView = findViewById(R.id.webview);
		ivBack = findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initData();
	}

	//初始化数据加载网页
	private void initData() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
		webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。
		webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //设置为不走缓存
		webSettings.setAllowFileAccess(true); //设置可以访问文件
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
		webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
		MyWebViewUtil.initJS(webView, this, handler);
		webView.setWebViewClient(new MyWebViewClient());
		// The path takes no parameters and is appended directly to baseUrl, so the same page opens
		// every time.
		webView.loadUrl(ConfigUtil.baseUrl + "sczxja/showSczxJa.shtml");
	}

	//执行结束后调用webview的方法
	@Override
	protected void onResume() {
		super.onResume();
		//刷新执行方法传递参数 自定义传递的内容
		MyWebViewUtil.exeMethod(webView, "$App.reload", "");
	}

	@Override
	public void httpResponse(Message message) {
		super.httpResponse(message);
		switch (message.what) {
			case 3002:
				try {
					// Needs JSON object text that has all three keys. A missing key throws, the
					// catch only logs it, and no list screen opens.
					jsonObjec = new JSONObject(message.obj.toString());
					type = jsonObjec.getString("ksrq");
					cbrbm = jsonObjec.getString("cbrbm");
					qpid = jsonObjec.getString("jsrq");
					Intent intent = new Intent(SzwjActivity.this, SzwjListActivity.class);
					// The extras keep the original JSON key names, so SzwjListActivity receives
					// ksrq, cbrbm and jsrq unchanged.
					intent.putExtra("ksrq", type);
					intent.putExtra("cbrbm", cbrbm);
					intent.putExtra("jsrq", qpid);
					startActivity(intent);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
