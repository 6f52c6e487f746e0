/*
 * Shows a paged list in three tabs, where `dbtab`, `ybtab` and `cgtab` set `type` to "1", "2" and
 * "0". Requests go out through `httpRequst` with code 22 for a page of rows and code 23 for the
 * three tab counts, and `httpResponse` dispatches on those codes. `currentpage`, `isshuax` and
 * `type` are shared between the request side and the response side: `isshuax` tells a code-22
 * response whether to replace the list or append to it. `onCreate` reads the intent extras before
 * binding views. `onResume`, pull-to-refresh and load-more then drive the paging. The list object
 * is shared with `QtgyjfbxAdapter` and is only changed in place.
 */
package com.galbevo.ycsqydbg.cwgl.qtjfbx;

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
import com.galbevo.ycsqydbg.cwgl.qtjfbx.adapter.QtgyjfbxAdapter;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 其他公用经费报销  */
public class QtgyjfbxActivity extends BaseActivity implements View.OnClickListener {
    TextView ybTextView, dbTextview, textViewdb, textViewyb, textViewtitle;
    TextView tvDbNum, tvYbNum, tvCaoGgaoTabcolor, tvCaoGaoNum;
    ListView listView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    Handler handler = new Handler();
    String moduleCode;
    String flowCode;
    String ospdCode;
    CcsqModel workFwListModle;
    /**
     * The adapter holds this same instance, so it is cleared and appended to, never reassigned.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();
    QtgyjfbxAdapter adapter;
    /**
     * True makes the next code-22 response replace the list; false makes it append, as in
     * load-more.
     */
    boolean isshuax = true;
    /**
     * Zero-based page index. The request offset is `currentpage * pageSize`, so page 2 with size
     * 10 asks for offset 20.
     */
    int currentpage = 0;
    int pageSize = 10;
    /**
     * Starts at "1" to match `dbtab`, which `initView` highlights first.
     */
    String type="1";
    String bt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qtgyjfbx_list);
        // Must run before `initView`, which sets the title from `bt`.
        intdata();
        initView();
    }

    public void intdata() {
        Intent intent = getIntent();
        moduleCode = intent.getStringExtra("moduleCode");
        flowCode = intent.getStringExtra("flowCode");
        ospdCode = intent.getStringExtra("ospdCode");
        bt=intent.getStringExtra("title");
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
        findViewById(R.id.cgtab).setOnClickListener(this);
        tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);
        // Refresh restarts at page 0 in replace mode. `isshuax` must be true before the code-22
        // response is handled, because `httpResponse` reads it to decide between replacing and
        // appending.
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
                // `workFwListModle` is only set once a code-22 response has parsed. With a page
                // count of 3, pages 0 to 2 load, and at `currentpage` 2 `loadMoreComplete(false)`
                // ends further loading.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(currentpage, pageSize,type);
                    getNum(currentpage,pageSize,type);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }

    public void getlistdata(int page, int pagesize, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("spdCode",ospdCode);
        map.put("type", type);
        map.put("offset", page * pagesize);
        map.put("limit", pagesize);
        map.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", map, 22, 1);

    }
    /**
     * Only `dbCount`, `ybCount` and `cgCount` are read from this response. The paging and sort
     * values are sent along, but the response handling does not use them.
     */
    private void getNum(int page, int pagesize, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("flowCode", flowCode);
        map.put("ospdCode", ospdCode);
        map.put("type", type);
        map.put("offset", page * pagesize);
        map.put("limit", pagesize);
        map.put("order", "desc");
        map.put("sort", "jssj");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", map, 23, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts and the first page are requested again in replace mode each time the screen
        // returns to the foreground.
        isshuax = true;
        currentpage = 0;
        // Re-enables load-more in case an earlier last-page `loadMoreComplete(false)` turned it
        // off.
        ptrClassicFrameLayout.loadMoreComplete(true);
        getNum(currentpage,pageSize,type);
        getlistdata(currentpage, pageSize,type);
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what) {
            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // `workFwListModle` keeps the latest page's model, whose page count load-more
                    // compares against.
                    workFwListModle = CcsqModel.objectFromData(jsonObject.getString("data"));
                    workFwListModle.setPageSize(pageSize);
                    // The first successful response creates the adapter around the shared list.
                    // Later responses either replace the contents (refresh, tab switch, resume) or
                    // append them (load-more).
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
                        adapter = new QtgyjfbxAdapter(this, list);
                        listView.setAdapter(adapter);
                    }
                    // Runs after every parsed page so the adapter's labels and click routing
                    // follow the tab that requested the data.
                    adapter.setType(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more page steps the index back so the next load-more asks for
                    // the same page. For example, failing at page 1 returns to 0, and the next
                    // attempt requests 1 again.
                    if (!isshuax && currentpage > 0) {
                        currentpage--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 23:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // The counts are read from the top level of the response, unlike the list
                    // rows, which are nested under `data`.
                    tvDbNum.setText("(" + jsonObject.getString("dbCount") + ")");
                    tvYbNum.setText("(" + jsonObject.getString("ybCount") + ")");
                    tvCaoGaoNum.setText("(" + jsonObject.getString("cgCount") + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab highlights its own indicator, sets `type`, resets to page 0 in replace mode,
        // and requests the list with a literal size of 10. The counts are not requested here; they
        // update through `onResume`, refresh and load-more.
        if (view.getId()==R.id.dbtab){
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type="1";
            isshuax = true;
            currentpage = 0;
            ptrClassicFrameLayout.loadMoreComplete(true);
            getlistdata(currentpage, 10,type);
        }
        if (view.getId()==R.id.ybtab){
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type="2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10,type);
        }
        if (view.getId()==R.id.cgtab){
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type="0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0, 10,type);
        }
        // Closes the screen.
        if (view.getId()==R.id.iv_back){
            finish();
        }
    }

}
