/*
 * Shows a judge-assistant page in a WebView and, when the launch type is "ajjd", also a horizontal
 * strip of users whose rows come from the "zxba_fgzl_userList" request. onCreate parses the type
 * from the "csmc" extra, then initView picks the title and starts the user request, and initData
 * sets up the WebView and loads the page with the stored ticket. httpResponse handles two message
 * codes. Code 333 fills the user strip and reloads the page for the first user. Code 4001 opens
 * FgzlAjActivity with fields taken from the message's JSON.
 */
package com.elroren.excutecase.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;
import com.elroren.excutecase.adapter.FgzlUserAdapter;
import com.elroren.excutecase.entity.FgzlModle;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FgzltjActivity extends BaseActivity {

    WebView webView;
    /**
     * Session ticket read from the "basicInfo" preferences in initData; every page URL built here
     * appends it.
     */
    private String tieckt;
    /**
     * Stays null when the "csmc" extra cannot be parsed, which sends initView into the plain
     * "法官助理" branch.
     */
    private String type;

    RecyclerView recyclerView;
    FgzlUserAdapter ajAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_fgzl_web_ydba);
        String csmc = getIntent().getStringExtra("csmc");

        try {
            // The "csmc" extra is expected to be a JSON object text containing a "type" key, for
            // example {"type":"ajjd"}.
            JSONObject jsonObject = new JSONObject(csmc);
            type = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // initView must run after type is parsed because it branches on it; setRecyclerView later
        // reads tieckt, which only initData assigns.
        initView();
        initData();
    }

    private void getdata() {
        Map<String, String> params = new
                HashMap<String, String>();
        // Sends no parameters; request code 333 is the case in httpResponse that handles this
        // reply.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_fgzl_userList", params, 333);
    }

    public void initView() {
        webView = (WebView) this.findViewById(R.id.webview);
        recyclerView = this.findViewById(R.id.recyclerview);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView textView = this.findViewById(R.id.title);
        // Only type "ajjd" shows the user strip and requests its data; any other value, or null,
        // hides it.
        if ("ajjd".equals(type)) {
            textView.setText("法官助理办案分析");
            getdata();
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("法官助理");
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // No cache, so each loadUrl, including a user switch, fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        SharedPreferences sharedPreferences = getSharedPreferences("basicInfo",
                Context.MODE_PRIVATE);
        // Falls back to an empty string when no ticket has been stored at login.
        tieckt = sharedPreferences.getString("ticket", "");
        // First load carries only the ticket; setRecyclerView replaces it with a per-user URL once
        // users arrive.
        webView.loadUrl(MyHttpDataHelp.baseUrl + "/fgzl/showNewFgzl.shtml?ticket=" + tieckt);
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 333:
                System.out.println(msg.obj.toString());

                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // The reply must hold a "rows" array; a missing key throws JSONException,
                    // which is only printed, so the strip stays empty.
                    String jsondata = object.getString("rows");
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type so Gson builds FgzlModle
                    // objects rather than maps.
                    List<FgzlModle> ajmodles = gson.fromJson(jsondata, new TypeToken<List<FgzlModle>>() {
                    }.getType());
                    setRecyclerView(ajmodles);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4001:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // A 4001 message must carry fydm, cbrbm, fgzl, lx and type; if any is missing,
                    // no activity is started.
                    Intent intent = new Intent(this, FgzlAjActivity.class);
                    intent.putExtra("fydm", object.getString("fydm"));
                    intent.putExtra("cbrbm", object.getString("cbrbm"));
                    intent.putExtra("fgzl", object.getString("fgzl"));
                    intent.putExtra("lx", object.getString("lx"));
                    intent.putExtra("type", object.getString("type"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    public void setRecyclerView(List<FgzlModle> ajmodles) {

        List<FgzlModle> list = new ArrayList<>();

        list.addAll(ajmodles);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation lays the users out as a single scrolling row above the page.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        ajAdapter = new FgzlUserAdapter(list, this);
        // Highlights the first user so the selection matches the page loaded just below.
        ajAdapter.setSelectPosition(0);
        recyclerView.setAdapter(ajAdapter);
        ajAdapter.notifyDataSetChanged();
        
        // With zero rows the page keeps its ticket-only URL from initData.
        if (list.size() > 0){
            webView.loadUrl(MyHttpDataHelp.baseUrl + "/fgzl/showNewFgzl.shtml?userid=" + list.get(0).getUserId() + "&ticket=" + tieckt);        
        }

        ajAdapter.setOnClickChatAdater(new FgzlUserAdapter.OnClickChatAdater() {
            @Override
            public void onClick(int position, int type) {
                // position indexes the same list the adapter shows, so tapping the third user
                // loads list.get(2)'s userId.
                webView.loadUrl(MyHttpDataHelp.baseUrl + "/fgzl/showNewFgzl.shtml?userid=" + list.get(position).getUserId() + "&ticket=" + tieckt);
            }
        });
    }
}
