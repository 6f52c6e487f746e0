/*
 * Shows a paged Dsp list fetched from the "spdsplist" list type for one fixed lcid. Tapping a row
 * opens JaspXqActivity with that row's lcid, ajbs and spid. Pulling down resets page to 1 and
 * marks the load as a refresh; load-more advances page while it is below pagecount. Each request
 * shows a loading dialog, which the code 3 reply cancels. That reply sets pagecount from the total
 * and hands the rows to setList, which replaces or appends them according to isshuax.
 */
package com.elroren.excutecase.activity.jasp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.R;
import cn.net.galbevo.myapplication.ydbasp.adapter.DspAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Dsp;
import com.elroren.excutecase.entity.DspResponse;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JaspListActivity extends BaseActivity {
    private ListView listView;
    private List<Dsp> dspList = new ArrayList<>();
    DspAdapter adapter;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * 1-based page number sent with each request.
     */
    int page = 1;
    private Dialog mWeiboDialog;
    String pageSize = "20";
    /**
     * Derived from total in each reply at 100 rows per page. It is 0 until the first reply
     * arrives, so a load-more before then stops at once.
     */
    int pagecount;//总页数
    /**
     * True for a pull-down refresh and false for load-more; setList replaces the rows when true
     * and appends when false.
     */
    boolean isshuax;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_jsap_list_ydba);
        initView();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listView);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts from the first page.
                page = 1;
                getDsp();
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                if (page < pagecount) {
                    page++;
                    getDsp();
                    isshuax = false;
                } else {
                    // No pages are left; false tells the layout there is nothing more to load.
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
        // First load: adapter is still null, so setList takes the branch that creates it.
        getDsp();
    }

    private void getDsp() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, Object> params = new HashMap<>();
        //查询参数
        params.put("lbtype", "spdsplist");
        params.put("lcid", "CQ_DSP_SPGL_SP_JASP");
        params.put("page", page);//请求第page页
        // Page size sent is 100, the same divisor used for pagecount in httpResponse.
        params.put("pageSize", 100);
        params.put("busiCode", "getLbList");
        String url = ConfigUtil.getHttpUrl();
        httpRequst(url, "zxba_jasp_send", params, 3);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        JSONObject jsonObject = null;
        if (msg.what == 3) {
            mWeiboDialog.cancel();
            try {

                jsonObject = new JSONObject(msg.obj.toString());
                MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                SharedPreferences customersp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = customersp.edit();
                editor.putString("ticket", MyHttpDataHelp.ticket);
                editor.commit();
                JSONObject object = new JSONObject(jsonObject.getString("parameters"));
                String response = object.getString("ydbaKey");
                // Example: a total of 250 gives ceil(250 / 100.0) = 3 pages; a missing total gives
                // 0.
                pagecount = (int) Math.ceil(new JSONObject(response).optInt("total") / 100.0);
                Gson gson = new Gson();
                DspResponse postResponse = gson.fromJson(response, DspResponse.class);
                setList(postResponse.getRows());

            } catch (JSONException e) {
                e.printStackTrace();
                // Ends the refresh indicator even when the reply could not be parsed.
                ptrClassicFrameLayout.refreshComplete();
            }
        }
    }

    /**
     * Once the adapter exists, this updates dspList in place and returns early, so the item click
     * listener below is set only on the first call.
     */
    public void setList(List<Dsp> dspLists) {
        if (adapter != null) {
            if (isshuax) {
                dspList.clear();
                dspList.addAll(dspLists);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // A refresh also reopens load-more, which may have been closed when the last page
                // was reached.
                ptrClassicFrameLayout.loadMoreComplete(true);

            } else {
                dspList.addAll(dspLists);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
            return;
        } else {
            dspList.clear();
            dspList.addAll(dspLists);
            adapter = new DspAdapter(this, dspList);
            listView.setAdapter(adapter);

        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JaspListActivity.this, JaspXqActivity.class);
                // position indexes dspList, the same list the adapter shows.
                intent.putExtra("lcid", dspList.get(position).getLcid());
                intent.putExtra("ajbs", dspList.get(position).getAjbs());
                intent.putExtra("spid", dspList.get(position).getSpid());
                startActivity(intent);

            }
        });
    }
}
