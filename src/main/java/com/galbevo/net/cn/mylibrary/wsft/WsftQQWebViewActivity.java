/*
 * Shows the page from the "url" extra, with the "title" extra in the header, in a WebView set up
 * for live audio and video. JavaScript, DOM storage and autoplay are on. Back steps through the
 * page history before closing the activity.
 */
package com.galbevo.net.cn.mylibrary.wsft;

import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.pt.R;

/**
 * 文件名 WsftQQWebViewActivity.java
 *
 * 功能说明: 在线法庭/网上调解 视频房间网页(extras: url 房间地址, title 标题), 网页可使用摄像头和麦克风
 */
public class WsftQQWebViewActivity extends BaseActivity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wsft_qq_webview);
		((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.ivBack).setOnClickListener(v -> finish());
		webView = (WebView) findViewById(R.id.webview);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Lets the page start media playback without a user tap.
		settings.setMediaPlaybackRequiresUserGesture(false);
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onPermissionRequest(PermissionRequest request) {
				// Grants every resource the page asks for, such as camera or microphone, with no
				// prompt. The page still receives them only if the app holds the matching runtime
				// permissions.
				request.grant(request.getResources());
			}
		});
		webView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
