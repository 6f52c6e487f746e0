/*
 * Shows a paged list of approval items under three tabs: pending ("1"), done ("2") and drafts
 * ("0"). The items are fetched for the moduleCode, flowCode and ospdCode passed in the launching
 * intent. onResume and pull-to-refresh reset to page 0 and request both the list and the tab
 * counts, while load-more asks for the next page of the current tab. Replies arrive in
 * httpResponse: code 22 parses a page into workFwListModle and either replaces or appends to the
 * list shared with GwjdbxAdapter, depending on isshuax. Code 23 fills the three count labels.
 */
package com.galbevo.ycsqydbg.cwgl.gwjdbx;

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
import com.galbevo.ycsqydbg.cwgl.gwjdbx.adapter.GwjdbxAdapter;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GwjdBxActivity extends BaseActivity implements View.OnClickListener{
    TextView textViewyb,textViewdb,title,dbTextview,ybTextView;
    TextView tvDbNum,tvYbNum,tvCaoGgaoTabcolor,tvCaoGaoNum;
    ListView listView;
    Handler handler = new Handler();
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * The same list object is handed to the adapter, so clearing or adding here changes what the
     * ListView shows once notifyDataSetChanged runs.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    GwjdbxAdapter adapter;
    String moduleCode,flowCode,ospdCode,bt;
    /**
     * Holds the last parsed list reply; loadMore reads its page count from here, so it stays null
     * until a list reply has been parsed.
     */
    CcsqModel workFwListModle;
    /**
     * When true, the next list reply replaces the list; when false, it is appended. Refresh,
     * resume and tab clicks set it true, and load-more sets it false.
     */
    boolean isshuax = true;
    /**
     * Zero-based page index; it becomes the request offset after multiplying by pageSize.
     */
    int currentpage = 0;
    int pageSize = 10;
    // "1" = pending tab, "2" = done tab, "0" = drafts tab
    String type = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwjdjfbx_list);
        // Must run before initView, because initView puts bt into the title view.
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
        title = (TextView) findViewById(R.id.title);
        dbTextview = findViewById(R.id.dbtext);
        ybTextView = findViewById(R.id.ybtext);
        tvDbNum = findViewById(R.id.tvDbNum);
        tvYbNum = findViewById(R.id.tvYbNum);
        tvCaoGgaoTabcolor = findViewById(R.id.tvCaoGgaoTabcolor);
        tvCaoGaoNum = findViewById(R.id.tvCgNum);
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
        title.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentpage = 0;
                getlistdata(currentpage, pageSize, type);
                getNum(currentpage,pageSize,type);
                isshuax = true;

            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // With a page count of 3, pages 0, 1 and 2 exist: from page 1 the listener moves
                // to page 2, and from page 2 it reports that no more pages can be loaded.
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
    public void getlistdata(int page, int pagesize, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("moduleCode", moduleCode);
        params.put("flowCode", flowCode);
        params.put("spdCode", ospdCode);
        params.put("type", type);
        // The offset counts rows, not pages: page 2 with a size of 10 gives offset 20, so the
        // server returns rows 21 to 30 in descending order.
        params.put("offset", page * pagesize);
        params.put("limit", pagesize);
        params.put("order", "desc");
        // The 22 passed here is the code that httpResponse handles as a list reply.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", params, 22, 1);
    }
    private void getNum(int page, int pagesize, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("moduleCode", moduleCode);
        params.put("flowCode", flowCode);
        params.put("ospdCode", ospdCode);
        params.put("type", type);
        params.put("offset", page * pagesize);
        params.put("limit", pagesize);
        params.put("order", "desc");
        // Sorts by jssj, the same row field the adapter shows as the date.
        params.put("sort", "jssj");
        // The 23 passed here is the code that httpResponse handles as the count reply.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", params,23, 1);
    }
    /**
     * This also runs right after onCreate, so it performs the first load. It runs again on
     * returning from a detail screen, which reloads the counts and replaces the list with the
     * first page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentpage = 0;
        isshuax = true;
        // Counts and list are requested separately, and each reply is handled on its own by its
        // code, whichever arrives first.
        getNum(currentpage, pageSize, type);
        getlistdata(currentpage, pageSize, type);
    }
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    workFwListModle = CcsqModel.objectFromData(jsonObject.getString("data"));
                    // Stores the page size the request used into the parsed model.
                    workFwListModle.setPageSize(pageSize);
                    // The adapter is null only until the first list reply is parsed; that first
                    // reply builds the adapter over the shared list and attaches it to the
                    // ListView.
                    if (adapter != null) {
                        if (isshuax) {
                            list.clear();
                            list.addAll(workFwListModle.getRows());
                            // Ends the pull-to-refresh animation and marks load-more as available
                            // again after a replace.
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
                        adapter = new GwjdbxAdapter(this, list);
                        listView.setAdapter(adapter);
                    }
                    // Passes the current tab type so rows render with that tab's labels and tap
                    // routing.
                    adapter.setType(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // If parsing fails after a load-more, the page index steps back, so the next
                    // load-more asks for the same page again.
                    if (!isshuax && currentpage > 0) {
                        currentpage--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 23:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // Each count is wrapped in parentheses, so a dbCount of "5" shows as
                        // "(5)".
                        tvDbNum.setText("("+jsonObject.getString("dbCount")+")");
                        tvYbNum.setText("("+jsonObject.getString("ybCount")+")");
                    tvCaoGaoNum.setText("("+jsonObject.getString("cgCount")+")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
                default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            // Switching tabs reloads only the first page of the list; the counts stay as last
            // fetched.
            type = "1";
            isshuax =true;
            currentpage=0;
            // Re-enables load-more in case the previous tab had reached its last page.
            ptrClassicFrameLayout.loadMoreComplete(true);
            getlistdata(currentpage,pageSize,type);
        }
        if (v.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type = "2";
            isshuax =true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage=0;
            // The literals 0 and 10 match the currentpage reset above and the pageSize default.
            getlistdata(0,10,type);
        }
        if (v.getId() == R.id.cgtab) {
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";
            isshuax =true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage=0;
            getlistdata(0,10,type);
        }
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
