/*
 * Shows a paged, pull-to-refresh list of approval records for one of three tabs (type "1", "2" or
 * "0") and per-tab counts, rendered through DwjqtjfbxAdapter. intdata reads the request codes from
 * the launching Intent. getlistdata and getNum pass them to httpRequst with request codes 22 and
 * 23, and httpResponse dispatches the replies on message.what. The fields currentpage, isshuax and
 * type are shared by refresh, load-more, tab clicks and the response handler. isshuax decides
 * whether a list reply replaces the rows or appends to them.
 */
package com.galbevo.ycsqydbg.cwgl.dwjqtbx;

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
import com.galbevo.ycsqydbg.cwgl.dwjqtbx.adapter.DwjqtjfbxAdapter;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DwjqtjfbxActivity extends BaseActivity implements View.OnClickListener {
    /**
     * moduleCode, flowCode and ospdCode come from the Intent in intdata and are sent with both the
     * list request and the count request.
     */
    String moduleCode;
    String flowCode;
    String ospdCode;
    String bt;
    TextView textViewtitle;
    Handler handler = new Handler();
    /**
     * This same list instance is handed to the adapter on the first list reply, so clearing or
     * adding here changes what the ListView shows once notifyDataSetChanged runs.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    ListView listView;
    /**
     * 刷新加载框架
     */
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * True means the next list reply replaces the rows (refresh, tab switch, resume); false means
     * it appends them (load more).
     */
    boolean isshuax = true;

    //当前页数
    int currentpage = 0;
    /**
     * Offset is currentpage * pageSize, so page 2 requests rows starting at offset 20.
     */
    int pageSize = 10;
    /**
     * Stays null until the first list reply parses; httpResponse uses that null to decide whether
     * to create the adapter.
     */
    DwjqtjfbxAdapter adapter;
    //数据模型
    CcsqModel workFwListModle;

    TextView textViewdb;
    TextView dbTextview;
    TextView ybTextView;
    TextView textViewyb;
    TextView tvDbNum;
    TextView tvYbNum;
    TextView tvCaoGgaoTabcolor;
    TextView tvCaoGaoNum;

    // 流程类型
    String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dwjqtjfbx_list);
        // intdata runs first because initView sets the title from bt, and every request reads the
        // codes it stores.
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

        tvCaoGgaoTabcolor = (TextView) findViewById(R.id.tvCaoGgaoTabcolor);
        tvCaoGaoNum = (TextView) findViewById(R.id.tvCgNum);
        findViewById(R.id.cgtab).setOnClickListener(this);
        tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        // The pending tab starts highlighted, matching the initial type "1".
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts at page 0 in replace mode and reloads the counts too.
                currentpage = 0;
                getlistdata(currentpage, pageSize, type);
                getNum(currentpage, pageSize, type);
                isshuax = true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // workFwListModle holds the last parsed reply, and getPagecount() - 1 is the last
                // zero-based page. With pagecount 3, pages 0 to 2 load, and at page 2
                // loadMoreComplete(false) stops further loading.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(currentpage, pageSize, type);
                    getNum(currentpage, pageSize, type);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

    }

    public void getlistdata(int currpage, int pagesize, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        // The list request sends the code under "spdCode", while getNum sends the same value under
        // "ospdCode".
        map.put("spdCode", ospdCode);
        map.put("type", type);
        map.put("offset", currpage * pagesize);
        map.put("limit", pagesize);
        map.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, 22, 1);
    }

    /**
     * Asks for the three tab counts; the reply fills tvDbNum, tvYbNum and tvCaoGaoNum in
     * httpResponse case 23.
     */
    private void getNum(int currpage, int pagesize, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", type);
        map.put("offset", currpage * pagesize);
        map.put("limit", pagesize);
        map.put("order", "desc");
        map.put("sort", "jssj");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", map, 23, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the first load happens here. The list restarts from the
        // first page in replace mode.
        currentpage = 0;
        isshuax = true;
        getNum(currentpage, pageSize, type);
        getlistdata(currentpage, pageSize, type);
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what) {
            case 23:
                try {
                    // Expects dbCount, ybCount and cgCount keys; a missing key throws
                    // JSONException and leaves the earlier counts on screen.
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    tvDbNum.setText("(" + jsonObject.getString("dbCount") + ")");
                    tvYbNum.setText("(" + jsonObject.getString("ybCount") + ")");
                    tvCaoGaoNum.setText("(" + jsonObject.getString("cgCount") + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // The "data" field is read as a string and parsed by CcsqModel.objectFromData,
                    // which replaces the model load-more reads its page count from.
                    workFwListModle = CcsqModel.objectFromData(jsonObject.getString("data"));
                    workFwListModle.setPageSize(pageSize);
                    // On the first reply the rows are added and the adapter is built over the
                    // shared list; later replies replace or append depending on isshuax.
                    if (adapter != null) {

                        if (isshuax) {
                            list.clear();
                            list.addAll(workFwListModle.getRows());
                            // refreshComplete ends the pull indicator, and loadMoreComplete(true)
                            // lets load-more fire again.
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
                        adapter = new DwjqtjfbxAdapter(this, list);
                        listView.setAdapter(adapter);
                    }
                    // The adapter's type follows the activity's, so rows render and open according
                    // to the current tab.
                    adapter.setType(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If a load-more reply fails to parse, the page counter steps back so the next
                    // loadMore requests the same page again.
                    if (!isshuax && currentpage > 0) {
                        currentpage--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab click highlights its own tab, sets type, and resets to page 0 in replace mode;
        // only the list is re-requested, not the counts.
        if (view.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type = "1";
            isshuax = true;
            currentpage = 0;
            // Re-enables load-more, which may have been turned off when the previous tab reached
            // its last page.
            ptrClassicFrameLayout.loadMoreComplete(true);
            getlistdata(currentpage, 10, type);
        }
        if (view.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type = "2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10, type);
        }
        if (view.getId() == R.id.cgtab) {
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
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
