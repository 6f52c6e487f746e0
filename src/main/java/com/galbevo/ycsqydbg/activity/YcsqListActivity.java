/*
 * Shows a paged list of WorkSwListModle rows in three tabs, fetched with ydbg_SpdSpxxList using
 * the moduleCode, flowCode and ospdCode intent extras. Each fetch sends the current tab's type and
 * an offset of page times limit. onResume, pull-to-refresh and tab switches go back to page 0 and
 * mark the next reply to replace the list, while load-more asks for the next page and marks it to
 * be appended. httpResponse parses each reply, merges its rows into list according to isshuax, and
 * shows a tips view instead of the list when it is empty.
 */
package com.galbevo.ycsqydbg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.WorkSwAdapter;
import com.galbevo.ycsqydbg.model.WorkSwListModle;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YcsqListActivity extends BaseActivity implements View.OnClickListener {

    TextView textViewyb, textViewdb, textViewcg, textViewtitle, addycsq, tvTips;
    ListView listView;
    WorkSwAdapter adapter;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Read from intent extras in intdata, which runs before initView so that bt is set when the
     * title is shown.
     */
    String moduleCode, flowCode, ospdCode, bt;
    private static final int USE_CAR_LIST = 520;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clgl_ycsqlist);
        intdata();
        initView();

    }

    public void intdata() {
        Intent intent = getIntent();
        moduleCode = intent.getStringExtra("moduleCode");
        flowCode = intent.getStringExtra("flowCode");
        ospdCode = intent.getStringExtra("ospdCode");
        bt = intent.getStringExtra("title");
    }


    public void initView() {
        textViewdb = (TextView) findViewById(R.id.dbtabcolor);
        textViewyb = (TextView) findViewById(R.id.ybtabcolor);
        textViewcg = (TextView) findViewById(R.id.cgtabcolor);
        listView = (ListView) findViewById(R.id.listview);
        textViewtitle = (TextView) findViewById(R.id.title);
        tvTips = (TextView) findViewById(R.id.tvTips);
        addycsq = (TextView) findViewById(R.id.addycsq);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The screen starts with dbtab highlighted, matching the default type "1".
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh starts again at page 0 and marks the reply to replace the list.
                currentpage = 0;
                getlistdata(currentpage, 10, type);
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages count from 0. With pagecount 3, load-more fetches pages 1 and 2; at page 2
                // the check 2 < 2 fails, so it reports no more data with loadMoreComplete(false).
                // It reads workFwListModle from an earlier reply.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage = currentpage + 1;
                    getlistdata(currentpage, 10, type);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
        // Opens the create screen; when the user comes back, onResume reloads page 0 of the
        // current tab.
        addycsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YcsqListActivity.this, AddYcsqXxActivity.class);
                intent.putExtra("iscreate", "1");
                intent.putExtra("spdCode", "OA_SPD_CLGL_YCSQ");
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs the first time the screen is shown and on every return to it, each time replacing
        // the list with page 0.
        currentpage = 0;
        isshuax = true;
        getlistdata(currentpage, pageSize, type);
    }

    public void getlistdata(int page, int limit, String type1) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", type1);
        // offset is a row count, not a page number: page 2 with limit 10 sends offset 20.
        map.put("offset", page * limit);
        map.put("limit", limit);
        map.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, USE_CAR_LIST, 1);
    }

    /**
     * The last parsed reply; its pagecount decides whether load-more can fetch another page.
     */
    WorkSwListModle workFwListModle;
    Handler handler = new Handler();
    /**
     * The rows the adapter shows. The list is passed to WorkSwAdapter's constructor once and is
     * then changed in place, with notifyDataSetChanged after each change.
     */
    List<WorkSwListModle.RowsModle> list = new ArrayList<>();
    int currentpage = 0,pageSize=10;
    /**
     * True when the next reply should replace the list and false when it should be appended; set
     * by refresh, tab switches, onResume and load-more.
     */
    boolean isshuax=true;

    @Override
    public void httpResponse(Message msg) {

        if (msg.what == USE_CAR_LIST) {

            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                String data = jsonObject.getString("data");
                workFwListModle = WorkSwListModle.objectFromData(data);
                workFwListModle.setPageSize(pageSize);
                // If an adapter already exists, the reply either replaces or extends list; the
                // first reply instead fills list and creates the adapter.
                if (adapter != null) {
                    if (isshuax) {
                        list.clear();
                        list.addAll(workFwListModle.getRows());
                        // Stops the pull indicator and passes true, so load-more is available
                        // again after a replacement.
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    } else {
                        list.addAll(workFwListModle.getRows());
                        adapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    list.addAll(workFwListModle.getRows());
                    adapter = new WorkSwAdapter(YcsqListActivity.this, list);
                    listView.setAdapter(adapter);
                }
                // An empty list, such as a tab with no rows, hides the pull-to-refresh container
                // and shows tvTips instead.
                if (list.size() == 0) {
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                }
                adapter.setType(type);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply still stops both indicators, so refresh and load-more do not
                // stay in progress.
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }
    }

    /**
     * The tab type sent as the type parameter: "1" for dbtab (the default), "2" for ybtab and "0"
     * for cgtab.
     */
    String type = "1";

    @Override
    public void onClick(View v) {
        // Each tab highlights itself, sets the other two to white, and starts a replacing fetch of
        // page 0. It calls loadMoreComplete(true) so load-more works again even if the previous
        // tab had reached its last page.
        if (v.getId() == R.id.dbtab) {

            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            type = "1";
            isshuax = true;
            currentpage = 0;
            ptrClassicFrameLayout.loadMoreComplete(true);
            getlistdata(currentpage, 10, type);
        }
        if (v.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            type = "2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(currentpage, 10, type);
        }
        if (v.getId() == R.id.cgtab) {
            textViewcg.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(currentpage, 10, type);
        }
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

}
