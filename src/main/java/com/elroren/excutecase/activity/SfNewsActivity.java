/*
 * Shows a paged list of news rows with pull-to-refresh and load-more. Each page is requested
 * through BaseActivity.httpRequst with the "zxba_zxn_list" method and request code 111, and the
 * reply comes back through httpResponse. page and pagecount decide whether another page may be
 * loaded. isshuax decides whether setlistView replaces the rows (refresh) or appends to them
 * (load-more). Tapping a row opens SfNewsWebActivity with that row's URL as the "news" extra.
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

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.adapter.SfNewsAdpter;
import com.elroren.excutecase.entity.ZxydbaZxnNewsModel;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SfNewsActivity extends BaseActivity {

    private ListView listView;
    SfNewsAdpter adapter;
    /**
     * Holds the 1-based page number of the latest request. It is reset to 1 on refresh, raised by
     * load-more, and lowered again when a load-more reply cannot be parsed.
     */
    int page=1;
    String pageSize="20";
    /**
     * Shared with the adapter once it exists: setlistView changes this same list in place and then
     * notifies the adapter, and the click handler reads rows from it.
     */
    List<ZxydbaZxnNewsModel> list=new ArrayList<>();
    /**
     * Total number of pages, read from "pageCount" in each reply. It is 0 until the first reply,
     * so load-more reports no more data until then.
     */
    int pagecount;
    /**
     * True after a pull-to-refresh and false after a load-more. It tells the reply handling
     * whether to replace or append rows and which PTR state to complete.
     */
    boolean isshuax;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this,true,false);
        setContentView(R.layout.activity_sfnews_ydba);
        initViews();
    }

    private void initViews() {
        listView=(ListView) findViewById(R.id.listView);
        ptrClassicFrameLayout = (PtrClassicFrameLayout)findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //设置上拉加载
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        //设置下拉刷新
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh always starts again from the first page, whatever page was reached
                // before.
                page=1;
                getZxgjxb();
                isshuax=true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Only asks for another page while one remains. For example, with pagecount 3 and
                // page 2 it requests page 3; at page 3 it stops.
                if (page< pagecount){
                    page+=1;
                    getZxgjxb();
                    isshuax=false;
                }else {
                    // Ends the load-more state without a request and reports that there is no
                    // further data.
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
        getZxgjxb();
    }

    /**
     * Holds only the most recent loading dialog. httpResponse closes whichever dialog this field
     * points to when a reply arrives.
     */
    private Dialog mWeiboDialog;

    private void getZxgjxb() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(SfNewsActivity.this, "数据请求中...");
        Map<String, String> hashMap = new HashMap<>();


        hashMap.put("page",String.valueOf(page));
        hashMap.put("pageSize", pageSize);

        // Request code 111 is the value httpResponse checks to recognise the reply to this call.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_zxn_list", hashMap, 111);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // The dialog is closed for every message, before the code is checked, so the dialog from
        // getZxgjxb does not stay open when other codes arrive.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        // Other message codes are ignored. If the JSON is bad, the rows stay as they were and
        // the refresh and load-more states are completed.
        if (msg.what==111){
            JSONObject object = null;
            try {
                object = new JSONObject(msg.obj.toString());
                pagecount = object.getInt("pageCount");
                Gson gson = new Gson();

                List<ZxydbaZxnNewsModel> zxnNews = gson.fromJson(object.getString("rows"), new TypeToken<List<ZxydbaZxnNewsModel>>() {
                }.getType());

                setlistView(zxnNews);

            } catch (JSONException e) {
                e.printStackTrace();
                // On a failed refresh only the refresh animation is stopped. On a failed load-more
                // the page number goes back down, so the next load-more asks for the same page
                // again; for example, page 3 fails, page returns to 2, and the next attempt
                // requests 3.
                if (isshuax) {
                    ptrClassicFrameLayout.refreshComplete();
                } else if (page > 1) {
                    page -= 1;
                }
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

        }
    }

    private void setlistView(List<ZxydbaZxnNewsModel> list) {

        // The first reply creates the adapter. Later replies only change the shared list and
        // notify the adapter.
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
            // The adapter wraps this.list itself rather than the parsed list, so later clear and
            // addAll calls on the field are what the adapter shows.
            this.list.clear();
            this.list.addAll(list);
            adapter = new SfNewsAdpter(SfNewsActivity.this, this.list);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
            // The click handler is registered only once, when the adapter is created. It reads the
            // field at click time, so rows appended later are covered too.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent1=new Intent(SfNewsActivity.this,SfNewsWebActivity.class);
                    intent1.putExtra("news",SfNewsActivity.this.list.get(position).getUrl());
                    startActivity(intent1);
                }
            });

        }

    }
}
