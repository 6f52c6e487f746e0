/*
 * Shows a paged, searchable list fetched with the "zxba_ycsq_list" request. The request sends
 * page, pageSize and the search box text as username. Search and pull-to-refresh reset page to 1
 * and set isshuax, so the reply replaces the list. Load-more raises page and clears isshuax, so
 * the reply is appended. A reply with code 111 stores pageCount in Pagecount and passes its rows
 * to setList. setList builds the adapter on the first reply and updates it after that, and it
 * closes the loading dialog. Code 999998 handles a login timeout.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.adapter.CxxxAdapter;
import com.elroren.excutecase.entity.CourtInfo;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YcsqActivity extends BaseActivity {

    private ImageView ivBack;
    private EditText etYcsq;
    private ImageView ivSousuo;
    private ListView listview;

    //列表每页请求数据数
    private String pageSize = "20";
    //列表请求当前页码
    private int page = 1;
    private List<CourtInfo> ccxxList = new ArrayList<>();
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    //列表总页数
    private int Pagecount;
    /**
     * isshuax decides what the next reply does: true replaces the list, false appends to it. The
     * first reply always replaces it, through the adapter == null branch.
     */
    private boolean isshuax;

    private Dialog mWeiboDialog;
    private CxxxAdapter adapter;
    private String fydm;
    private String bmId;
    private String userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_ccxx_ydba);

        SharedPreferences sh = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        // Each value falls back to an empty string when the key is not stored under "basicInfo".
        userId = sh.getString("id", "");
        fydm = sh.getString("fydm", "");
        bmId = sh.getString("deptNo", "");
        initViews();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        listview = (ListView) findViewById(R.id.listView);
        etYcsq = findViewById(R.id.etYcsq);
        ivSousuo = findViewById(R.id.ivSousuo);
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSousuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isshuax = true;
                // 新的搜索从第一页开始
                page = 1;
                getCcxx();
            }
        });

        getCcxx();
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page makes a refresh reload from the first page.
                page = 1;
                getCcxx();
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {

                // Example: with Pagecount 3 and page 2, page becomes 3 and is requested. The next
                // load-more finds 3 < 3 false and reports that there is nothing more.
                if (page < Pagecount) {
                    page++;
                    getCcxx();
                    // Clearing isshuax makes setList append this page below the rows already
                    // shown.
                    isshuax = false;
                } else {
                    //数据全部加载完毕
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

    }

    private void getCcxx() {
        // A new loading dialog is created for each request. setList, or an unreadable
        // reply, closes it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        // The search text is sent as username and may be empty, so both the first load and a
        // refresh use whatever is in the box at that moment.
        map.put("username", etYcsq.getText().toString());

        httpRequst(ConfigUtil.getHttpUrl(), "zxba_ycsq_list", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<CourtInfo> sxrList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // pageCount is read after rows. If either key is missing, setList is not
                    // called and the catch block below runs.
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(sxrList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more takes page back one step, so the next load-more asks for
                    // the same page again. Example: page 3 fails, page goes back to 2, and the
                    // next load-more requests 3. On a refresh or on page 1, page stays as it is.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    // setList did not run, so the dialog and both pull indicators are closed here
                    // instead.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;

            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                break;
        }
    }

    private void setList(List<CourtInfo> sxrList) {
        // adapter is null only before the first successful reply. After that the same adapter
        // keeps showing ccxxList, which is changed in place.
        if (adapter != null) {
            if (isshuax) {
                ccxxList.clear();
                ccxxList.addAll(sxrList);
                adapter.notifyDataSetChanged();
                // A refresh ends the refresh animation and also resets load-more, passing true so
                // that more pages can be asked for again.
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                ccxxList.addAll(sxrList);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            ccxxList.clear();
            ccxxList.addAll(sxrList);
            adapter = new CxxxAdapter(ccxxList, YcsqActivity.this);
            listview.setAdapter(adapter);
            // The first-reply branch ends only the refresh indicator and leaves the load-more
            // state alone.
            ptrClassicFrameLayout.refreshComplete();
        }

        // Reached on every path through setList, so each successful reply closes the dialog that
        // getCcxx opened.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

}
