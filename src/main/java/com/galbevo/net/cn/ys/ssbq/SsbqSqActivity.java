/*
 * Hosts a preservation application web page in a WebView. onCreate stores dbid and type in the
 * static MyWebViewJs map, then loads the base URL plus page(). Subclasses swap the page by
 * overriding page(). httpResponse closes the screen when the page sends code 999.
 */
package com.galbevo.net.cn.ys.ssbq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.galbevo.net.cn.ys.R;

/**
 * 诉讼保全申请的网页：dbid 为申请，type 1 修改诉前保全、3 修改诉中保全、4 撤销申请；页面用 app.getmaps
 * 取这两个值，关闭时发 999。type 5（担保记录）是该申请的担保记录列表。
 */
public class SsbqSqActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type "5" returns before setContentView, so it skips the WebView entirely and only hands
        // dbid on to DbjlListActivity.
        if ("5".equals(getIntent().getStringExtra("type"))) {
            startActivity(new Intent(this, DbjlListActivity.class).putExtra("dbid", getIntent().getStringExtra("dbid")));
            finish();
            return;
        }
        setContentView(R.layout.activity_ssbq_web);
        WebView webView = findViewById(R.id.webview);
        findViewById(R.id.button1).setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The JS bridge and the shared map values are set before loadUrl, so the page's scripts
        // can read them as soon as it starts.
        MyWebViewUtil.initJS(webView, this, handler);
        // MyWebViewJs.map is static. Each screen that opens overwrites dbid and type for whichever
        // page reads them next.
        MyWebViewJs.map.put("dbid", getIntent().getStringExtra("dbid"));
        MyWebViewJs.map.put("type", getIntent().getStringExtra("type"));
        webView.setWebViewClient(new MyWebViewClient());
        // If the system property ssbq.url is set, it replaces MyHttpDataHelp.ssbqUrl as the base.
        // For example, with no property set, the URL is ssbqUrl + "/page/ssbq/ssbqSq.jsp".
        webView.loadUrl(System.getProperty("ssbq.url", MyHttpDataHelp.ssbqUrl) + page());
    }

    protected String page() {
        return "/page/ssbq/ssbqSq.jsp";
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 999) {
            finish();
        }
    }
}
