/*
 * Shows a web page opened through the server's redirect endpoint for the cpws_fyList call. The
 * screen has a back button that closes it, and the page reloads on every resume.
 */
package com.galbevo.net.cn.ys.cpws;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CpwsActivity extends BaseActivity {

	private WebView webView;

	private MyWebViewClient myWebViewClient;

	private LinearLayout llBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_cpws_web);

		initViews();
		initData();
		KeyBoardListener.getInstance(this).init();

	}

	public void initData() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAllowFileAccess(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);
		MyWebViewUtil.initJS(webView, this, handler);

		myWebViewClient = new MyWebViewClient();
		// No extra fields are sent, so the call name alone picks the page, and its assembled data
		// is URL-encoded as UTF-8 for the params query value.
		Map<String,String> params= new HashMap<String, String>();
		try {
			String encodedParams = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "cpws_fyList", params),"utf-8");
			System.out.println(MyHttpDataHelp.baseUrl+"/getRedirect.shtml?params="+encodedParams);
			webView.loadUrl(MyHttpDataHelp.baseUrl+"/getRedirect.shtml?params="+encodedParams);
			// The client is attached only after loadUrl and only when encoding succeeded; if
			// encoding throws, no page is loaded and the default client stays.
			webView.setWebViewClient(myWebViewClient);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		webView = findViewById(R.id.webview);

		llBack = findViewById(R.id.button1);
		// The first bottom button acts as back and simply finishes the activity.
		llBack.setOnClickListener(view -> finish());

	}

	@Override
	protected void onResume() {
		super.onResume();
		// $App.reload runs on each resume, including the first one right after onCreate, so the
		// page refreshes when the user comes back from another screen.
		MyWebViewUtil.exeMethod(webView, "$App.reload", "");
	}

}
