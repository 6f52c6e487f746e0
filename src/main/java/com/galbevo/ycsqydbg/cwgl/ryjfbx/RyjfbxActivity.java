/*
 * Shows a paged list of approval records for the 待办, 已办 and 抄告 tabs, using codes read from the
 * launching intent. Requests are sent with httpRequst and answered in httpResponse, where code 22
 * carries a page of rows and code 23 carries the three tab counts. onResume, pull-to-refresh and
 * the tab clicks reset to page zero and replace the rows, while load-more advances the page and
 * appends. The isshuax flag, currentpage and type are shared between the request side and the
 * response side and decide how each response is applied.
 */
package com.galbevo.ycsqydbg.cwgl.ryjfbx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.cwgl.ryjfbx.adapter.RyjfbxAdapter;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人员经费报销列表
 */
public class RyjfbxActivity extends BaseActivity implements View.OnClickListener {

    TextView textViewtitle, dbTextview, ybTextView, textViewdb, textViewyb, textViewcg, tvCgNum, tvDbNum, tvYbNum;
    ListView listView;
    RyjfbxAdapter adapter;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Holds the most recent list response. loadMore reads its page count, so load-more depends on
     * at least one code 22 response having been parsed.
     */
    CcsqModel workFwListModle;
    String bt, moduleCode, flowCode, ospdCode;

    Handler handler = new Handler();
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    /**
     * True means the next list response replaces the rows, and false means it is appended to them.
     */
    boolean isshuax = true;

    /**
     * The page number is zero-based. The offset sent is currentpage * pageSize, so page 2 requests
     * offset 20.
     */
    int currentpage = 0;
    int pageSize = 10;  // 分页的每页条目数
    String type = "1";  // 1代表待办，2代表已办，0代表抄告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ryjfbx_list);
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
        textViewdb = findViewById(R.id.dbtabcolor);
        textViewyb = findViewById(R.id.ybtabcolor);
        textViewcg = findViewById(R.id.cgtabcolor);
        listView = findViewById(R.id.listview);
        textViewtitle = findViewById(R.id.title);
        dbTextview = findViewById(R.id.dbtext);
        ybTextView = findViewById(R.id.ybtext);
        tvCgNum = findViewById(R.id.tvCgNum);
        tvDbNum = findViewById(R.id.tvDbNum);
        tvYbNum = findViewById(R.id.tvYbNum);
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);

        // These colours mark the 待办 tab as selected, matching the initial type "1".
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新
                currentpage = 0;
                getlistdata(currentpage, pageSize, type);
                getNum(currentpage, pageSize, type);
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                // 上拉加载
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

    /**
     * Requests one page of rows for the given type. The response comes back as code 22 and is
     * merged into list according to isshuax.
     */
    public void getlistdata(int currentpage, int pageSize, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("spdCode", ospdCode);
        map.put("type", type);            // 1代表待办，2代表已办
        map.put("offset", currentpage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");

        // The 22 passed here is the code that httpResponse matches to treat the reply as list
        // data.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, 22, 1);
    }

    /*获取待办，已办，抄告条数*/
    private void getNum(int currentpage, int pageSize, String type) {
        // Requests the three tab counts, sorted by jssj. The reply comes back as code 23 and only
        // updates the count labels.
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", type);            // 1代表待办，2代表已办
        map.put("offset", currentpage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        map.put("sort", "jssj");

        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", map, 23, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the first load of both counts and list happens
        // here. It reloads the first page with the current type and replaces the rows.
        isshuax = true;
        currentpage = 0;
        getNum(currentpage, pageSize, type);
        getlistdata(currentpage, pageSize, type);
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        // The reply body is a JSON object whose "data" string is parsed again into CcsqModel.
        if (message.what == 22) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString());
                String data = jsonObject.getString("data");
                workFwListModle = CcsqModel.objectFromData(data);
                // The parsed model records the page size used here, because the response does not
                // set it.
                workFwListModle.setPageSize(pageSize);
                // On the first response no adapter exists yet. It is built over the shared list,
                // so later clear and addAll calls show up through notifyDataSetChanged.
                if (adapter != null) {
                    // A refresh or tab switch replaces the rows and also ends the pull-to-refresh
                    // and load-more indicators.
                    if (isshuax == true) {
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
                    adapter = new RyjfbxAdapter(this, list);
                    listView.setAdapter(adapter);
                }
                // Passes the current tab to the adapter after every list response, so the rows
                // know which tab they were loaded for.
                adapter.setType(type);
            } catch (JSONException e) {
                e.printStackTrace();
                // A failed load-more undoes the page increment, so the next attempt asks for the
                // same page again. For example, currentpage 3 goes back to 2.
                if (!isshuax && currentpage > 0) {
                    currentpage--;
                }
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
                Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        } else if (message.what == 23) {
            try {
                JSONObject jsonObject = new JSONObject(message.obj.toString());
                // Each count is shown in parentheses, so a dbCount of 5 reads "(5)".
                tvDbNum.setText("(" + jsonObject.getString("dbCount") + ")");
                tvYbNum.setText("(" + jsonObject.getString("ybCount") + ")");
                tvCgNum.setText("(" + jsonObject.getString("cgCount") + ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab click recolours the three tabs, resets to page zero and reloads only the list.
        // The counts are not refreshed here.
        if (view.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            type = "1";
            isshuax = true;
            currentpage = 0;
            // Calling loadMoreComplete(true) re-enables load-more in case the previous tab had
            // reached its last page.
            ptrClassicFrameLayout.loadMoreComplete(true);
            // The literal 10 matches pageSize, so the offset stays consistent with later load-more
            // pages.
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
        if ((view.getId() == R.id.cgtab)) {
            textViewcg.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10, type);
        }
        // The back arrow closes this screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
