/*
 * Lists paged records for one of three tabs (draft "0", to-do "1", done "2") and shows a count for
 * each tab. Launch extras give the module, flow and approval codes and the title. Each list page
 * and the tab counts are requested through httpRequst under codes 22 and 23, which httpResponse
 * handles. The fields type, currentpage and isshuax are shared by pull-to-refresh, load-more, tab
 * clicks and onResume. Together they decide which tab and offset to request and whether the next
 * page-22 response replaces or extends the shared list.
 */
package com.galbevo.ycsqydbg.cwgl.pxfbx;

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
import com.galbevo.ycsqydbg.cwgl.pxfbx.adapter.PxfbxAdapter;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PxfbxActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvAddPeiXunFei;
    TextView textViewdb;
    TextView textViewyb;
    TextView tvCaoGgaoTabcolor;
    ListView listView;
    TextView textViewtitle;
    String moduleCode;
    String flowCode;
    String ospdCode;
    String bt;
    TextView dbTextview;
    TextView ybTextView;
    PxfbxAdapter adapter;
    Handler handler = new Handler();
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * True means the next list response replaces the list. False means it is appended as the
     * following page.
     */
    boolean isshuax = true;
    CcsqModel workFwListModle;
    /**
     * Zero-based page index. The request offset is currentpage * pageSize, so page 2 asks for
     * offset 20.
     */
    int currentpage = 0;
int pageSize=10;
    TextView tvDbNum,tvYbNum,tvCaoGaoNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pxfbx_list);
        // Extras are read before initView because initView sets the title from bt.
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
    String type="1";//0草稿1待办2已办
    public void initView() {
        textViewdb = (TextView) findViewById(R.id.dbtabcolor);
        textViewyb = (TextView) findViewById(R.id.ybtabcolor);
        listView = (ListView) findViewById(R.id.listview);
        textViewtitle = (TextView) findViewById(R.id.title);
        dbTextview = (TextView) findViewById(R.id.dbtext);
        ybTextView = (TextView) findViewById(R.id.ybtext);
        tvDbNum = (TextView) findViewById(R.id.tvDbNum);
        tvYbNum = (TextView) findViewById(R.id.tvYbNum);
        tvCaoGgaoTabcolor=findViewById(R.id.tvCaoGgaoTabcolor);
        tvCaoGaoNum=findViewById(R.id.tvPeiXunFeiNum);
        tvAddPeiXunFei=findViewById(R.id.tvAddPeiXunFei);
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);
        tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        // Pull-to-refresh reloads page 0 of the current tab and the counts. It marks the next list
        // response as a replacement.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentpage = 0;
                getlistdata(currentpage, pageSize,type);
                getNum(currentpage, pageSize,type);
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // pagecount comes from the last list response. With 3 pages, load-more fetches
                // pages 1 and 2. At page 2 the test 2 < 2 fails, and loadMoreComplete(false) tells
                // the layout there is nothing more.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(currentpage, pageSize,type);
                    getNum(currentpage, pageSize,type);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);

                }
            }
        });


    }

    /**
     * Sends the tab type and paging window (newest first) for the list request. The reply arrives
     * in httpResponse under code 22.
     */
    public void getlistdata(int currentpage, int pageSize,String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("spdCode", ospdCode);
        map.put("type", type);
        map.put("offset", currentpage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, 22, 1);

    }


    /**
     * Asks for the per-tab totals. The reply arrives under code 23 and fills the three count
     * views.
     */
    private void getNum(int currentpage, int pageSize,String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", type);
        map.put("offset", currentpage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
         map.put("sort", "jssj");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", map, 23, 1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page of the current tab each time the screen returns to the foreground.
        currentpage = 0;
        isshuax = true;
        // onResume also runs right after onCreate, so this is the screen's first load as well.
        getNum(currentpage, pageSize,type);
        getlistdata(currentpage, pageSize,type);
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what) {
            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // The "data" field holds the page as a string, parsed into CcsqModel, which
                    // also supplies pagecount for load-more.
                    workFwListModle = CcsqModel.objectFromData(jsonObject.getString("data"));
                    workFwListModle.setPageSize(pageSize);
                    // The first response creates the adapter over the shared list. Later responses
                    // change that list in place and notify the adapter.
                    if (adapter != null) {
                        if (isshuax) {
                            // Refresh, tab switch or resume: the old rows are dropped so the list
                            // shows only page 0 of the current tab.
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
                        adapter = new PxfbxAdapter(this, list);
                        listView.setAdapter(adapter);
                    }
                    // The adapter is told the current tab on every list response so its rows match
                    // the tab that was requested.
                    adapter.setType(type);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // If parsing fails, a load-more page increment is undone so the next load-more
                    // asks for the same page again. For example, a failed page 3 goes back to 2.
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
                    // Each count is shown in parentheses, e.g. "(5)".
                    tvDbNum.setText("(" + jsonObject.getString("dbCount") + ")");
                    tvYbNum.setText("(" + jsonObject.getString("ybCount") + ")");
                    tvCaoGaoNum.setText("(" + jsonObject.getString("cgCount") + ")");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A tab click highlights its tab, sets type and reloads page 0 as a replacement.
        // loadMoreComplete(true) re-enables load-more in case the previous tab had reached its
        // last page. The counts are not re-requested here.
        if (v.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type = "1";
            isshuax = true;
            currentpage = 0;
            ptrClassicFrameLayout.loadMoreComplete(true);
            getlistdata(currentpage, 10,type);


        }
        if (v.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type = "2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10,type);
        }
        // The draft tab works the same way with type "0". Its count fills the view found by
        // tvPeiXunFeiNum.
        if (v.getId() == R.id.cgtab) {
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));

            type = "0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10,type);

        }
        if (v.getId() == R.id.iv_back) {
            // Back closes this screen.
            finish();
        }

    }


}
