/*
 * Shows a paged list of rows split over three tabs with their counts, and lets the user refresh,
 * load further pages, switch tabs or start a new entry. The module, flow and form codes and the
 * title come from the launching intent in intdata, which runs before initView and before any
 * request. Requests go through httpRequst with code 22 for a list page and code 23 for the tab
 * counts, and httpResponse handles each reply by that code. currentpage, type and isshuax are
 * shared between the request methods and the reply handler. They decide which page is asked for
 * and whether the reply replaces or extends list.
 */
package com.galbevo.ycsqydbg.cwgl.qtjfys;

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
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.cwgl.qtjfys.adapter.QtgyjfysAdapter;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QtgyjfysActivity extends BaseActivity implements View.OnClickListener {
    TextView textViewyb;
    TextView textViewtitle;
    TextView textViewdb;
    TextView dbTextview, ybTextView;

    ListView listView;
    String moduleCode;
    String flowCode;
    String ospdCode;
    Handler handler = new Handler();
    /**
     * Shared with the adapter: rows are added here in place and the adapter is then notified.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();

    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * True when the next list reply should replace the rows (refresh, tab switch, resume). False
     * when it should be appended (load more).
     */
    boolean isshuax = true;
    /**
     * Zero-based page index; the offset sent is currentpage * pageSize.
     */
    int currentpage = 0;
    int pageSize = 10;
    /**
     * Holds the last parsed list reply, whose page count limits load more. It stays null until the
     * first list reply arrives.
     */
    CcsqModel workFwListModle;
    QtgyjfysAdapter adapter;
    /**
     * Set to "1" for the dbtab, "2" for the ybtab and "0" for the cgtab. It is sent as the type
     * parameter and passed to the adapter.
     */
    String type = "1";

    TextView tvDbNum;
    TextView tvYbNum;
    TextView tvCaoGaoNum;
    TextView tvCaoGgaoTabcolor, tvAddQiTaJingFei;
    String bt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qtgyjfys_list);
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
        textViewdb = findViewById(R.id.dbtabcolor);
        textViewyb = findViewById(R.id.ybtabcolor);
        listView = findViewById(R.id.listview);
        textViewtitle = findViewById(R.id.title);
        dbTextview = findViewById(R.id.dbtext);
        ybTextView = findViewById(R.id.ybtext);
        tvDbNum = (TextView) findViewById(R.id.tvDbNum);
        tvYbNum = (TextView) findViewById(R.id.tvYbNum);
        tvCaoGgaoTabcolor = findViewById(R.id.tvCaoGgaoTabcolor);
        tvCaoGaoNum = (TextView) findViewById(R.id.tvCgNum);
        tvAddQiTaJingFei = (TextView) findViewById(R.id.tvAddQiTaJingFei);
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);

        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);




        // Starts with dbtab highlighted to match the initial type "1". The selected tab uses
        // color_43a1fc and the others white.
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull to refresh starts again from page 0, reloads the counts and switches to
                // replace mode.
                currentpage = 0;
                getlistdata(currentpage, pageSize,type);
                getNum(currentpage,pageSize,type);
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Loads the next page only while one remains. With a page count of 3, pages 0, 1
                // and 2 load, and a call at page 2 ends load more with loadMoreComplete(false).
                // This reads workFwListModle, so it relies on a list reply having arrived.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage = currentpage + 1;
                    getlistdata(currentpage, pageSize,type);
                    getNum(currentpage,pageSize,type);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });
        tvAddQiTaJingFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the entry form as a new record (iscreate "1") for a fixed form code.
                Intent intent = new Intent(QtgyjfysActivity.this, AddQiTaJingFeiXxActivity.class);
                intent.putExtra("iscreate", "1");
                intent.putExtra("spdCode", "OA_SPD_CWGL_QTGWJFYS");
                startActivity(intent);
            }
        });
    }

    /**
     * Requests one page of rows in descending order. For example, page 2 with a page size of 10
     * sends offset 20 and limit 10.
     */
    public void getlistdata(int page, int pagesize,String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("spdCode", ospdCode);
        map.put("type", type);
        map.put("offset", page * pagesize);
        map.put("limit", pagesize);
        map.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, 22, 1);
    }

    /**
     * Requests the three tab counts. Unlike getlistdata, it sends the form code under ospdCode and
     * adds a sort on jssj.
     */
    private void getNum(int currentpage, int pagesize,String type){
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", type);
        map.put("offset", currentpage * pagesize);
        map.put("limit", pagesize);
        map.put("order", "desc");
        map.put("sort", "jssj");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", map, 23, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 0 and the counts every time the screen comes back to the front, so changes
        // made on screens opened from here are shown.
        currentpage = 0;
        isshuax = true;
        getNum(currentpage, pageSize,type);
        getlistdata(currentpage,pageSize,type);
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what) {
            case 22:
                try {
                    JSONObject response = new JSONObject(message.obj.toString());
                    String data = response.getString("data");
                    workFwListModle = CcsqModel.objectFromData(data);
                    // pageSize is written into the parsed model after parsing.
                    workFwListModle.setPageSize(this.pageSize);
                    // Before the first reply there is no adapter, so the rows are added and the
                    // adapter is created. Later replies either replace the rows (isshuax) and
                    // close the refresh indicator, or append them and close load more.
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
                        list.addAll(workFwListModle.getRows());
                        adapter = new QtgyjfysAdapter(this, list);
                        listView.setAdapter(adapter);
                    }
                    // The adapter receives the current tab type after every list reply, so item
                    // rendering and tap handling follow the selected tab.
                    adapter.setType(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When a load-more reply fails to parse, currentpage steps back so the next
                    // load more asks for the same page again. For example, a failed page 1 returns
                    // currentpage to 0. Both indicators are closed either way.
                    if (!isshuax && currentpage > 0) {
                        currentpage--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 23:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // Each count is shown in parentheses, so a dbCount of 5 shows as "(5)". A
                    // missing key throws, so the labels after it keep their previous text.
                    tvDbNum.setText("(" + jsonObject.getString("dbCount")+")");
                    tvYbNum.setText("(" + jsonObject.getString("ybCount")+")");
                    tvCaoGaoNum.setText("(" + jsonObject.getString("cgCount")+")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click highlights its tab, sets type, resets to page 0 in replace mode and
        // reloads the list with a page size of 10. The counts are not reloaded here.
        if (v.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type = "1";
            isshuax = true;
            currentpage = 0;
            // loadMoreComplete(true) marks that more can load again, in case another tab had
            // reached its last page.
            ptrClassicFrameLayout.loadMoreComplete(true);
            getlistdata(currentpage, 10, type);
        }
        if (v.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type = "2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10, type);
        }
        if (v.getId() == R.id.cgtab) {
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10, type);
        }
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }
    }

}
