/*
 * Shows a paged list of approval items for the module, flow and form codes passed in the launching
 * intent, split into pending, done and draft tabs tracked by type. getlistdata and getNum post
 * requests whose replies come back through httpResponse under the keys 22 and 23. Reply 22 fills
 * the shared list that the adapter renders, and reply 23 writes the three tab counts. Paging state
 * (currentpage, isshuax) is set before each request and read when its reply arrives, so each reply
 * is applied in the mode the most recent request set.
 */
package com.galbevo.ycsqydbg.cwgl.gwjdys;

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
import com.galbevo.ycsqydbg.cwgl.gwjdys.adapter.GwjdysAdapter;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.util.ConfigUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GwjdysActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Coloured strips under the pending, done and draft tabs; the selected one gets color_43a1fc
     * and the other two white.
     */
    TextView  textViewdb ,textViewyb ,tvCaoGgaoTabcolor;

    ListView listView;

    Handler handler=new Handler();

    /**
     * Last parsed list reply. loadMore reads its page count, so it must already hold a reply
     * before load-more fires.
     */
    CcsqModel workFwListModle;

    /**
     * Rows shown in the list. The adapter keeps this same instance, so httpResponse changes it in
     * place and then notifies rather than swapping it.
     */
    List<CcsqModel.RowsModle>  list=new ArrayList<>();

   TextView  tvCaoGaoNum,dbTextview,ybTextView,tvDbNum,tvYbNum;
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * True when the next list reply should replace the rows (refresh, tab switch, resume) and
     * false when it should be appended (load-more).
     */
    boolean  isshuax =true;

    /**
     * Zero-based page index. The request offset is currentpage * pageSize, so page 2 with a size
     * of 10 asks for rows from offset 20.
     */
    int currentpage =0;
    int pageSize =10;

    //type  1 待办 2已办 0草稿，默认为待办
    String  type="1";

    GwjdysAdapter  adapter;

    TextView textViewtitle;
    String moduleCode,flowCode,ospdCode,bt;
    TextView tvAddGongWuJieDaiFei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwjdjfys_list);
        // The extras must be read before initView, because initView shows the title taken from
        // them.
        intdata();
        initView();
    }

    public void intdata(){
        Intent intent=getIntent();
        moduleCode =intent.getStringExtra("moduleCode");
        flowCode =intent.getStringExtra("flowCode");
        ospdCode =intent.getStringExtra("ospdCode");
        bt =intent.getStringExtra("title");
    }


    public  void  initView(){
        textViewdb=(TextView)findViewById(R.id.dbtabcolor);
        textViewyb=(TextView)findViewById(R.id.ybtabcolor);
        listView=(ListView)findViewById(R.id.listview);
        textViewtitle=(TextView)findViewById(R.id.title);
        dbTextview=(TextView)findViewById(R.id.dbtext);
        ybTextView=(TextView)findViewById(R.id.ybtext);
        tvDbNum=(TextView)findViewById(R.id.tvDbNum);
        tvYbNum=(TextView)findViewById(R.id.tvYbNum);
        tvCaoGgaoTabcolor=findViewById(R.id.tvCaoGgaoTabcolor);
        tvCaoGaoNum=findViewById(R.id.tvGongWuJieDaiFeiNum);
        tvAddGongWuJieDaiFei =findViewById(R.id.tvAddGongWuJieDaiFei);
        ptrClassicFrameLayout=(PtrClassicFrameLayout)findViewById(R.id.ptrClassicFrameLayout);


        findViewById(R.id.ybtab).setOnClickListener(this);
        findViewById(R.id.dbtab).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.cgtab).setOnClickListener(this);



        // Starts with the pending tab highlighted, which matches the default type "1".
        textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
        textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
        tvCaoGgaoTabcolor.setBackgroundColor(this.getResources().getColor(R.color.white));

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        textViewtitle.setText(bt);

        // Pull-to-refresh reloads the current tab from page 0 together with the tab counts, and
        // marks the reply to replace the rows.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                currentpage = 0;
                getlistdata(currentpage, pageSize, type);
                getNum(currentpage, pageSize, type);
                isshuax = true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pages run from 0 to getPagecount() - 1. With a page count of 3, load-more stops
                // once currentpage is 2 and tells the layout there is nothing more. Otherwise it
                // asks for the next page and marks the reply to be appended.
                if (currentpage >= workFwListModle.getPagecount() - 1) {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                } else {
                    currentpage++;
                    getlistdata(currentpage, pageSize, type);
                    getNum(currentpage, pageSize, type);
                    isshuax = false;
                }
            }
        });

        // Starts AddGongWuJieDaiXxActivity with iscreate "1" and a fixed spd code, unlike list
        // rows, which open items with iscreate "2".
        tvAddGongWuJieDaiFei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(GwjdysActivity.this,AddGongWuJieDaiXxActivity.class);
                intent.putExtra("iscreate", "1");
                intent.putExtra("spdCode", "OA_SPD_CWGL_GWJDFYS");
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for one page of rows of the given tab type, newest first, and the reply arrives in
     * httpResponse under what 22. The form code goes out under the key spdCode here but under
     * ospdCode in getNum.
     */
    public void getlistdata(int  currentpage,int pageSize,String type){
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("moduleCode", moduleCode);
        jsonParams.put("flowCode",   flowCode);
        jsonParams.put("spdCode", ospdCode);
        jsonParams.put("type", type);
        jsonParams.put("offset", currentpage * pageSize);
        jsonParams.put("limit", pageSize);
        jsonParams.put("order", "desc");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_SpdSpxxList", jsonParams, 22, 1);
    }

    /**
     * Requests the pending, done and draft counts for the badges. The reply arrives under what 23
     * and is shown whichever tab is open. It also sends the same paging and order values as the
     * list request, plus a sort key.
     */
    private void getNum(int currentpage, int pageSize, String type) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("moduleCode", moduleCode);
        jsonParams.put("flowCode", flowCode);
        jsonParams.put("ospdCode", ospdCode);
        jsonParams.put("type", type);
        jsonParams.put("offset", currentpage * pageSize);
        jsonParams.put("limit", pageSize);
        jsonParams.put("order", "desc");
        jsonParams.put("sort", "jssj");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDbAndYbCount", jsonParams, 23, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load of counts and list happens
        // here. On return from another screen the current tab is reloaded from its first page,
        // and that response replaces the rows.
        currentpage = 0;
        isshuax = true;
        getNum(currentpage, pageSize, type);
        getlistdata(currentpage,pageSize,type);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case 22:
                try {
                    JSONObject  data = new JSONObject(msg.obj.toString());
                    // The page of rows sits as a string under the key data and is parsed by
                    // CcsqModel.objectFromData.
                    workFwListModle= CcsqModel.objectFromData(data.getString("data"));
                    workFwListModle.setPageSize(pageSize);

                    // The first reply builds the adapter around list. Later replies either replace
                    // the rows (isshuax) or append them at the end, then notify the adapter and
                    // release the refresh and load-more indicators.
                    if(adapter!=null) {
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
                    }else{
                        list.addAll(workFwListModle.getRows());
                        adapter=new GwjdysAdapter(GwjdysActivity.this,list);
                        listView.setAdapter(adapter);
                    }

                    // Set on every reply so rows render with the labels and tap targets of the tab
                    // that was requested last.
                    adapter.setType(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more page is stepped back so the next load-more retries the
                    // same page. The indicators are released so the user can pull or scroll again.
                    if (!isshuax && currentpage > 0) {
                        currentpage--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 23:
                try {
                    JSONObject  dbdata = new JSONObject(msg.obj.toString());
                    // Each count is shown in parentheses, so a dbCount of 5 becomes "(5)". A
                    // missing key throws at that field: badges set before it are updated, and the
                    // ones after it keep their old text.
                    tvDbNum.setText("(" + dbdata.getString("dbCount") + ")");
                    tvYbNum.setText("(" + dbdata.getString("ybCount") + ")");
                    tvCaoGaoNum.setText("(" + dbdata.getString("cgCount") + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onClick(final View v) {
        // Each tab highlights its strip, sets type, and resets paging for a replace-from-page-0
        // load. It also re-enables load-more, which loadMore may have turned off on the last page.
        // Tab clicks reload only the list, not the counts.
        if (v.getId() == R.id.dbtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            tvCaoGgaoTabcolor.setBackgroundColor(this.getResources().getColor(R.color.white));
            type = "1";
            isshuax =true;
            currentpage=0;
            ptrClassicFrameLayout.loadMoreComplete(true);
            // The literal 10 equals pageSize, and the offset is 0 in either case.
            getlistdata(currentpage, 10, type);
        }
        if (v.getId() == R.id.ybtab) {
            textViewyb.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewdb.setBackgroundColor(getResources().getColor(R.color.white));
            tvCaoGgaoTabcolor.setBackgroundColor(this.getResources().getColor(R.color.white));
            type = "2";
            isshuax =true;

            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage=0;

            getlistdata(0, 10, type);

        }
        if (v.getId() == R.id.cgtab) {

            tvCaoGgaoTabcolor.setBackgroundColor(getResources().getColor(R.color.color_43a1fc));
            textViewyb.setBackgroundColor(this.getResources().getColor(R.color.white));
            textViewdb.setBackgroundColor(this.getResources().getColor(R.color.white));
            type = "0";
            isshuax =true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage=0;
            getlistdata(0, 10, type);
        }

        if (v.getId() == R.id.cgtab) {
            tvCaoGgaoTabcolor.setBackgroundColor(ContextCompat.getColor(this, R.color.color_43a1fc));
            textViewyb.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            textViewdb.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            type = "0";
            isshuax =true;
            ptrClassicFrameLayout.loadMoreComplete(true);
            currentpage=0;
            getlistdata(0, 10, type);
        }

        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }


}
