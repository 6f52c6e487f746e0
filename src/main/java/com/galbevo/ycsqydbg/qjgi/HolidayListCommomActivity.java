/*
 * Shows a paged, pull-to-refresh list of records loaded from the server, with three tabs that
 * choose the record type. onCreate takes the module, flow and form codes and the title from the
 * Intent. Data flows from getlistdata through httpRequst to httpResponse, which parses the reply
 * and fills one list shared with the adapter. currentpage and isshuax are shared between the
 * request side and the reply side: the first holds the page last asked for, the second decides
 * whether the reply replaces the rows or is appended to them.
 */
package com.galbevo.ycsqydbg.qjgi;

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

public class HolidayListCommomActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that tags this screen's list request; httpResponse acts only on messages whose
     * what matches it.
     */
    private static final int USE_CAR_LIST = 0x208;
    TextView textViewyb, textViewdb, textViewcg, textViewtitle;
    ListView listView;
    WorkSwAdapter adapter;
    WorkSwListModle workFwListModle;
    TextView addycsq;
    /**
     * 1 待办 2已办 0 草稿箱
     */
    String type = "1";
    Handler handler = new Handler();
    /**
     * The adapter is built on this instance, and each reply only clears or extends it before
     * notifying the adapter.
     */
    List<WorkSwListModle.RowsModle> list = new ArrayList<>();
    PtrClassicFrameLayout ptrClassicFrameLayout;
    String moduleCode, ospdCode, flowCode, bt;
    /**
     * Replace (true) or append (false) mode for the next reply; set by refresh, resume, tab clicks
     * and load-more.
     */
    boolean isshuax = true;
    /**
     * Zero-based page index; page n starts at row n * pageSize.
     */
    int currentpage = 0;
    int pageSize = 10;
    TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjgl_commom_list);
        // Must run before initView, which shows bt as the title.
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
        tvTips = findViewById(R.id.tvTips);
        addycsq = findViewById(R.id.addycsq);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // The initial highlight marks the type-1 tab, the starting value of type.
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        ptrClassicFrameLayout.setLoadMoreEnable(true);//加载更多使能
        textViewtitle.setText(bt);


        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull back to the top reloads the first page of the current type.
                currentpage = 0;
                getlistdata(currentpage, pageSize, type);
                isshuax = true;

            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Stops at the last zero-based page: with getPagecount() 4, requests continue up
                // to currentpage 3, after which loadMoreComplete(false) is reported and no request
                // is sent. Uses the page count from the latest parsed reply.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(currentpage, pageSize, type);
                    isshuax = false;

                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

        // Opens the add screen in create mode with a fixed form code.
        addycsq.setOnClickListener(v -> {
            Intent intent = new Intent(HolidayListCommomActivity.this, AddHolidayCommonActivity.class);
            intent.putExtra("iscreate", "1");
            intent.putExtra("spdCode", "OA_SPD_HQGL_QJD");
            startActivity(intent);

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so it performs the first load and reloads page 0
        // whenever the user comes back to this screen.
        isshuax = true;
        currentpage = 0;
        getlistdata(currentpage, pageSize, type);
    }

    /**
     * 获取数据
     */
    public void getlistdata(int page, int pageSize, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", type);

        // Page 1 with pageSize 10 gives offset 10 and limit 10, the second block of ten rows,
        // newest first.
        map.put("offset", page * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, USE_CAR_LIST, 1);
    }

    @Override
    public void httpResponse(Message msg) {
        if (msg.what == USE_CAR_LIST) {
            try {
                JSONObject object = new JSONObject(msg.obj.toString());
                // The model is rebuilt from the "data" string on each reply; its page count drives
                // the load-more check.
                workFwListModle = WorkSwListModle.objectFromData(object.getString("data"));
                workFwListModle.setPageSize(pageSize);
                // Later replies reuse the existing adapter; only the first reply, when adapter is
                // still null, builds it over the shared list.
                if (adapter != null) {

                    // Replace mode clears old rows so a new tab or refresh does not mix with
                    // earlier results; ending both indicators re-enables load-more.
                    if (isshuax) {
                        list.clear();
                        list.addAll(workFwListModle.getRows());
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    } else {
                        // Append mode keeps earlier pages and adds the new rows below them.
                        list.addAll(workFwListModle.getRows());
                        adapter.notifyDataSetChanged();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    list.addAll(workFwListModle.getRows());
                    adapter = new WorkSwAdapter(HolidayListCommomActivity.this, list);
                    listView.setAdapter(adapter);
                }
                // With zero rows, tvTips replaces the list container; any rows restore it.
                if (list.size() == 0) {
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                } else {
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                }

                // Tells the adapter which type the rows belong to after every successful reply.
                adapter.setType(type);
            } catch (JSONException e) {
                // If the reply cannot be parsed, the old rows stay on screen and the refresh and
                // load-more indicators are stopped anyway.
                e.printStackTrace();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Tab clicks share one pattern: highlight the chosen tab, set type, go back to page 0 in
        // replace mode, then reload with a page size of 10.
        if (v.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            type = "1";
            isshuax = true;
            currentpage = 0;
            ptrClassicFrameLayout.loadMoreComplete(true);// 重置加载更多header信息
            getlistdata(currentpage, 10, type);
        }
        if (v.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            type = "2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);// 重置加载更多header信息
            currentpage = 0;
            getlistdata(0, 10, type);
        }
        if (v.getId() == R.id.cgtab) {
            textViewcg.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);// 重置加载更多header信息
            currentpage = 0;
            getlistdata(0, 10, type);

        }
        // The back icon finishes this screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
