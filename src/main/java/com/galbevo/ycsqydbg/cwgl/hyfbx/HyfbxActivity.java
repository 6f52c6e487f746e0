/*
 * Shows a paged, pull-to-refresh list of approval items in three tabs (pending, done, draft), plus
 * a count for each tab, for the module, flow and code passed in the launching intent. intdata
 * reads the extras, and initView wires the tabs and the refresh and load-more handlers. Refresh,
 * load-more, onResume and the tab clicks set currentpage and isshuax before requesting data
 * through getlistdata and, except for tab clicks, getNum. Replies come back through httpResponse,
 * which fills the count labels or replaces or extends the list that HyfbxAdapter renders, then
 * passes the current tab's type to the adapter.
 */
package com.galbevo.ycsqydbg.cwgl.hyfbx;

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
import com.galbevo.ycsqydbg.cwgl.hyfbx.adapter.HyfbxAdapter;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HyfbxActivity extends BaseActivity implements View.OnClickListener {
    PtrClassicFrameLayout ptrClassicFrameLayout;
    ListView listView;
    Handler handler = new Handler();

    //我的会议费报销列表
    TextView textViewdb, textViewcg, textViewyb, textViewtitle, dbTextview, ybTextView;
    TextView tvDbNum, tvYbNum, tvCgNum;
    HyfbxAdapter adapter;
    /**
     * Backing list shared by reference with the adapter; httpResponse clears or extends this same
     * object, so the adapter sees the change after notifyDataSetChanged.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    /**
     * Last parsed list reply. Its page count decides whether load-more fetches another page. It
     * stays null until the first list reply arrives.
     */
    CcsqModel workFwListModle;
    /**
     * True when the next list reply should replace the rows (first page), false when it should be
     * appended (load-more).
     */
    boolean isshuax = true;
    /**
     * Zero-based page index. Requests send offset currentpage * pageSize, so page 2 with size 10
     * asks for rows from offset 20.
     */
    int currentpage = 0;
    int pageSize = 10;
    /*1是待办 2 是已办  0是草稿*/
    String type = "1";
    String moduleCode;
    String flowCode;
    /*页面标题*/
    String bt, ospdCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hyfbx_list);
        // Extras must be read before initView, which puts the title bt on screen.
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
        listView = (ListView) findViewById(R.id.listview);
        textViewtitle = (TextView) findViewById(R.id.title);
        dbTextview = (TextView) findViewById(R.id.dbtext);
        ybTextView = (TextView) findViewById(R.id.ybtext);
        tvDbNum = (TextView) findViewById(R.id.tvDbNum);
        tvYbNum = (TextView) findViewById(R.id.tvYbNum);
        tvCgNum = (TextView) findViewById(R.id.tvCgNum);
        textViewcg= (TextView) findViewById(R.id.tvCaoGgaoTabcolor);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);
        // Starts with the pending tab highlighted, matching the initial type "1".
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts at page 0 and marks the reply as a replacement.
                currentpage = 0;
                getlistdata(currentpage, pageSize, type);
                getNum(currentpage, pageSize, type);
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages are zero-based, so the last index is getPagecount() - 1. With 3 pages and
                // currentpage 1 it loads page 2; at page 2 the check fails and
                // loadMoreComplete(false) reports that nothing more can load.
                if (currentpage < workFwListModle.getPagecount() - 1) {

                    currentpage = currentpage + 1;
                    getlistdata(currentpage, pageSize, type);
                    getNum(currentpage, pageSize, type);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }


    /**
     * Requests one page of rows for the given tab type, newest first. The 22 passed here is the
     * value httpResponse matches in msg.what for this reply.
     */
    public void getlistdata(int currentpage, int pageSize, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode",moduleCode);
        map.put("flowCode",flowCode);
        map.put("spdCode",ospdCode);
        map.put("type",type);
        map.put("offset", currentpage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl+"/request.shtml", "ydbg_SpdSpxxList", map, 22, 1);
    }


    /**
     * Requests the per-tab counts with the same filters plus sort by jssj. httpResponse handles
     * the reply under 23.
     */
    private void getNum(int currentpage, int pageSize, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode",moduleCode);
        map.put("flowCode",flowCode);
        map.put("ospdCode",ospdCode);
        map.put("type",type);
        map.put("offset", currentpage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        map.put("sort", "jssj");

        httpRequst(ConfigUtil.ydbgurl +"/request.shtml", "ydbg_getDbAndYbCount", map, 23, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return to the screen. The first load therefore happens
        // here, and any return reloads page 0 of the current tab, replacing the rows.
        currentpage = 0;
        isshuax = true;
        getNum(currentpage, pageSize, type);
        getlistdata(currentpage, pageSize, type);



    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // The count reply must hold dbCount, ybCount and cgCount; a count of 5 shows as "(5)".
            // A missing key throws JSONException before any label is set, so all three labels keep
            // their old text.
            case 23: {
                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    String dbCount = data.getString("dbCount");
                    String ybCount = data.getString("ybCount");
                    String cgCount = data.getString("cgCount");
                    tvDbNum.setText("(" + dbCount + ")");
                    tvYbNum.setText("(" + ybCount + ")");
                    tvCgNum.setText("(" + cgCount+ ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            }
            case 22: {
                try {

                    JSONObject js = new JSONObject(msg.obj.toString());
                    String data = js.getString("data");
                    // The page rows arrive as a string under "data" and are parsed by CcsqModel;
                    // pageSize is stored on the model.
                    workFwListModle = CcsqModel.objectFromData(data);
                    workFwListModle.setPageSize(pageSize);
                    // Once an adapter exists, a first-page reply replaces the rows and ends the
                    // refresh spinner, while a load-more reply appends them.
                    if (adapter != null) {
                        if (isshuax) {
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

                        // The first reply creates the adapter over the shared list.
                        list.addAll(workFwListModle.getRows());

                        adapter = new HyfbxAdapter(this, list);
                        listView.setAdapter(adapter);
                    }
                    // The adapter picks its labels and click behaviour by type, so it is told the
                    // tab of every reply.
                    adapter.setType(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more steps currentpage back, e.g. from 2 to 1, so the next
                    // load-more asks for the same page again. Both spinners are then stopped.
                    if (!isshuax && currentpage > 0) {
                        currentpage--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {

        // Each tab highlights itself and sets type. It resets to page 0 as a replacement and
        // re-enables load-more before fetching the first 10 rows.
        if (v.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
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
            getlistdata(0, 10, type);

        }
        if (v.getId() == R.id.cgtab) {
            textViewcg.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10, type);

        }
        if (v.getId() == R.id.iv_back) {
            finish();
        }

    }
}
