/*
 * Shows a paged list of records fetched from the server, with pull-to-refresh and load-more.
 * getZxgjxb sends the current page and page size, and httpResponse parses the reply's pageCount
 * and rows. setlistView then builds the adapter on the first reply, or replaces or extends the
 * shared list according to isshuax. The fields page, pagecount and isshuax are shared by the
 * refresh and load-more callbacks and the reply handler. Tapping a row opens ZxgjxbPdfShowActivity
 * with that row's jlid and wjmc.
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
import com.elroren.excutecase.adapter.ZxgjxbAdpter;
import com.galbevo.net.cn.easysolve.entity.BmxtDaglAjstws;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZxgjxbActivity extends BaseActivity {
    private ListView listView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Number of the last requested page, starting at 1. It is sent as the page parameter and
     * decides whether load more may ask for another page.
     */
    int page = 1;
    String pageSize = "20";

    List<BmxtDaglAjstws> list = new ArrayList<>();

    ZxgjxbAdpter adapter;
    /**
     * Total page count from the last reply's pageCount. Load more stops once page reaches it.
     */
    int pagecount;
    /**
     * True when the pending reply answers a pull-to-refresh, so the list is replaced; false for
     * load more, so rows are appended.
     */
    boolean isshuax;

    private Dialog mWeiboDialog;//等待画面  

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));//设置状态栏颜色
        StatusUtil.setSystemStatus(this, true, false);//true表示paddingTop,false表示占位空间lightMode表示字体颜色改黑
        setContentView(R.layout.activity_zxgjxb_ydba);
        initViews();
    }

    private void initViews() {

        listView = (ListView) findViewById(R.id.listView);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at the first page, so its reply replaces the list
                // instead of extending it.
                page = 1;
                getZxgjxb();
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with pagecount 3, load more requests pages 2 and then 3. At page 3 it
                // calls loadMoreComplete(false) instead of sending a request.
                if (page < pagecount) {
                    page++;
                    getZxgjxb();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }


            }
        });

        getZxgjxb();
    }

    private void getZxgjxb() {

        // A loading dialog is opened for each request and closed at the top of httpResponse.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");

        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);

        // The 111 passed last is the code that httpResponse matches in msg.what.
        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_zxgjxb_list", map, 111);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        WeiboDialogUtils.closeDialog(mWeiboDialog);

        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // getInt throws JSONException when pageCount is missing, and then the rows are
                    // not read.
                    pagecount = jsonObject.getInt("pageCount");
                    Gson gson = new Gson();
                    List<BmxtDaglAjstws> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<BmxtDaglAjstws>>() {
                    }.getType());
                    setlistView(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a failed parse the pull-to-refresh indicator is stopped. For a failed
                    // load more, page is stepped back so the same page is asked for again on the
                    // next attempt.
                    if (isshuax) {
                        ptrClassicFrameLayout.refreshComplete();
                    } else if (page > 1) {
                        page--;
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                }
                break;
        }
    }

    //更新列表
    private void setlistView(List<BmxtDaglAjstws> data) {
        // The first reply builds the adapter on the shared list. Later replies change that same
        // list in place and only notify the adapter.
        if (adapter != null) {
            if (isshuax) {
                this.list.clear();
                this.list.addAll(data);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                this.list.addAll(data);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            this.list.clear();
            this.list.addAll(data);
            adapter = new ZxgjxbAdpter(this, this.list);
            listView.setAdapter(adapter);

            // The listener reads rows by position from the shared list, so it is set only once,
            // when the adapter is created.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // the adapter shows the field list, which grows on load more
                    Intent intent = new Intent(ZxgjxbActivity.this,ZxgjxbPdfShowActivity.class);
                    intent.putExtra("jlid",ZxgjxbActivity.this.list.get(position).getJlid());
                    intent.putExtra("wjmc",ZxgjxbActivity.this.list.get(position).getWjmc());
                    startActivity(intent);

                }
            });


        }


    }
}
