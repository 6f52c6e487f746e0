/*
 * Shows a paged list of approval records in three tabs chosen by a type value ("1", "2" and "0"),
 * with a count for each tab. The module, flow and form codes and the title come from the starting
 * intent. Every load goes through getlistdata and getNum, which post a request whose reply comes
 * back to httpResponse as code 22 for rows or code 23 for counts. The fields currentpage, type and
 * isshuax are shared state and must be set before a request is sent, because the reply handler
 * reads them to decide whether rows replace or extend the list.
 */
package com.galbevo.ycsqydbg.cwgl.hyfys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.hyfys.adapter.HyfysAdapter;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HyfysActivity extends BaseActivity implements View.OnClickListener {
    HyfysAdapter adapter;
    Handler handler = new Handler();
    String moduleCode;
    String flowCode;
    String ospdCode;
    TextView textViewdb;
    TextView textViewyb;
    ListView listView;
    TextView textViewtitle;
    String bt;
    CcsqModel workFwListModle;
    /**
     * Backing rows for the adapter. The adapter is built on this same list object, so the list is
     * cleared and refilled in place rather than replaced.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    /**
     * True when the next list reply should replace the rows (pull to refresh, tab switch, resume),
     * and false when it should append a load-more page.
     */
    boolean isshuax = true;
    /**
     * Zero-based page index. The request offset is currentpage times pageSize, so page 2 asks for
     * offset 20 with a limit of 10.
     */
    int currentpage = 0;
    int pageSize = 10;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    TextView tvCaoGgaoTabcolor;
    TextView tvCaoGaoNum;
    TextView tvAddHuiYiFei;
    TextView dbTextview;
    TextView ybTextView;
    TextView tvDbNum;
    TextView tvYbNum;
    /**
     * Current tab: "1" for the tab highlighted at start, "2" and "0" for the other two. It is sent
     * as the request type and handed to the adapter.
     */
    String type = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyfys_list);
        // Intent extras are read before the views are set up, so the title and request codes are
        // ready when initView and onResume use them.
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
        tvCaoGgaoTabcolor = findViewById(R.id.tvCaoGgaoTabcolor);
        tvCaoGaoNum = findViewById(R.id.tvCaoGaoNum);
        tvAddHuiYiFei = findViewById(R.id.tvAddHuiYiFei);
        dbTextview = findViewById(R.id.dbtext);
        ybTextView = findViewById(R.id.ybtext);
        tvDbNum = findViewById(R.id.tvDbNum);
        tvYbNum = findViewById(R.id.tvYbNum);
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);
        textViewyb.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        textViewdb.setBackgroundColor(ContextCompat.getColor(this, R.color.color_43a1fc));
        tvCaoGgaoTabcolor.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull to refresh restarts at page 0 and reloads both the rows and the tab
                // counts.
                currentpage = 0;
                getlistdata(currentpage, pageSize, type);
                getNum(currentpage, pageSize, type);
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more stops at the last page the server reported. With a page count of 3,
                // pages 0 to 2 load; a request made at page 2 ends with loadMoreComplete(false),
                // which reports that there is no more data.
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
        tvAddHuiYiFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HyfysActivity.this, AddHyfXxActivity.class);
                // Opens the add screen in create mode with this list's fixed form code.
                intent.putExtra("iscreate", "1");
                intent.putExtra("spdCode", "OA_SPD_CWGL_HYFYS");
                startActivity(intent);
            }
        });

    }

    /**
     * 获取列表数据
     *
     * @param currentpage
     * @param pageSize
     */
    public void getlistdata(int currentpage, int pageSize, String db) {
        // Builds the paging query for one tab. The reply arrives in httpResponse under code 22.
        Map<String, Object> map = new HashMap<>(100);
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("spdCode", ospdCode);
        map.put("type", db);
        map.put("offset", currentpage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, 22, 1);
    }

    /**
     * 获取数量
     *
     * @param currentpage
     * @param pageSize
     */
    private void getNum(int currentpage, int pageSize, String db) {
        // Same paging fields as getlistdata, but the form code goes under the key ospdCode and a
        // sort on jssj is added. The reply arrives under code 23 and fills the three tab counts.
        Map<String, Object> map = new HashMap<>(100);
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", db);
        map.put("offset", currentpage * pageSize);
        map.put("limit", pageSize);
        map.put("order", "desc");
        map.put("sort", "jssj");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", map, 23, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first load of list and counts happens here.
        // It reloads the first page with the current type, replacing the rows.
        currentpage = 0;
        isshuax = true;
        getNum(currentpage, pageSize, type);
        getlistdata(currentpage, pageSize, type);
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what) {
            case 22:
                JSONObject json = null;
                try {
                    json = new JSONObject(message.obj.toString());
                    // The rows come as a JSON string under data and are parsed into the page
                    // model. Its page count also decides how far load-more can go.
                    workFwListModle = CcsqModel.objectFromData(json.getString("data"));
                    workFwListModle.setPageSize(pageSize);
                    if (adapter != null) {
                        // Replace mode swaps in the new rows and ends the pull indicator.
                        // loadMoreComplete(true) allows further loading again.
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
                        // On the first reply the adapter is created over the shared list, so later
                        // replies only change the list and notify.
                        list.addAll(workFwListModle.getRows());
                        adapter = new HyfysAdapter(HyfysActivity.this, list);
                        listView.setAdapter(adapter);
                    }
                    // The adapter reads type when rows are drawn and when a row is tapped. It uses
                    // type to choose the time label and the screen that opens.
                    adapter.setType(type);

                } catch (JSONException e) {
                    // On a parse failure the list is left as it was; the indicators are ended and
                    // a page requested by load-more is given back.
                    e.printStackTrace();
                    if (!isshuax && currentpage > 0) {
                        currentpage--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 23:
                JSONObject json2 = null;
                try {
                    json2 = new JSONObject(message.obj.toString());
                    // Each count is shown in parentheses, so a dbCount of 5 shows as (5). If a key
                    // is missing, the exception stops the updates and the labels not yet set keep
                    // their old text.
                    tvDbNum.setText("(" + json2.getString("dbCount") + ")");
                    tvYbNum.setText("(" + json2.getString("ybCount") + ")");
                    tvCaoGaoNum.setText("(" + json2.getString("cgCount") + ")");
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
            textViewyb.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            textViewdb.setBackgroundColor(ContextCompat.getColor(this, R.color.color_43a1fc));
            tvCaoGgaoTabcolor.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            // Switching tabs resets to the first page in replace mode. It also re-enables
            // load-more, which an earlier last page may have turned off. Only the rows are
            // reloaded here, not the counts.
            type = "1";
            isshuax = true;
            currentpage = 0;
            ptrClassicFrameLayout.loadMoreComplete(true);
            getlistdata(currentpage, 10, type);
        }
        if (v.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(ContextCompat.getColor(this, R.color.color_43a1fc));
            textViewdb.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            tvCaoGgaoTabcolor.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            type = "2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10, type);
        }
        if (v.getId() == R.id.cgtab) {
            tvCaoGgaoTabcolor.setBackgroundColor(ContextCompat.getColor(this, R.color.color_43a1fc));
            textViewyb.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            textViewdb.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            type = "0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10, type);
        }

        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
