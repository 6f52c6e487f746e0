/*
 * Shows a paged list of records from the server under three tabs, with pull-to-refresh, load-more
 * and a count for each tab. Launch extras are read once in onCreate and reused in every request.
 * getlistdata and getNum post to the same endpoint, and their replies come back through
 * httpResponse, told apart by msg.what: 22 for the list and 23 for the counts. The fields
 * currentpage, isshuax and type are shared between the sending side and the reply side, so they
 * must be set before the reply is handled. The row list is owned here and shared by reference with
 * the adapter.
 */
package com.galbevo.ycsqydbg.cwgl.dwjqtys;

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
import com.galbevo.ycsqydbg.cwgl.dwjqtys.adapter.DwjqtjfysAdapter;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DwjqtjfysActivity extends BaseActivity implements View.OnClickListener {

    Handler handler = new Handler();
    TextView textViewdb, textViewtitle, textViewyb, dbTextview, ybTextView
            , tvDbNum, tvYbNum, tvAddDangWeiQunTuan, tvCaoGgaoTabcolor, tvCaoGaoNum;
    ListView listView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Holds the "title" extra, shown as the header text in initView.
     */
    String bt;
    /**
     * Passed to the adapter as the same object, so clearing or adding rows here changes what the
     * list view shows once notifyDataSetChanged runs.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    /**
     * Latest list reply; loadMore reads its page count to decide whether another page exists.
     */
    CcsqModel workFwListModle;
    DwjqtjfysAdapter adapter;
    /**
     * True means the next list reply replaces the rows, false means it is appended; refresh, tab
     * clicks, onResume and loadMore set it.
     */
    boolean isshuax = true;
    /**
     * Zero-based page index; the request offset is currentpage * pageSize, so page 2 with 10 per
     * page starts at offset 20.
     */
    int currentpage = 0, pageSize = 10;
    /**
     * type picks the tab sent to the server: "1", "2" or "0" for dbtab, ybtab and cgtab; it starts
     * at "1" to match the tab highlighted in initView.
     */
    String moduleCode, flowCode, ospdCode, type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dwjqtjfys_list);

        // intdata must run before initView, because initView shows bt as the title.
        intdata();

        initView();

    }

    /**
     * A missing extra leaves its field null.
     */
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
        listView = (ListView) findViewById(R.id.listview);
        textViewtitle = (TextView) findViewById(R.id.title);
        dbTextview = (TextView) findViewById(R.id.dbtext);
        ybTextView = (TextView) findViewById(R.id.ybtext);
        tvDbNum = (TextView) findViewById(R.id.tvDbNum);
        tvYbNum = (TextView) findViewById(R.id.tvYbNum);
        tvCaoGgaoTabcolor = (TextView) findViewById(R.id.tvCaoGgaoTabcolor);
        tvCaoGaoNum = (TextView) findViewById(R.id.tvCgNum);
        tvAddDangWeiQunTuan = (TextView) findViewById(R.id.tvAddDangWeiQunTuan);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);


        // Starts with dbtab highlighted, matching the initial type "1".
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);


        // Pull-to-refresh restarts at page 0 and reloads both the list and the counts; the list
        // reply is handled later in httpResponse, after isshuax is already true.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentpage = 0;
                getlistdata(DwjqtjfysActivity.this.currentpage, pageSize, type);
                getNum(DwjqtjfysActivity.this.currentpage, pageSize, type);
                isshuax = true;


            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages run from 0 to pagecount-1: with 3 pages, load-more from page 1 fetches
                // page 2, and from page 2 it stops; a list reply must already have set
                // workFwListModle.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(DwjqtjfysActivity.this.currentpage, pageSize, type);
                    isshuax = false;
                } else {
                    // No pages are left, so load-more is turned off with false and only the counts
                    // are refreshed.
                    ptrClassicFrameLayout.loadMoreComplete(false);
                    getNum(DwjqtjfysActivity.this.currentpage, pageSize, type);
                }
            }
        });
        // Opens the create screen; iscreate "1" marks a new record, while rows opened from the
        // adapter pass "2".
        tvAddDangWeiQunTuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DwjqtjfysActivity.this, AddDangWeiQunTuanXxActivity.class);

                intent.putExtra("iscreate", "1");
                intent.putExtra("spdCode", "OA_SPD_CWGL_DWJQTJFYS");
                startActivity(intent);

            }
        });


    }

    /**
     * Requests one page of rows for the given tab, answered as msg.what 22; the offset is page
     * times size, so page 3 with 10 per page starts at 30.
     */
    public void getlistdata(int currentPageNumber, int itemsPerPage, String type) {
        Map map = new HashMap();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("spdCode", ospdCode);
        map.put("type", type);
        map.put("offset", currentPageNumber * itemsPerPage);
        map.put("limit", itemsPerPage);
        map.put("order", "desc");


        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, 22, 1);

    }

    /**
     * Requests the tab counts, answered as msg.what 23; unlike getlistdata, it sends the code
     * under the key ospdCode and adds a sort on jssj.
     */
    private void getNum(int currentPageNumber, int itemsPerPage, String type) {
        Map map = new HashMap();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", type);
        map.put("offset", currentPageNumber * itemsPerPage);
        map.put("limit", itemsPerPage);
        map.put("order", "desc");
        map.put("sort", "jssj");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", map, 23, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs when the screen is first shown, so the first list load starts here rather than
        // in onCreate. It always reloads from page 0 in replace mode.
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
                    JSONObject object = new JSONObject(msg.obj.toString());

                    // Stored as the latest model so loadMore can read its page count.
                    CcsqModel workFwListModle = CcsqModel.objectFromData(object.getString("data"));
                    this.workFwListModle = workFwListModle;
                    workFwListModle.setPageSize(pageSize);
                    // The first reply builds the adapter over the shared list; later replies
                    // update that same list in place.
                    if (adapter != null) {
                        // Replace mode also ends a pull-to-refresh and turns load-more back on.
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
                        // No adapter exists yet, so the rows are added once and the new adapter
                        // wraps this same list.
                        list.addAll(workFwListModle.getRows());
                        adapter = new DwjqtjfysAdapter(DwjqtjfysActivity.this, list);
                        listView.setAdapter(adapter);
                    }
                    // Passes the current type on every successful reply so that row labels and
                    // click routing follow the selected tab.
                    adapter.setType(type);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed append undoes loadMore's page increment, so the next load-more asks
                    // for the same page again; for example, page 1 to 2 fails and goes back to 1.
                    if (!isshuax && currentpage > 0) {
                        currentpage--;
                    }
                    // Both indicators are stopped so the view does not stay busy after a bad
                    // reply.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;

            case 23:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // Each count is shown in brackets, so a dbCount of 5 becomes (5); a missing
                    // key throws and leaves the earlier text in place.
                    tvDbNum.setText("(" + object.getString("dbCount") + ")");
                    tvYbNum.setText("(" + object.getString("ybCount") + ")");
                    tvCaoGaoNum.setText("(" + object.getString("cgCount") + ")");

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
        // Each tab highlights itself, resets to page 0 in replace mode, turns load-more back on
        // and reloads the list with 10 per page; the counts are not reloaded here.
        if (v.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type = "1";
            isshuax = true;
            currentpage = 0;
            ptrClassicFrameLayout.loadMoreComplete(true);

            getlistdata(currentpage, 10, type);
        }
        if (v.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type = "2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;


            getlistdata(0, 10, type);
        }
        if (v.getId() == R.id.cgtab) {
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type = "0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;


            getlistdata(0, 10, type);
        }

        // The back icon only closes the screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }

    }


}
