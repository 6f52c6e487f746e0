/*
 * Shows a paged list of records in three tabs, with a count for each, and reloads them from the
 * server. onCreate reads the intent extras, then initView wires the tabs, pull-to-refresh and
 * load-more. Each of these resets or advances currentpage and calls getlistdata and sometimes
 * getNum, which send requests tagged 22 and 23. httpResponse handles those replies: a list reply
 * either replaces or extends the shared list depending on isshuax, and a count reply fills the
 * three number labels. The type field ties tab, request and adapter together and is handed to
 * PxfysAdapter after each list reply.
 */
package com.galbevo.ycsqydbg.cwgl.pxfys;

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
import com.galbevo.ycsqydbg.cwgl.pxfys.adapter.PxfysAdapter;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PxfysActivity extends BaseActivity implements View.OnClickListener{
    TextView textViewyb;

    TextView textViewdb;

    ListView listView;

    TextView textViewtitle;

    TextView dbTextview;

    TextView ybTextView;
    TextView tvDbNum;
    TextView tvYbNum;
    PxfysAdapter adapter;
    /**
     * These three come from the launching intent and are sent with every request.
     */
    String moduleCode;
    String flowCode;
    String ospdCode;
    Handler handler = new Handler();
    CcsqModel workFwListModle;

    /**
     * The same list instance is handed to PxfysAdapter, so the reply handler edits it in place;
     * assigning a new list here would detach the adapter from later data.
     */
    List<CcsqModel.RowsModle> list = new ArrayList<>();

    /**
     * True makes the next list reply replace the rows; false makes it append them as a further
     * page.
     */
    boolean isshuax = true;

    PtrClassicFrameLayout ptrClassicFrameLayout;


    /**
     * Zero-based page index; each request's offset is currentpage * pageSize.
     */
    int currentpage = 0;
    int pageSize = 10;
    /**
     * Selected tab: "1" for dbtab, "2" for ybtab, "0" for cgtab. It starts at "1", matching the
     * tab highlighted in initView.
     */
    String type="1";
    TextView tvCaoGgaoTabcolor;
    private TextView tvAddPeiXunFei;
    TextView tvCaoGaoNum;
    String bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pxfys_list);
         // Must run before initView, which puts the title extra bt into the header.
         intdata();
        initView();
    }

    public void intdata() {
        Intent watchIntent = getIntent();
        moduleCode = watchIntent.getStringExtra("moduleCode");
        flowCode = watchIntent.getStringExtra("flowCode");
        ospdCode = watchIntent.getStringExtra("ospdCode");
        bt = watchIntent.getStringExtra("title");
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
        tvCaoGaoNum = (TextView) findViewById(R.id.tvPeiXunFeiNum);
        tvAddPeiXunFei = (TextView) findViewById(R.id.tvAddPeiXunFei);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) this.findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));

        ptrClassicFrameLayout.setLoadMoreEnable(true);

        textViewtitle.setText(bt);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts at page 0, reloads the counts as well and marks the
                // coming list reply to replace the rows.
                currentpage = 0;
                getlistdata(currentpage, pageSize,type);
                getNum(currentpage, pageSize,type);
                isshuax = true;
            }
        });


        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages run from 0 to pagecount - 1 of the most recent list reply. With pagecount
                // 3 and currentpage 2 the test fails, and loadMoreComplete(false) tells the layout
                // there is nothing more.
                if (currentpage < workFwListModle.getPagecount() - 1) {
                    currentpage++;
                    getlistdata(currentpage, pageSize,type);
                    getNum(currentpage, pageSize,type);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

        tvAddPeiXunFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent watchIntent = new Intent(PxfysActivity.this, AddPxfXxActivity.class);
                watchIntent.putExtra("iscreate", "1");
                watchIntent.putExtra("spdCode", "OA_SPD_CWGL_PXFYS");
                startActivity(watchIntent);
            }
        });
    }


    public void getlistdata(int currentindex, int currentsize,String type) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("moduleCode", moduleCode);
        params.put("flowCode", flowCode);
        params.put("spdCode", ospdCode);
        params.put("type",type);
        // Page 2 with size 10 gives offset 20, so the server skips the first 20 rows.
        params.put("offset", currentsize * currentindex);
        params.put("limit", currentsize);
        params.put("order", "desc");

        // Tag 22 is the code httpResponse switches on to handle this list reply.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", params, 22, 1);
    }


    /**
     * 获取待办数,已办数和草稿数
     * @param currentindex
     * @param currentsize
     */
    private void getNum(int currentindex, int currentsize,String type) {
        // Sends the same paging fields plus a sort on jssj, but passes the code under ospdCode
        // rather than spdCode; the reply is handled under tag 23.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("moduleCode", moduleCode);
        params.put("flowCode", flowCode);
        params.put("ospdCode", ospdCode);
        params.put("type",type);
        params.put("offset", currentsize * currentindex);
        params.put("limit", currentsize);
        params.put("order","desc");
        params.put("sort","jssj");

        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", params, 23, 1);

    }

    @Override
    protected void onResume() {

        super.onResume();


        // Runs on every return to the screen, reloading the counts and the first page with the
        // current type in replace mode.
        currentpage = 0;
        isshuax = true;
        getNum(currentpage, pageSize,type);
        getlistdata(currentpage, pageSize,type);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());

                    // The data field holds the page as a JSON string; pageSize is set locally
                    // rather than read from the reply.
                    workFwListModle = CcsqModel.objectFromData(jsonObject.getString("data"));
                    workFwListModle.setPageSize(pageSize);
                    // The first successful reply builds the adapter; later replies update the
                    // existing one.
                    if (adapter != null) {
                        // Replace mode clears the old rows and ends both the refresh and load-more
                        // indicators; append mode adds the new page below the rows already shown.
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
                        // The list is still empty on the first reply, since this is the only place
                        // rows are added before the adapter exists, so this shows page 0.
                        list.addAll(workFwListModle.getRows());
                        adapter = new PxfysAdapter(this, list);
                        listView.setAdapter(adapter);
                    }

                    // Passed after every successful list reply so that row taps follow the current
                    // tab.
                    adapter.setType(type);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // A failed load-more steps currentpage back so the next load-more asks for the
                    // same page again; a failed move to page 3 leaves it at 2.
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
                    // Each count is wrapped in parentheses, so a dbCount of 5 shows as (5). A
                    // missing key throws, is only printed, and leaves that label and the ones
                    // after it unchanged.
                    tvDbNum.setText("("+ jsonObject.getString("dbCount")+")");
                    tvYbNum.setText("("+ jsonObject.getString("ybCount")+")");
                    tvCaoGaoNum.setText("("+ jsonObject.getString("cgCount")+")");

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab sets its highlight and type, returns to page 0 in replace mode and re-enables
        // load-more, then refetches only the list. Counts are reloaded only by onResume and
        // pull-to-refresh.
        if(view.getId()==R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type="1";
            isshuax = true;
            currentpage = 0;
            ptrClassicFrameLayout.loadMoreComplete(true);
            getlistdata(currentpage,10,type);
        }
        if(view.getId()==R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.white));
            type="2";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            // The literal 0 and 10 equal currentpage and pageSize at this point, so the request
            // matches the one dbtab sends.
            getlistdata(0,10,type);

        }
        if(view.getId()==R.id.cgtab) {
            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            type="0";
            isshuax = true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage = 0;
            getlistdata(0,10,type);
        }
        if (view.getId() == R.id.iv_back){
            finish();
        }
    }
}
