/*
 * Loads a server page into a WebView through the redirect endpoint and acts on coded messages
 * arriving in httpResponse. onCreate configures and loads the WebView before the keyboard listener
 * starts. Code 11 carries a login reply whose user data is saved to the courtInfo preferences, and
 * 922 opens a file link in another app. Code 1003 reads the saved credentials and logs in again,
 * and that reply returns through code 11.
 */
package com.galbevo.net.cn.ys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.util.KeyBoardListener;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.model.CourtInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckIdActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	private TextView tvTitle;
	private LinearLayout button1;
	private String title, url;
	private String userstr, passwrodstr;
	private String lx = "1"; // 登陆成功后 暂时保存登录方式
	private JSONObject jsonObjec;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkid_web);

		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		initView();
		initData();
		KeyBoardListener.getInstance(this).init();
	}

	private void initView() {
		webView = (WebView) findViewById(R.id.webview);
	}

	private void initData() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setAllowFileAccess(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setDefaultTextEncodingName("utf-8");
		// The page's JavaScript bridge gets this activity's handler before any page is loaded.
		MyWebViewUtil.initJS(webView, this, handler);

		Map<String, String> params = new HashMap<String, String>();


			String encodedParams = null;
			// The assembled data is URL-encoded as UTF-8 so it fits the params query value of the
			// redirect URL.
			try {
				encodedParams = URLEncoder.encode(
						MyHttpDataHelp.AssemblyData(CheckIdActivity.this,
								"validate_zjhm_web", params), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		webView.setWebViewClient(new MyWebViewClient());
			String url2 = MyHttpDataHelp.baseUrl+"/getRedirect.shtml?params="+encodedParams;
			webView.loadUrl(url2);


	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs $App.reload on each resume, including the first one right after onCreate.
		MyWebViewUtil.exeMethod(webView, "$App.reload", "");
	}

	@Override
	public void httpResponse(Message msg) {
		super.httpResponse(msg);
		Intent intent = new Intent();
		switch (msg.what) {
		case 11:// 登录、注册返回
			try {
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				System.out.println(msg.obj.toString());
				// Only the exact string "true" counts as success.
				if (jsonObject.getString("flag").equals("true")) {
					MyHttpDataHelp.ticket = jsonObject.getString("ticket");
					CourtInfo courtInfo = new Gson().fromJson(jsonObject
							.getString("courtInfo"), CourtInfo.class);
					// Mode 0 is Context.MODE_PRIVATE, and the 1003 branch reads this same file
					// back.
					SharedPreferences sharePrefer = getSharedPreferences(
							"courtInfo", 0);
					SharedPreferences.Editor editor = sharePrefer.edit();
					editor.putString("name", courtInfo.getUserName());
					editor.putString("mobile", courtInfo.getMobile());
					editor.putString("zjhm", courtInfo.getZjhm());
					// These values come from fields filled in the 1003 branch, so they rewrite
					// what was read there.
					editor.putString("username", userstr);
					editor.putString("password", passwrodstr);
					editor.putString("lx", lx);
					// commit writes synchronously, so the data is saved before finish closes the
					// screen.
					editor.commit();
					finish();
				} else {
					Toast.makeText(this, jsonObject.getString("msg"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				// Invalid JSON, or a missing flag, msg, ticket or courtInfo key, ends here, and
				// the raw reply text is shown instead.
				Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();

			}

			break;
		case 922:
			try {
				jsonObjec = new JSONObject(msg.obj.toString());
				// Without an id key, getString throws and no link is opened.
				id_2 = jsonObjec.getString("id");
				// 1.创建Intent
				intent.setAction("android.intent.action.VIEW");
				// 2.设置数据和类型
				Uri data = Uri
						.parse(MyHttpDataHelp.baseUrlSy + "/sfgk/downNewsFileNL.shtml?id=" + id_2);

				// An ACTION_VIEW intent with an http URL hands the download link to whatever app
				// handles web links.
				intent.setData(data);
				// 3.开启Activity
				startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		case 1003:
			SharedPreferences sharePrefer = getSharedPreferences(
					"courtInfo", 0);
			try {
				// The reply is parsed only to check that it is valid JSON, and invalid JSON skips
				// the login.
				new JSONObject(msg.obj.toString());
				userstr = sharePrefer.getString("username", "");
				passwrodstr = sharePrefer.getString("password", "");
				// Missing keys default to empty strings, so lx can become "" instead of its
				// initial "1".
				lx = sharePrefer.getString("lx", "");
				login(userstr, passwrodstr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	public void login(String username, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("lx", lx);
		params.put("loginName", username);
		params.put("password", password);
		// Request code 11 routes the reply to the login branch of httpResponse.
		httpRequst("wsla_login", params, 11);
	}
	private String id_2;

	@Override
	public void onClick(View view) {

	}

}
