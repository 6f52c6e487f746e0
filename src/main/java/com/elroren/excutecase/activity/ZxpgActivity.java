/*
 * Shows yearly report entries as a horizontal strip, along with the score and rank of the selected
 * entry and a web page for it. onCreate takes the current year, shows it, and requests the report
 * list for that year's first day. httpResponse refills the shared list, and setViewData rebuilds
 * the strip and selects the last entry. Selecting an entry, or pressing one of the two toggle
 * buttons, reloads the WebView with the selected entry's bgq and a type of "2" or "1".
 * zxydbaZxpgReportInfo holds the selection that setTextViewData and setWebview read.
 */
package com.elroren.excutecase.activity;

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
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;
import com.elroren.excutecase.adapter.ZxpgAdapter;
import com.elroren.excutecase.entity.ZxydbaZxpgReportInfo;
import com.elroren.excutecase.util.ConfigUtil;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZxpgActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private String year;
    private TextView tvYear;
    List<ZxydbaZxpgReportInfo> list = new ArrayList<>();
    /**
     * Currently selected entry. It stays null until a non-empty list arrives, and onClick checks
     * for that before using it.
     */
    private ZxydbaZxpgReportInfo zxydbaZxpgReportInfo;

    private TextView tvpg;
    private TextView tvpm;
    WebView webView;

    private String type = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));//设置状态栏颜色
        StatusUtil.setSystemStatus(this, true, false);//true表示paddingTop,false表示占位空间
        setContentView(R.layout.activity_zxpg_ydba_app_zxba);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The date is formatted as yyyyMMdd, so the first four characters are the year digits.
        // getListData later appends 0101 to them, giving that year's first day in the same format.
        year = sdf.format(new Date(System.currentTimeMillis()));
        year = year.substring(0, 4);
        initView();
        getListData(year + "0101");
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        tvpg = (TextView) findViewById(R.id.tvpg);
        tvpm = (TextView) findViewById(R.id.tvpm);
        tvYear = (TextView) findViewById(R.id.tvYear);
        webView = (WebView) findViewById(R.id.webview);
        tvYear.setText(year);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.tvpgz).setOnClickListener(this);
        findViewById(R.id.tvzbz).setOnClickListener(this);
    }

    private void getListData(String bgq) {
        Map<String, String> map = new HashMap<>();
        map.put("bgq", bgq);
        // reportId is a fixed value, and the reply is matched by code 123 in httpResponse.
        map.put("reportId", "34");
        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_zxpg_reportInfo_list", map, 123);
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 123:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<ZxydbaZxpgReportInfo> data = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<ZxydbaZxpgReportInfo>>() {
                    }.getType());
                    // The list field is refilled in place, and setViewData then builds a fresh
                    // adapter on it.
                    list.clear();
                    list.addAll(data);
                    setViewData();
                } catch (JSONException e) {
                    // If rows is missing, the list and views keep their previous contents.
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setViewData() {
        // A new layout manager and adapter are created on each reply, so the strip always reflects
        // the refilled list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        final ZxpgAdapter zxpgAdapter = new ZxpgAdapter(list, this, 8);
        recyclerView.setAdapter(zxpgAdapter);
        if (list.size() > 0) {
            // The last entry is selected by default, and further down the strip is scrolled to it
            // and highlighted.
            zxydbaZxpgReportInfo = list.get(list.size() - 1);
            setTextViewData();
            setWebview("2");
        }
        zxpgAdapter.setOnClickZxpgAdatarItemListener(new ZxpgAdapter.OnClickZxpgAdatarItemListener() {
            @Override
            public void click(int postion) {
                // postion is the adapter position, used directly as an index into the same list
                // the adapter was given.
                zxydbaZxpgReportInfo = list.get(postion);
                setTextViewData();
                setWebview("2");
                // setType marks which position is highlighted, and notifyDataSetChanged redraws
                // the strip with it.
                zxpgAdapter.setType(postion);
                zxpgAdapter.notifyDataSetChanged();
            }
        });
        if (zxpgAdapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(zxpgAdapter.getItemCount() - 1);
            zxpgAdapter.setType(list.size() - 1);
            zxpgAdapter.notifyDataSetChanged();
        }
    }

    private void setWebview(String type) {
        // The settings, the JavaScript bridge and the client are all applied again on every call,
        // before loading.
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

        // handler is not declared in this class and comes from BaseActivity.
        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        // The query carries the selected entry's bgq and the type argument. Caching is off, so
        // each call fetches the page again.
        webView.loadUrl("http://www.court-service.example/zxydba-bbs/zxpg/toListZxpg.shtml?bgq=" + zxydbaZxpgReportInfo.getBgq() + "&type=" + type);

    }

    private void setTextViewData() {
        tvpm.setText(zxydbaZxpgReportInfo.getRank());
        tvpg.setText(zxydbaZxpgReportInfo.getScore());
    }


    @Override
    public void onClick(View v) {
        // Both buttons need a selected entry, because setWebview reads its bgq.
        if (zxydbaZxpgReportInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvpgz:
                setWebview("2");
                break;
            case R.id.tvzbz:
                setWebview("1");
                break;
        }
    }
}
