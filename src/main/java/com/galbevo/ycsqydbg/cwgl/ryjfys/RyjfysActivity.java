/*
 * A list screen with three tabs (dbtab, ybtab, cgtab) that fetches approval rows and per-tab
 * counts from the server, with pull-to-refresh and paging. Codes and the title arrive in the
 * launching Intent. getlistdata and getNum send requests tagged 22 and 23, and httpResponse
 * handles the replies by that tag. Shared fields tie the steps together: type selects the tab,
 * currentpage and pageSize set the offset, and isshuax decides whether a page reply replaces the
 * list or is appended to it. onResume reloads the counts and the first page each time the screen
 * comes back into view.
 */
package com.galbevo.ycsqydbg.cwgl.ryjfys;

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
import com.galbevo.ycsqydbg.cwgl.ryjfys.adapter.RyjfysAdapter;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RyjfysActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the most recent page reply. load-more reads its page count.
     */
    CcsqModel workFwListModle;
    TextView textViewdb;
    TextView textViewyb;
    ListView listView;
    RyjfysAdapter adapter;
    TextView textViewtitle;
    TextView dbTextview;
    TextView ybTextView;
    String moduleCode;
    String flowCode;
    String ospdCode;
    String bt;
    TextView textViewcg;
    Handler handler = new Handler();
    /**
     * This list is shared with the adapter, which is created once. Later replies change the list
     * in place and then notify the adapter.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    PtrClassicFrameLayout ptrClassicFrameLayout;
    TextView addryjf;
    /**
     * True means the next page reply replaces the list, false means it is appended.
     */
    boolean isshuax = true;
    /**
     * Zero-based page index. The request offset is currentpage * pageSize, so page 2 with size 10
     * asks from offset 20.
     */
    int currentpage = 0;
    int pageSize = 10;
    /**
     * Starts as "1", which matches the dbtab highlight set in initView. The other tabs use "2" and
     * "0".
     */
    String type="1";
    TextView tvDbNum;
    TextView tvYbNum;
    TextView tvCgNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ryjfys_list);
        // intdata must run first, because initView sets the title from bt.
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
        textViewcg=findViewById(R.id.cgtabcolor);
        addryjf=findViewById(R.id.addryjf);
        tvDbNum = findViewById(R.id.tvDbNum);
        tvYbNum = findViewById(R.id.tvYbNum);
        tvCgNum = findViewById(R.id.tvCgNum);
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);


        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {//下拉刷新

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A pull-down always starts again at page 0 and replaces the list.
                currentpage = 0;
                getlistdata(currentpage, pageSize, type);
                getNum(currentpage, pageSize, type);
                isshuax = true;

            }

        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // With a page count of 3, pages 0 to 2 exist. At page 2 the test 2 < 2 fails, so
                // loading more ends with false.
                if (currentpage < (workFwListModle.getPagecount() - 1)) {
                    currentpage++;
                    getlistdata(currentpage, pageSize, type);
                    getNum(currentpage, pageSize, type);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

        // Only the counts are requested here. The first page is requested by onResume, which
        // follows onCreate.
        getNum(currentpage, pageSize, type);
        addryjf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(RyjfysActivity.this, AddRyjfysXxActivity.class);
                intent.putExtra("iscreate", "1");
                // A new entry always opens with this fixed spdCode and iscreate "1".
                intent.putExtra("spdCode",  "OA_SPD_CWGL_GRJFYS");
                startActivity(intent);
            }
        });
    }

    public void getlistdata(int currentpage, int pageSize, String type) {
        Map map = new HashMap();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("spdCode", ospdCode);
        map.put("type", type);
        map.put("offset", currentpage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        // The reply comes back to httpResponse with tag 22.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map,22, 1);

    }
    private void getNum(int currentpage, int pageSize, String type){
        Map map = new HashMap();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        // The count request sends the code under the key ospdCode and adds a sort on jssj, unlike
        // the list request.
        map.put("ospdCode", ospdCode);
        map.put("type", type);
        map.put("offset", currentpage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        map.put("sort", "jssj");
        // The reply comes back to httpResponse with tag 23.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", map,23, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on returning from other screens, such as the add screen.
        // Both the counts and the first page are reloaded with the current tab type.
        currentpage = 0;
        isshuax = true;
        getNum(currentpage, pageSize, type);
        getlistdata(currentpage, pageSize, type);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 22://分页查询
                try {
                    JSONObject j = new JSONObject(msg.obj.toString());
                    workFwListModle = CcsqModel.objectFromData(j.getString("data"));
                    workFwListModle.setPageSize(pageSize);

                    // The first page reply creates the adapter over the shared list. Later replies
                    // reuse it and either replace or append rows, depending on isshuax.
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
                        adapter = new RyjfysAdapter(RyjfysActivity.this, list);
                        listView.setAdapter(adapter);
                    }
                    // Setting the type after every page keeps each row's date label and tap
                    // behaviour in step with the current tab.
                    adapter.setType(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure during load-more, the page index steps back, so the next
                    // load-more asks for the same page again.
                    if (!isshuax && currentpage > 0) {
                        currentpage--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 23: //getDbAndYbCount
                try {
                    JSONObject j = new JSONObject(msg.obj.toString());
                    // Each count is shown in parentheses, for example "(5)". A missing key skips
                    // every later count.
                    tvDbNum.setText("(" + j.getString("dbCount") + ")");
                    tvYbNum.setText("(" + j.getString("ybCount") + ")");
                    tvCgNum.setText("(" + j.getString("cgCount") + ")");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Switching tabs resets to page 0 and replaces the list, but the counts are not requested
        // again.
        if (view.getId() == R.id.dbtab) {

            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            type = "1";
            isshuax = true;
            currentpage = 0;
            // Loading more is enabled again, in case it was ended on the last page of the previous
            // tab.
            ptrClassicFrameLayout.loadMoreComplete(true);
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
        if (view.getId() == R.id.cgtab) {
            textViewcg.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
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
