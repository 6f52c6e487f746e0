/*
 * Shows a WebView page for the bsqr_mediation_info_get action, for the case named by the ajbs and
 * ssdw extras. onCreate reads the extras and then calls initData. initData configures the WebView,
 * hands it and the inherited handler to MyWebViewUtil.initJS, and loads the page through
 * getRedirect.shtml. When a 1002 message reaches httpResponse, its JSON replaces the case keys,
 * this screen closes and LjtjWebActivity opens. Each resume asks the page to run $App.reload.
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

public class BsqrLoginWebActivity extends BaseActivity {

	private WebView webView;
	private String jflx;
	private String ajbs;
	private String ssdw;
	private String lx;
	private ImageView ivBack;
	private TextView tvAdd;
	private String id;
	private JSONObject jsonObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bsqr_web);
		webView = (WebView) findViewById(R.id.webview);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		tvAdd = (TextView) findViewById(R.id.tvAdd);

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// These are read before initData because both the request map and MyWebViewJs.map are
		// built from them; a missing extra gives null.
		ajbs = getIntent().getStringExtra("ajbs");
		ssdw = getIntent().getStringExtra("ssdw");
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
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 取消缓存
		webSettings.setAllowFileAccess(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);

		MyWebViewUtil.initJS(webView,this,handler);
		Map<String, String> map = new HashMap<String, String>();
		map.put("ajbs", ajbs);
		map.put("ssdw", ssdw);
		String channel = null;
		try {
			// AssemblyData packs the action name and case keys, and URL-encoding lets the result
			// travel as the single params query value. If encoding throws, channel stays null and
			// the concatenated URL ends in params=null.
			channel = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this,"bsqr_mediation_info_get", map), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		webView.setWebViewClient(new MyWebViewClient());
		webView.loadUrl(MyHttpDataHelp.yjbaseUrl+"/getRedirect.shtml"+"?params=" + channel);
		// MyWebViewJs.map is static, so these keys are shared with any other code that reads that
		// map, not only this screen.
		MyWebViewJs.map.put("ajbs",ajbs);
		MyWebViewJs.map.put("ssdw",ssdw);
	}

	@Override
	public void httpResponse(Message msg) {
		super.httpResponse(msg);
		if(msg.what==1002){
			try {
				// msg.obj must be non-null and hold a JSON object with ajbs, ssdw and id. A
				// missing key throws JSONException, which is only printed, so no screen opens.
				jsonObject = new JSONObject(msg.obj.toString());
				ajbs = jsonObject.getString("ajbs");
				ssdw = jsonObject.getString("ssdw");
				id = jsonObject.getString("id");
				Intent intent =new Intent(this,LjtjWebActivity.class);
				intent.putExtra("ajbs",ajbs);
				intent.putExtra("ssdw",ssdw);
				intent.putExtra("id",id);
				// Calling finish first drops this screen from the back stack, so Back from
				// LjtjWebActivity does not return here.
				finish();
				startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs on the first resume straight after onCreate, while the page may still be
		// loading.
		MyWebViewUtil.exeMethod(webView, "$App.reload", "");
	}
}
