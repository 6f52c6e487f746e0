/*
 * Shows one module and flow's records as a paged, pull-to-refresh list split into three tabs
 * chosen by a type code, with a count shown for each tab. Requests go out through the inherited
 * httpRequst with a tag (22 for the list, 23 for the counts), and the replies come back in
 * httpResponse, which switches on that tag. The fields currentpage, isshuax and type are shared by
 * the refresh, load-more, tab and resume paths. Together they decide which page is requested and
 * whether the reply replaces or extends the list. The Intent extras are read before the views are
 * set up, because the title and every request use them.
 */
package com.galbevo.ycsqydbg.cwgl.ccbx;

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
import com.galbevo.ycsqydbg.cwgl.ccbx.adapter.CcbxAdapter;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CcbxActivity extends BaseActivity implements View.OnClickListener {

    TextView textViewyb;
    TextView textViewcg;
    TextView textViewdb;

    TextView ybTextView;
    TextView dbTextview;


    TextView tvDbNum;
    TextView tvYbNum;

    TextView tvCgNum;


    ListView listView;
    CcbxAdapter adapter;

    //下拉刷新布局
    PtrClassicFrameLayout ptrClassicFrameLayout;
    Handler handler = new Handler();
    /**
     * Backing list handed to the adapter once; later replies clear and refill this same instance,
     * so notifyDataSetChanged is enough to redraw.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    /**
     * True means the next list reply replaces the rows (refresh, resume, tab switch); false means
     * it appends them (load more).
     */
    boolean isshuax = true;

    /**
     * Last parsed page; its page count decides whether load more may fetch another page.
     */
    CcsqModel workFwListModle;

    /**
     * Zero-based page index; the request offset is currentpage * limit, so page 2 with a size of
     * 10 asks from row 20.
     */
    int currentpage = 0;
    int pageSize = 10;
    //0 已保存  1 待办  2 已办
    String type = "1";

    TextView textViewtitle;

    String moduleCode, flowCode, ospdCode, bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccbx_list);
        // Must run before initView, which sets the title from bt.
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
        dbTextview = (TextView) findViewById(R.id.dbtext);
        ybTextView = (TextView) findViewById(R.id.ybtext);

        tvDbNum = (TextView) findViewById(R.id.tvDbNum);
        tvYbNum = (TextView) findViewById(R.id.tvYbNum);
        tvCgNum = (TextView) findViewById(R.id.tvCgNum);

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);

        // Starting highlight matches the starting type "1".
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        ptrClassicFrameLayout.setLoadMoreEnable(true);

        textViewtitle.setText(bt);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets to the first page and turns on replace mode, so the reply swaps
                // the whole list.
                currentpage = 0;
                getlistdata(currentpage, pageSize, type);
                getNum(currentpage, pageSize, type);
                isshuax = true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // With a page count of 3, pages 0, 1 and 2 exist; at page 2 the test 2 < 2 fails
                // and loadMoreComplete(false) marks the end of the data.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(currentpage, pageSize, type);
                    getNum(currentpage, pageSize, type);
                    // Append mode, so the next page is added under the rows already shown.
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }


    public void getlistdata(int currentpage, int limit, String type1) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode); //表名
        map.put("flowCode", flowCode);//流程名称
        map.put("spdCode", ospdCode); //主键标识
        map.put("type", type1);
        // Offset is derived from the zero-based page, e.g. page 1 * 10 = 10.
        map.put("offset", currentpage * limit);
        map.put("limit", limit);
        map.put("order", "desc");
        // Tag 22 routes the reply to the list branch of httpResponse.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, 22, 1);
    }

    //获取待办已办的数量
    private void getNum(int currentpage, int limit, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode); //表名
        map.put("flowCode", flowCode);//流程名称
        map.put("ospdCode", ospdCode); //主键标识
        map.put("type", type);
        map.put("offset", currentpage * limit);
        map.put("limit", limit);
        map.put("order", "desc");
        // Tag 23 routes the reply to the count branch of httpResponse.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", map, 23, 1);
    }

    /**
     * Runs after onCreate too, so the first list and counts load here. It reloads from the first
     * page in replace mode.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentpage = 0;
        isshuax = true;
        getNum(currentpage, pageSize, type);
        getlistdata(currentpage, pageSize, type);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The page rows sit under the reply's "data" field, which is parsed into the
                    // model.
                    workFwListModle = CcsqModel.objectFromData(jsonObject.getString("data"));
                    workFwListModle.setPageSize(pageSize);

                    // The first reply builds the adapter over the shared list; later replies reuse
                    // it.
                    if (adapter != null) {

                        // Replace mode drops the old rows first; both modes then end the loading
                        // indicators, and passing true keeps load more available.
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
                        adapter = new CcbxAdapter(this, list);
                        listView.setAdapter(adapter);
                    }
                    // Passes the current tab code to the adapter after every successful list
                    // reply.
                    adapter.setType(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure a load-more page is rolled back, e.g. from 2 to 1, so the
                    // next load more asks for the same page again.
                    if (!isshuax && currentpage > 0) {
                        currentpage--;
                    }
                    // Ends both indicators so the layout does not stay stuck in a loading state
                    // after the failure.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 23:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Each count is wrapped in parentheses, e.g. "(5)".
                    tvDbNum.setText("(" + jsonObject.getString("dbCount") + ")");
                    tvYbNum.setText("(" + jsonObject.getString("ybCount") + ")");
                    tvCgNum.setText("(" + jsonObject.getString("cgCount") + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights itself, sets its type code, returns to page 0 in replace mode and
        // re-enables load more, since the previous tab may have reached its end.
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
        // The second tab sends type "2".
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
        // The third tab sends type "0".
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
            // Back closes this screen.
            finish();
        }
    }
}
