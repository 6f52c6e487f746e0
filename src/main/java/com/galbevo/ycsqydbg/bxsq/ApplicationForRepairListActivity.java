/*
 * Shows a paged list from "ydbg_SpdSpxxList", with three tabs that set type to "1", "2" or "0",
 * plus pull-to-refresh and load-more. The fields currentpage, isshuax and type are shared state:
 * they are set before getlistdata is called, and httpResponse reads isshuax to choose between
 * replacing and appending rows. onResume reloads page 0 of the current tab. The add button opens
 * AddApplicationForRepairActivity as a new entry.
 */
package com.galbevo.ycsqydbg.bxsq;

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

/**
 * 报修申请列表
 */
public class ApplicationForRepairListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Highlight bars for the three tabs; the selected one gets color_43a1fc and the others white.
     */
    TextView textViewcg;
    Handler handler = new Handler();
    TextView textViewtitle;
    ListView listView;
    TextView tvTips;
    TextView textViewdb;
    TextView textViewyb;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    List<WorkSwListModle.RowsModle> list = new ArrayList<>();
    String moduleCode;
    String flowCode;
    String ospdCode;
    TextView addycsq;
    /**
     * Latest page reply; loadMore compares currentpage with its page count.
     */
    WorkSwListModle workFwListModle;
    String bt;

    private static final int USE_CAR_LIST = 520;
    /**
     * True makes the next reply replace the list (refresh or tab switch); false makes it append
     * (load more).
     */
    boolean isshuax = true;
    /**
     * Zero-based page index; the request offset is currentpage * pageSize.
     */
    int currentpage = 0;
    int pageSize = 10;
    /**
     * Starts as "1", matching the dbtab bar that initView highlights.
     */
    String type = "1";
    WorkSwAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clgl_ycsqlist);
        // intdata must run first because initView sets the title from bt.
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
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);

        findViewById(R.id.cgtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down always restarts at page 0 of the current type.
                currentpage = 0;
                getlistdata(currentpage, pageSize, type);
                isshuax = true;// 下拉刷新

            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages run from 0 to pagecount - 1. With pagecount 3 and currentpage 2 no request
                // is made, and loadMoreComplete(false) marks the end.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(currentpage, pageSize, type);
                    isshuax = false;// 上拉加载

                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);

                }
            }
        });
        addycsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplicationForRepairListActivity.this, AddApplicationForRepairActivity.class);
                intent.putExtra("iscreate", "1");
                intent.putExtra("spdCode", "OA_SPD_CLGL_CLBX");
                startActivity(intent);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the add screen therefore shows the current tab again from its first page.
        currentpage = 0;
        isshuax = true;
        getlistdata(currentpage, pageSize, type);
    }

    /**
     * 获取维修列表
     *
     * @param currentPage 页码
     * @param pageSize    每页条数
     * @param type        列表类型
     */
    public void getlistdata(int currentPage, int pageSize, String type) {
        // Raw map because offset and limit are ints next to strings. For example, page 2 with size
        // 10 sends offset 20, limit 10, newest first.
        Map map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", type);
        map.put("offset", currentPage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, USE_CAR_LIST, 1);
    }

    @Override
    public void httpResponse(Message msg) {
        // Replies with any other code are ignored.
        if (msg.what == USE_CAR_LIST) {
            try {
                workFwListModle = WorkSwListModle.objectFromData(new JSONObject(msg.obj.toString()).getString("data"));
                workFwListModle.setPageSize(pageSize);
                // The first reply creates the adapter over the shared list. Later replies change
                // that same list in place and notify it.
                if (adapter != null) {
                    if (isshuax) {
                        // Refresh clears before adding, so page 0 is not appended to rows already
                        // shown. loadMoreComplete(true) re-enables load-more after a possible
                        // earlier end.
                        list.clear();
                        list.addAll(workFwListModle.getRows());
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
                    adapter = new WorkSwAdapter(ApplicationForRepairListActivity.this, list);
                    listView.setAdapter(adapter);
                }
                // An empty result hides the whole list container and shows tvTips instead.
                if (list.size() == 0) {
                    ptrClassicFrameLayout.setVisibility(View.GONE);

                    tvTips.setVisibility(View.VISIBLE);
                } else {

                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);

                    tvTips.setVisibility(View.GONE);
                }
                // Passes the current tab type to the adapter on every successful reply.
                adapter.setType(type);


            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure stops both spinners and leaves the current rows unchanged.
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Each tab highlights itself, sets its type, resets to page 0 in replace mode, re-enables
        // load-more and requests the first 10 rows.
        if (view.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            type = "1";
            isshuax = true;
            currentpage = 0;
            ptrClassicFrameLayout.loadMoreComplete(true);
            getlistdata(currentpage, 10, type);
        }
        if (view.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            type = "2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10, type);
        }
        if (view.getId() == R.id.cgtab) {
            textViewcg.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";

            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10, type);
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }

    }

}
