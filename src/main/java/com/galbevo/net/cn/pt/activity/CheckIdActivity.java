/*
 * Loads a web page reached through the server's getRedirect.shtml, then handles the results that
 * come back as messages. Code 1003 replays the login saved in the courtInfo preferences by calling
 * login, which sends wsla_login with code 11. Code 11 stores the returned ticket in the shared
 * MyHttpDataHelp.ticket and the user details in the same preferences, then closes the screen. Code
 * 922 opens a download URL for a returned id, as ByhslActivity does. The fields userstr,
 * passwrodstr and lx carry the credentials from the 1003 step to the saving in the 11 step.
 */
package com.galbevo.net.cn.pt.activity;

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
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.ys.model.CourtInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckIdActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;
    private String title;
    private String url;


    private JSONObject jsonObjec;
    private String id;
    private LinearLayout button1;
    private TextView tvTitle;
    /**
     * This login type is sent with wsla_login. It starts as 1 and is replaced by the stored value
     * in case 1003, or by an empty string when none is stored.
     */
    private String lx="1";
    private String userstr;
    private String passwrodstr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkid_web);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        initView();
        initData();

        KeyBoardListener.getInstance(this).init();

    }

    private void initView() {
        webView = findViewById(R.id.webview);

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
        MyWebViewUtil.initJS(webView,this,handler);
        Map<String, String> map = new HashMap<String, String>();

        // This stays null if encoding fails, in which case string concatenation puts the text null
        // after params= in the loaded URL.
        String encodedParams = null;
        try {
            encodedParams = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "validate_zjhm_web", map), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new MyWebViewClient());
        // The redirect is given the URL-encoded result of MyHttpDataHelp.AssemblyData for
        // validate_zjhm_web, built with no extra parameters.
        webView.loadUrl(MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + encodedParams);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MyWebViewUtil.exeMethod(webView,"$App.reload","");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        Intent intent=new Intent();
        switch (msg.what) {
            case 922:
                try {
                    jsonObjec = new JSONObject(msg.obj.toString());
                    id = jsonObjec.getString("id");
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(MyHttpDataHelp.baseUrlSy + "/sfgk/downNewsFileNL.shtml?id=" + id);
                    intent.setData(content_url);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // This is the login result. On flag true, the ticket goes into the shared
            // MyHttpDataHelp.ticket, and the courtInfo field is parsed with Gson. Its name, mobile
            // and zjhm are saved with the credentials and lx in the courtInfo preferences, and the
            // screen closes. Otherwise the server's msg is shown in a toast, and unparsable JSON
            // shows the raw response text instead.
            case 11:
                try {
                    // This local object shadows the field, so the jsonObjec field keeps whatever
                    // case 922 last stored.
                    JSONObject   jsonObjec = new JSONObject(msg.obj.toString());
                    String flag=jsonObjec.getString("flag");
                    if (flag.equals("true")) {
                        MyHttpDataHelp.ticket=jsonObjec.getString("ticket");
                        String string = jsonObjec.getString("courtInfo");
                        Gson gson=new Gson();
                        CourtInfo courtInfo=gson.fromJson(string, CourtInfo.class);
                        SharedPreferences shared = getSharedPreferences("courtInfo", MODE_PRIVATE);
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("name", courtInfo.getUserName());
                        editor.putString("mobile", courtInfo.getMobile());
                        editor.putString("zjhm", courtInfo.getZjhm());
                        // userstr and passwrodstr are only assigned in case 1003, so if no such
                        // message came first they are still null here.
                        editor.putString("username", userstr);
                        editor.putString("password", passwrodstr);
                        editor.putString("lx", lx);
                        // commit writes synchronously, so the values are stored before finish()
                        // closes the screen.
                        editor.commit();
                        finish();
                    } else {
                        Toast.makeText(CheckIdActivity.this, jsonObjec.getString("msg"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    Toast.makeText(CheckIdActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            // This replays the saved login. The response must parse as JSON, or login is skipped.
            // Then username, password and lx are read from the courtInfo preferences, as empty
            // strings when absent, and are sent.
            case 1003:
                SharedPreferences shared = getSharedPreferences("courtInfo", MODE_PRIVATE);
                try {
                    JSONObject   jsonObjec = new JSONObject(msg.obj.toString());
                    userstr=shared.getString("username","");
                    passwrodstr=shared.getString("password","");
                    lx=shared.getString("lx","");
                    login(userstr, passwrodstr);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Sends wsla_login with lx, loginName and password through the inherited httpRequst. The 11
     * passed here matches the case in httpResponse that processes the login result.
     */
    public void login(String user,String passwrod){
        Map<String, String> map = new HashMap<String, String>();
        map.put("lx",lx);
        map.put("loginName",user);
        map.put("password", passwrod);
        httpRequst("wsla_login", map, 11);
    }
}
