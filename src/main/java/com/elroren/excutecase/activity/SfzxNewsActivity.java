/*
 * Shows a paged, searchable news list for one category, with pull-to-refresh and load-more.
 * getData reads the title and category id from the JSON in the "csmc" extra. initview binds the
 * views and handlers and makes the first request. getsfzxNew sends page, pageSize, categoryid and
 * the current search title as "zxba_news_list" with request code 111, and httpResponse parses that
 * reply. isshuax chooses between replacing rows (refresh or search) and appending them
 * (load-more). A row tap opens NewsXxActivity or NewsFileActivity depending on the row's opentype.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.adapter.SfZxNewsAdpter;
import com.elroren.excutecase.entity.NewsNews;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SfzxNewsActivity extends BaseActivity {

    private ListView listView;
    SfZxNewsAdpter adapter;
    /**
     * Starts at 0, so the first request from initview sends page 0. A refresh or a search sets it
     * to 1, and load-more raises it while it is below pagecount.
     */
    int page;
    String pageSize = "20";
    List<NewsNews> list = new ArrayList<>();
    int pagecount;
    boolean isshuax;
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Set only by getData and sent with every request. It stays null if the "csmc" extra is
     * missing or is not a JSON object with both keys.
     */
    private String categoryid;
    private TextView textViewtitle;
    private String titlename;
    private TextView sstextView;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_sfzx_new_ydba);
        getData();
        initview();
    }

    private void getData() {
        Intent intent = getIntent();
        // The extra must be a JSON object holding both "titlename" and "categoryid". If it does
        // not, the error is printed and both fields keep their previous values, which are null at
        // this point.
        String csmc=getIntent().getStringExtra("csmc");
        try {
            JSONObject jsonObject=new JSONObject(csmc);
            titlename=jsonObject.getString("titlename");
            categoryid=jsonObject.getString("categoryid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void initview() {
        sstextView=(TextView) findViewById(R.id.tvss);
        textViewtitle=(TextView)findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.listView);
        textViewtitle.setText(titlename);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ssbuton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search term is saved in title and then cleared from the box. Later refreshes
                // and load-more requests keep sending that same term until another search replaces
                // it.
                title=sstextView.getText().toString();
                sstextView.setText("");
                // A search behaves like a refresh: it starts again from page 1 and replaces the
                // rows.
                page=1;
                getsfzxNew();
                isshuax=true;
            }
        });
        //设置上拉加载
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        //设置下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getsfzxNew();
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // For example, with pagecount 4 and page 4, no request is made and the end of data
                // is reported.
                if (page < pagecount) {
                    page += 1;
                    getsfzxNew();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
        getsfzxNew();
    }

    private Dialog mWeiboDialog;

    private void getsfzxNew() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(SfzxNewsActivity.this, "数据请求中...");
        Map<String, String> hashMap = new HashMap<>();

        hashMap.put("page", String.valueOf(page));
        hashMap.put("pageSize", pageSize);
        // categoryid and title are both sent on every page, so paging stays inside the current
        // category and search.
        hashMap.put("categoryid", categoryid);
        hashMap.put("title", title);

        httpRequst(ConfigUtil.getHttpUrl(), "zxba_news_list", hashMap, 111);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Closed before the code is checked, so the dialog from getsfzxNew is dismissed for any
        // message.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        if (msg.what == 111) {
            JSONObject object = null;
            try {
                object = new JSONObject(msg.obj.toString());
                pagecount = object.getInt("pageCount");
                Gson gson = new Gson();

                List<NewsNews> zxnNews = gson.fromJson(object.getString("rows"), new TypeToken<List<NewsNews>>() {
                }.getType());

                setlistView(zxnNews);

            } catch (JSONException e) {
                e.printStackTrace();
                // Only a failed load-more lowers the page number, so that the same page is asked
                // for again; for example, page 3 fails and goes back to 2. Both PTR states are
                // then completed whichever request failed.
                if (!isshuax && page > 1) {
                    page--;
                }
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

        }
    }

    private void setlistView(List<NewsNews> list) {

        // The first reply creates the adapter around this.list. Later replies change that same
        // list in place and notify the adapter.
        if (adapter != null) {
            if (isshuax) {
                this.list.clear();
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                this.list.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // Copying into the field keeps one list shared by the adapter and the click handler.
            this.list.clear();
            this.list.addAll(list);
            adapter = new SfZxNewsAdpter(SfzxNewsActivity.this, this.list);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();

        }
        // A new listener is set after every reply and replaces the previous one. It reads the
        // shared list at click time.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewsNews news = SfzxNewsActivity.this.list.get(position);
                // opentype 0 opens NewsXxActivity with the news id. Any other value opens
                // NewsFileActivity: a value of 1 sends openfilepath as the "urlflie" extra, and
                // any other value sends the row's URL under that same key.
                if (news.getOpentype()==0){
                    Intent intent = new Intent(SfzxNewsActivity.this, NewsXxActivity.class);
                    intent.putExtra("id",news.getNewsid());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(SfzxNewsActivity.this, NewsFileActivity.class);
                    if (news.getOpentype()==1){
                        intent.putExtra("urlflie",news.getOpenfilepath());
                    }else {
                        intent.putExtra("urlflie",news.getUrl());
                    }
                    startActivity(intent);
                }

            }
        });

    }

    public void downFile(NewsNews news){
        Map<String, String> hashMap = new HashMap<>();
        if(news.getOpentype()==2){
            hashMap.put("address",news.getUrl());
        }else if(news.getOpentype()==1){
            hashMap.put("address",news.getOpenfilepath());
        }
    }
}
