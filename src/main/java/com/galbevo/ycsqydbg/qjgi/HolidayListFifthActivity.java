/*
 * Shows a paged list of rows fetched with the ydbg_SpdSpxxList request, filtered by a tab-selected
 * type and by moduleCode, flowCode and ospdCode taken from the launching Intent. onCreate reads
 * the extras and wires the views. onResume, pull-to-refresh, load-more and the tab clicks all go
 * through getlistdata, and the response comes back through httpResponse. The shared fields
 * currentpage, type and isshuax are set by each caller before the request, so httpResponse knows
 * whether to replace or append rows. The add button opens AddHolidayFifthActivity, and returning
 * from it triggers onResume's reload.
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

public class HolidayListFifthActivity extends BaseActivity implements View.OnClickListener{

    WorkSwAdapter adapter;
    ListView listView;
    Handler handler = new Handler();
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Request code passed to httpRequst and matched again in httpResponse's switch, so only
     * responses tagged with it update the list.
     */
    private static final int USE_CAR_LIST = 0x208;

    TextView textViewyb;
    TextView textViewdb;
    TextView textViewcg;

    TextView textViewtitle;

    TextView addycsq;

    /**
     * Row buffer given to the adapter when the adapter is created; later responses clear or extend
     * this same list and then notify the adapter instead of building a new one.
     */
    List<WorkSwListModle.RowsModle> list = new ArrayList<>();

    /**
     * Holds only the most recently parsed page. Load-more reads its page count to decide whether
     * another page exists.
     */
    WorkSwListModle workFwListModle;

    TextView tvTips;

    /**
     * True means the next response replaces the list, as for a refresh, tab switch or resume;
     * false means it is appended, as for load-more.
     */
    boolean isshuax = true;

    /**
     * Zero-based page index; the request offset is currentpage times pageSize.
     */
    int currentpage = 0;

    int pageSize = 10;

    /**
     * Value sent as the request's type parameter; "1" is the type onClick assigns to dbtab, the
     * tab highlighted at start.
     */
    String type = "1";

    String moduleCode;

    String flowCode;

    String ospdCode;

    String bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjgl_fifth_list);
        intdata();
        initView();
    }

    /**
     * Reads the filter codes and the title from the Intent; a missing extra leaves its field null,
     * and that null is put into the request map as is.
     */
    public void intdata(){
        Intent intent = getIntent();
        moduleCode = intent.getStringExtra("moduleCode");
        flowCode = intent.getStringExtra("flowCode");
        ospdCode = intent.getStringExtra("ospdCode");
        bt = intent.getStringExtra("title");
    }


    public void initView(){

        textViewdb = findViewById(R.id.dbtabcolor);
        textViewyb = findViewById(R.id.ybtabcolor);
        textViewcg = findViewById(R.id.cgtabcolor);
        listView = findViewById(R.id.listview);
        textViewtitle = findViewById(R.id.title);
        tvTips = findViewById(R.id.tvTips);
        addycsq = findViewById(R.id.addycsq);
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);

        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The starting highlight matches the default type "1", using the same colours onClick sets
        // for dbtab.
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));


        ptrClassicFrameLayout.setLoadMoreEnable(true);

        textViewtitle.setText(bt);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentpage = 0;
                // A refresh always restarts at page 0, so the response replaces the list rather
                // than extending it.
                getlistdata(currentpage,pageSize,type);
                isshuax = true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages are zero-based, so the last index is pagecount - 1. With pagecount 3,
                // currentpage 1 advances to 2; at 2 the else branch reports no more data.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(currentpage,pageSize,type);
                    isshuax = false;
                }else{
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });


        // Opens the add form with a fixed create flag and spdCode; nothing comes back to this
        // screen, and the list is refreshed by onResume instead.
        addycsq.setOnClickListener(v -> {
            Intent intents = new Intent(HolidayListFifthActivity.this, AddHolidayFifthActivity.class);
            intents.putExtra("iscreate","1");
            intents.putExtra("spdCode","OA_SPD_HQGL_QJD_M50");
            startActivity(intents);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to the foreground, so each return refetches
        // page 0 of the current type and replaces the list.
        isshuax = true;
        currentpage = 0;
        getlistdata(currentpage,pageSize,type);
    }

    public void getlistdata(int page, int pagesize, String type){
        Map map = new HashMap();
        map.put("moduleCode",moduleCode);
        map.put("flowCode",flowCode);
        map.put("ospdCode",ospdCode);
        map.put("type",type);
        // The offset counts rows: page 2 with pagesize 10 gives offset 20 with limit 10.
        map.put("offset",page * pagesize);
        map.put("limit",pagesize);
        map.put("order","desc");
        httpRequst(ConfigUtil.ydbgurl+ "/request.shtml", "ydbg_SpdSpxxList",map,USE_CAR_LIST,1);

    }


    @Override
    public void httpResponse(Message msg) {
        switch (msg.what){
            case USE_CAR_LIST:
                try {
                    // The raw response text is parsed and its "data" string converted to the
                    // model; bad JSON or a missing "data" key throws JSONException and goes to the
                    // catch block.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("data");
                    workFwListModle = WorkSwListModle.objectFromData(data);
                    workFwListModle.setPageSize(pageSize);
                    // Once an adapter exists, isshuax chooses between replacing the rows and
                    // appending the new page, and then stops the matching indicators.
                    if (adapter != null) {
                        if (isshuax) {
                            list.clear();
                            list.addAll(workFwListModle.getRows());
                            ptrClassicFrameLayout.refreshComplete();
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }else{
                            list.addAll(workFwListModle.getRows());
                            adapter.notifyDataSetChanged();
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        // First response: the list is filled and bound to a new adapter; the
                        // refresh and load-more indicators are not reset on this path.
                        list.addAll(workFwListModle.getRows());
                        adapter = new WorkSwAdapter(HolidayListFifthActivity.this,list);
                        listView.setAdapter(adapter);

                    }
                    // An empty result hides the list container and shows tvTips in its place.
                    if (list.size() == 0) {
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                        tvTips.setVisibility(View.VISIBLE);

                    } else {
                        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                        tvTips.setVisibility(View.GONE);
                    }
                    adapter.setType(type);
                } catch (JSONException e) {
                    // On a parse error the list stays as it was, and both the refresh and
                    // load-more indicators are stopped.
                    e.printStackTrace();
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;

        }
    }


    @Override
    public void onClick(View v) {
        // Each tab highlights its own indicator, sets its type, and resets to page 0 in replace
        // mode. loadMoreComplete(true) reports more data again, so load-more can fire even if the
        // previous type had run out of pages.
        if (v.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            type = "1";
            isshuax = true;
            currentpage = 0;
            ptrClassicFrameLayout.loadMoreComplete(true);
            // The literal 10 equals pageSize, so offsets here match those that load-more computes.
            getlistdata(currentpage,10,type);


        }
        if (v.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            type = "2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0,10,type);


        }

        if (v.getId() == R.id.cgtab) {
            textViewcg.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0,10,type);


        }

        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
