/*
 * Shows a paged, pull-to-refresh list of records fetched from the server, filtered by the type
 * chosen through three tabs. Intent extras supply the module, flow and form codes and the screen
 * title. onResume and every tab click reload page 0, and load-more asks for the next page. Every
 * request posts the same fields to request.shtml, and httpResponse parses the reply into
 * workFwListModle, then either replaces or extends the shared list behind the adapter. The isshuax
 * flag decides, when the reply arrives, which of the two happens, and currentpage holds the last
 * page requested.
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

public class HolidayListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to httpRequst and compared with msg.what in httpResponse, so only
     * replies carrying this code are handled.
     */
    private static final int USE_CAR_LIST = 0x208;
    TextView textViewyb,textViewdb,textViewcg,textViewtitle;
    ListView listView;
    WorkSwAdapter adapter;
    WorkSwListModle workFwListModle;
    TextView addycsq;
    /**
     * 1 待办 2已办 0 草稿箱
     */
    String type="1";
    Handler handler = new Handler();
    /**
     * Backing list passed to the adapter when it is first built; later replies clear or extend
     * this same instance and then call notifyDataSetChanged.
     */
    List<WorkSwListModle.RowsModle> list=new ArrayList<>();
    PtrClassicFrameLayout ptrClassicFrameLayout;
    String moduleCode,ospdCode,flowCode,bt;
    /**
     * True when the next reply should replace the list (page 0 loads), false when it should be
     * appended (load-more).
     */
    boolean isshuax=true;
    /**
     * Zero-based index of the last page requested; the request offset is currentpage * pageSize.
     */
    int currentpage = 0;
    int pageSize = 10;
    TextView tvTips;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qjgl_list);
        // Extras are read before initView because initView puts bt into the title view.
        intdata();
        initView();
    }

    public void intdata() {
        Intent intent = getIntent();
        moduleCode = intent.getStringExtra("moduleCode");
        flowCode = intent.getStringExtra("flowCode");
        ospdCode= intent.getStringExtra("ospdCode");
        bt= intent.getStringExtra("title");
    }

    public void initView() {
        textViewdb =  findViewById(R.id.dbtabcolor);
        textViewyb =  findViewById(R.id.ybtabcolor);
        textViewcg =  findViewById(R.id.cgtabcolor);
        listView =  findViewById(R.id.listview);
        textViewtitle =  findViewById(R.id.title);
        tvTips=findViewById(R.id.tvTips);
        addycsq = findViewById(R.id.addycsq);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // The type-1 tab starts highlighted, matching the initial value of type.
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts from page 0 with the current tab's type.
                currentpage=0;
                getlistdata(currentpage, pageSize,type);
                isshuax = true;

            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages are zero-based, so the last one is getPagecount() - 1. With 3 pages,
                // currentpage goes 0, 1, 2, and a load-more at 2 ends with loadMoreComplete(false)
                // and sends no request. The page count comes from the most recently parsed reply.
                if (currentpage < workFwListModle.getPagecount()-1) {
                    currentpage++;
                    getlistdata(currentpage, pageSize,type);
                    isshuax = false;

                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

        addycsq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HolidayListActivity.this, AddHolidayActivity.class);
                intent.putExtra("iscreate","1");
                // Opens the add screen in create mode with a fixed form code.
                intent.putExtra("spdCode", "OA_SPD_HQGL_QJD");

                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so the first page of the current
        // tab is always reloaded and replaces what was shown.
        isshuax = true;
        currentpage = 0;
        getlistdata(currentpage, pageSize,type);
    }

    /**
     * 获取数据
     */
    public void getlistdata(int page,int pageSize,String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", type);

        // Offset is the number of rows to skip: page 2 with pageSize 10 sends offset 20 and limit
        // 10, which asks for rows 21 to 30 in descending order.
        map.put("offset", page*pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, USE_CAR_LIST, 1);
    }

    @Override
    public void httpResponse(Message msg) {
        if (msg.what==USE_CAR_LIST){
            try {
                JSONObject object=new JSONObject(msg.obj.toString());
                // The reply's "data" field holds the page as a JSON string; the model is replaced
                // on every reply, so getPagecount reflects the latest page.
                workFwListModle =WorkSwListModle.objectFromData(object.getString("data"));
                workFwListModle.setPageSize(pageSize);

                // The first reply creates the adapter over the shared list; later replies keep the
                // adapter and change only the list contents.
                if (adapter == null) {
                    list.addAll(workFwListModle.getRows());
                    adapter = new WorkSwAdapter(HolidayListActivity.this, list);
                    listView.setAdapter(adapter);
                }else {
                    // Replace mode is used for refresh, resume and tab switches; ending both the
                    // refresh and the load-more state resets the footer so further pages can load.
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
                    // Both branches end here, so the view redraws after the list changes.
                    adapter.notifyDataSetChanged();
                }
                // An empty result hides the list container and shows tvTips in its place; any rows
                // bring the list back.
                if (list.size()==0){
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                }else {
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                }

                // Runs after every successfully parsed reply, keeping the adapter's type in step
                // with the tab whose data it shows.
                adapter.setType(type);
            } catch (JSONException e) {
                // On a parse failure the list keeps its old rows, but both indicators are still
                // ended so they do not stay spinning.
                e.printStackTrace();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab highlights itself, sets type, returns to page 0 in replace mode and reloads;
        // the literal 10 equals pageSize.
        if (v.getId()==R.id.dbtab){
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            type="1";
            isshuax = true;
            currentpage=0;
            ptrClassicFrameLayout.loadMoreComplete(true);// 重置加载更多header信息
            getlistdata(currentpage, 10,type);
        }
        if (v.getId()==R.id.ybtab){
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewcg.setBackgroundColor(getResources().getColor(R.color.white));
            type="2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);// 重置加载更多header信息
            currentpage=0;
            getlistdata(0, 10,type);
        }
        if (v.getId()==R.id.cgtab) {
            textViewcg.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type="0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);// 重置加载更多header信息
            currentpage=0;
            getlistdata(0, 10,type);

        }
        // The back button closes this screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
