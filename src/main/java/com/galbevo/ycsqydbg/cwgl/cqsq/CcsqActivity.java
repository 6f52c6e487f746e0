/*
 * Shows a paged list of requests under three tabs: to-do ("1"), done ("2") and drafts ("0"). The
 * list supports pull-to-refresh and load-more, and a count is shown for each tab. intdata reads
 * moduleCode, flowCode, ospdCode and the title from the intent, and every request sends these, so
 * intdata must run before initView starts the first request. Requests go out through httpRequst
 * with what code 22 for the list and 23 for the counts, and their replies come back in
 * httpResponse. The fields currentpage, type and isshuax are shared between the code that sends
 * requests and the reply handler, and isshuax tells a code-22 reply whether to replace the list or
 * append to it.
 */
package com.galbevo.ycsqydbg.cwgl.cqsq;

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
import com.galbevo.ycsqydbg.cwgl.cqsq.adapter.CcsqAdapter;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CcsqActivity extends BaseActivity implements View.OnClickListener {
    String bt;
    TextView textViewdb, textViewyb, textViewcg, textViewtitle, dbTextview, ybTextView;
    TextView tvDbNum, tvYbNum, tvCgNum,addccsq;
    ListView listView;
    String moduleCode;
    String flowCode;
    String ospdCode;
    Handler handler = new Handler();
    CcsqAdapter adapter;
    /**
     * The adapter is built over this same list instance, so clearing or adding here and then
     * calling notifyDataSetChanged updates the rows on screen.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    /**
     * Holds the last parsed list reply; loadMore reads its page count to decide whether another
     * page exists.
     */
    CcsqModel workFwListModle;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * When true, the next list reply replaces the list; when false, it is appended as a further
     * page.
     */
    boolean isshuax = true;
    /**
     * Zero-based page index that is multiplied by pageSize to get the request offset.
     */
    int currentpage = 0;
    int pageSize = 10;
    String type= "1";//type 1待办 2已办 0草稿
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccsq_list);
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

        tvDbNum = findViewById(R.id.tvDbNum);
        tvYbNum = findViewById(R.id.tvYbNum);
        tvCgNum = findViewById(R.id.tvCgNum);
        addccsq = findViewById(R.id.addccsq);

        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);

        findViewById(R.id.ybtab).setOnClickListener(this); //已办
        findViewById(R.id.dbtab).setOnClickListener(this); //待办
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);//草稿

        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh goes back to page 0 and reloads both the list and the counts.
                currentpage = 0;
                getlistdata(currentpage,pageSize,type);
                getNum(currentpage,pageSize,type);
                isshuax = true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages are zero-based, so with a page count of 3 more is loaded only while
                // currentpage is 0 or 1. On the last page, loadMoreComplete(false) tells the
                // layout there is nothing more to load.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(currentpage,pageSize,type);
                    getNum(currentpage,pageSize,type);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });


        // Only the counts are requested here. The first page is requested by onResume, which runs
        // after onCreate.
        getNum(currentpage,pageSize,type);


        addccsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(CcsqActivity.this, AddCcsqXxActivity.class);
                // Opens an empty form: iscreate "1" marks a new request, and the form code is
                // fixed.
                intent.putExtra("iscreate", "1");
                intent.putExtra("spdCode", "OA_SPD_CWGL_CLFYS");

                startActivity(intent);
            }
        });

    }


    /**
     * The offset is the page times the page size, so page 2 with size 10 asks for offset 20 and
     * limit 10, newest first. The reply arrives in httpResponse under code 22.
     */
    public void getlistdata(int currentpage, int pageSize,String type) {
        Map<String, Object> params = new HashMap<>();

        params.put("moduleCode", moduleCode);
        params.put("flowCode", flowCode);
        params.put("ospdCode", ospdCode);
        params.put("type", type);
        params.put("offset", currentpage * pageSize);
        params.put("limit", pageSize);
        params.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", params, 22, 1);


    }



    /**
     * 获取待办已办草稿数量
     */
    private void getNum(int currentpage, int pageSize,String type) {
        // Sends the same parameters as getlistdata to a different service. The code-23 reply is
        // read for dbCount, ybCount and cgCount, one for each tab.
        Map<String, Object> params = new HashMap<>();

        params.put("moduleCode", moduleCode);
        params.put("flowCode", flowCode);
        params.put("ospdCode", ospdCode);
        params.put("type", type);
        params.put("offset", currentpage * pageSize);
        params.put("limit", pageSize);
        params.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", params, 23, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the screen resets it to page 0 in replace mode and reloads both the
        // counts and the list.
        currentpage = 0;
        isshuax = true;
        getNum(currentpage,pageSize,type);
        getlistdata(currentpage,pageSize,type);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 23:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                   // Each count is shown in parentheses, so a dbCount of 5 becomes "(5)". If a key
                   // is missing, a JSONException stops the updates, and that label and the ones
                   // after it keep their old text.
                   tvDbNum.setText("("+object.getString("dbCount")+")");
                   tvYbNum.setText("("+object.getString("ybCount")+")");
                   tvCgNum.setText("("+object.getString("cgCount")+")");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 22:
                try {
                    JSONObject object;
                    object = new JSONObject(msg.obj.toString());
                    workFwListModle = CcsqModel.objectFromData(object.getString("data"));
                    workFwListModle.setPageSize(pageSize);
                    // The first reply creates the adapter over the shared list; later replies
                    // reuse it and only refresh it.
                    if (adapter != null) {
                        if (isshuax) {
                            list.clear();
                            list.addAll(workFwListModle.getRows());
                            // refreshComplete ends the pull gesture, and loadMoreComplete(true)
                            // turns load-more back on for the next page.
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
                        adapter = new CcsqAdapter(CcsqActivity.this, list);
                        listView.setAdapter(adapter);
                    }

                    // Passes the current tab's type to the adapter after every list reply.
                    adapter.setType(type);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // If a load-more reply cannot be parsed, the page counter steps back so the
                    // next load-more asks for the same page again.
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
        if (view.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            type = "1";
            isshuax = true;
            currentpage = 0;
            // Switching tabs resets paging to page 0 in replace mode and turns load-more back on.
            // The counts are not requested again here.
            ptrClassicFrameLayout.loadMoreComplete(true);
            getlistdata(currentpage,10,type);
        }

        if (view.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            type = "2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            // The literal 0 and 10 match currentpage and pageSize at this point.
            getlistdata(0, 10,type);
        }

        if (view.getId() == R.id.cgtab) {
            textViewcg.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10,type);
        }

        if (view.getId() == R.id.iv_back) {
            finish();

        }
    }
}
