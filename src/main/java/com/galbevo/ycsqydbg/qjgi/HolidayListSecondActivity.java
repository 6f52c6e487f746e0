/*
 * Lists rows from the ydbg_SpdSpxxList request one page at a time, narrowed by moduleCode,
 * flowCode and ospdCode from the starting Intent and by a type chosen with three tabs. Every
 * fetch, whether from onResume, pull-to-refresh, load-more or a tab click, builds its parameters
 * in getlistdata and is answered in httpResponse. Callers set currentpage, type and isshuax before
 * requesting, and httpResponse uses isshuax to either rebuild or extend the shared row list. The
 * add button starts AddHolidaySecondActivity, and onResume reloads page 0 when the user comes
 * back.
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

public class HolidayListSecondActivity extends BaseActivity implements View.OnClickListener{

    WorkSwAdapter adapter;
    ListView listView;
    Handler handler = new Handler();
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Tag given to httpRequst; httpResponse only acts on messages whose what equals it.
     */
    private static final int USE_CAR_LIST = 0x208;

    TextView textViewyb;
    TextView textViewdb;
    TextView textViewcg;

    TextView textViewtitle;

    TextView addycsq;

    /**
     * Backing list passed to the adapter on its creation; later pages are cleared into or appended
     * onto this list, followed by notifyDataSetChanged.
     */
    List<WorkSwListModle.RowsModle> list = new ArrayList<>();

    /**
     * Last parsed page; load-more relies on its page count, so it must come from a response for
     * the current type and filters.
     */
    WorkSwListModle workFwListModle;

    TextView tvTips;

    /**
     * Replace-or-append switch read by httpResponse: true clears the list first, false adds the
     * page to the end.
     */
    boolean isshuax = true;

    /**
     * Zero-based page number combined with pageSize to form the request offset.
     */
    int currentpage = 0;

    int pageSize = 10;

    /**
     * Current type parameter; starts as "1", the value the dbtab click sets.
     */
    String type = "1";

    String moduleCode;

    String flowCode;

    String ospdCode;

    String bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjgl_second_list);
        intdata();
        initView();
    }

    /**
     * Copies the Intent extras into fields used by every request; getStringExtra gives null for an
     * absent key.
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
        // The initial colours mark dbtab as selected, consistent with the default type "1".
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));


        ptrClassicFrameLayout.setLoadMoreEnable(true);

        textViewtitle.setText(bt);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh goes back to the first page so the list is rebuilt from scratch.
                currentpage = 0;
                getlistdata(currentpage,pageSize,type);
                isshuax = true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Advances only while a later page exists. With pagecount 4 the last index is 3,
                // so at currentpage 3 the else branch tells the layout there is nothing more to
                // load.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(currentpage,pageSize,type);
                    isshuax = false;
                }else{
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });


        // Starts the add form with create flag "1" and a fixed spdCode; the new entry appears
        // through onResume's reload rather than a result callback.
        addycsq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intents = new Intent(HolidayListSecondActivity.this, AddHolidaySecondActivity.class);
                intents.putExtra("iscreate","1");
                intents.putExtra("spdCode","OA_SPD_HQGL_QJD");
                startActivity(intents);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after onCreate and on every return to the foreground, so the list is always
        // refetched from page 0 in replace mode.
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
        // Row offset, not page number: page 1 with pagesize 10 gives offset 10, limit 10.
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
                    // Parses the response body and converts its "data" field into the model; a
                    // parse failure jumps to the catch block.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("data");
                    workFwListModle = WorkSwListModle.objectFromData(data);
                    workFwListModle.setPageSize(pageSize);
                    // With an adapter present, refresh-type loads replace the rows and load-more
                    // appends them; both branches then close the indicators and notify the
                    // adapter.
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
                        // First successful response creates the adapter over the shared list; the
                        // refresh and load-more indicators are not touched on this path.
                        list.addAll(workFwListModle.getRows());
                        adapter = new WorkSwAdapter(HolidayListSecondActivity.this,list);
                        listView.setAdapter(adapter);

                    }
                    // Zero rows hides the list container and shows tvTips; any rows restore the
                    // list.
                    if (list.size() == 0) {
                        ptrClassicFrameLayout.setVisibility(View.GONE);
                        tvTips.setVisibility(View.VISIBLE);

                    } else {
                        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                        tvTips.setVisibility(View.GONE);
                    }
                    // Passes the current tab type to the adapter after each parsed response. A
                    // JSONException leaves the list unchanged.
                    adapter.setType(type);
                } catch (JSONException e) {
                    // Stops both the refresh and the load-more indicators so neither spinner is
                    // left running after a bad response.
                    e.printStackTrace();
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;

        }
    }


    @Override
    public void onClick(View v) {
        // Selecting a tab recolours the three indicators, sets the new type, and restarts at page
        // 0 in replace mode. loadMoreComplete(true) re-allows load-more in case the previous type
        // had reached its last page.
        if (v.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            type = "1";
            isshuax = true;
            currentpage = 0;
            ptrClassicFrameLayout.loadMoreComplete(true);
            // The hard-coded 10 matches pageSize, keeping offsets aligned with the load-more path.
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
