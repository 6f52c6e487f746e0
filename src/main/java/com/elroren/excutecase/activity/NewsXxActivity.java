/*
 * Shows one news article. onCreate sends the intent's long "id" extra as newsid to zxba_news_get.
 * httpResponse reads the reply's "news" object into NewsNews. It puts the title and added date
 * into the two text views and loads the HTML body into the WebView.
 */
package com.elroren.excutecase.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.NewsNews;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司法资讯正文: 按 extra "id" (newsid) 以 zxba_news_get 取出文章, 显示标题、日期和正文.
 */
public class NewsXxActivity extends BaseActivity {
    /**
     * These views are kept as fields because httpResponse fills them after onCreate has returned.
     */
    private TextView tvTitle;
    private TextView tvTime;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_newsxx_ydba);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTime = (TextView) findViewById(R.id.tvTime);
        webView = (WebView) findViewById(R.id.webview);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Map<String, String> map = new HashMap<>();
        // The id is read as a long. A missing extra, or one put as another type, reads as 0 and is
        // sent as "0".
        map.put("newsid", String.valueOf(getIntent().getLongExtra("id", 0)));
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_news_get", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Only the reply to request code 111, sent above, is handled.
        if (msg.what == 111) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                // news is taken out as a string and then parsed a second time by Gson. A missing
                // "news" key throws JSONException, which skips every setText below.
                NewsNews news = new Gson().fromJson(jsonObject.getString("news"), NewsNews.class);
                tvTitle.setText(news.getTitle());
                tvTime.setText(news.getAddeddate());
                // ConfigUtil.baseUrl serves as the base URL, so relative links and image paths in
                // the body resolve against it. The body is treated as UTF-8 HTML.
                webView.loadDataWithBaseURL(ConfigUtil.baseUrl, news.getBody(), "text/html", "utf-8", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
