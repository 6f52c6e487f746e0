/*
 * Shows a paged list of CourtInfo items from the zxydba_jstxList request, with search, pull to
 * refresh and load more driven by a PtrClassicFrameLayout. Each fetch sends checkType, lx, type,
 * ajbs, the current page and the search text. A reply with code 111 sets Pagecount and hands the
 * rows to setList. The isshuax flag tells setList whether to replace txxxList (refresh, search,
 * restart) or append to it (load more), and page is rolled back when a load-more reply fails to
 * parse. Tapping a row opens AjxqActivity for that item's ajbs; when checkType is "3", it first
 * sends zxydba_jstxSetRead with the item's id under code 222.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.elroren.excutecase.adapter.TxxxAdapter;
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

public class TxxxListActivity extends BaseActivity {

    private EditText etRearch;
    private ImageView ivSousuo;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private ImageView ivBack;
    private ListView listview;
    private String userId;
    private List<CourtInfo> txxxList = new ArrayList<>();
    private TxxxAdapter adapter;
    private boolean isshuax;
    private int Pagecount;
    private int page = 1;
    private String pageSize = "20";
    private String fydm;
    /**
     * onCreate defaults checkType to "2" when the extra is missing or empty, so it is non-null by
     * the time the row click compares it.
     */
    private String rearch, bmId, checkType = "", type, lx, ajbs, readFlag, messageId;
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this,true,false);
        setContentView(R.layout.activity_txxx_list_ydba);

        checkType = getIntent().getStringExtra("checkType");
        if (checkType == null || checkType.equals("")) {
            checkType = "2";
        }

        lx = getIntent().getStringExtra("lx");
        readFlag = getIntent().getStringExtra("readFlag");
        type = getIntent().getStringExtra("type");
        ajbs = getIntent().getStringExtra("ajbs");

        initViews();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        listview = findViewById(R.id.listView);
        etRearch = findViewById(R.id.etRearch);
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
            public void onClick(View view) {
                // A search resets to page 1 in replace mode. The text stays in rearch and is sent
                // as ahqc with every later page as well.
                rearch = etRearch.getText().toString();
                isshuax = true;
                page = 1;
                getTxxx();
            }
        });

        // This first fetch runs with isshuax false and adapter null, so its reply takes the
        // adapter-creating branch of setList.
        getTxxx();

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                page = 1;
                getTxxx();
                isshuax = true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with Pagecount 3, load more moves to page 2 and then page 3. The next
                // call, at page 3, reports no more data through loadMoreComplete(false).
                if (page < Pagecount) {
                    page++;
                    getTxxx();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }

    private void getTxxx() {
        // Any dialog still open is closed before mWeiboDialog is replaced, so only one loading
        // dialog remains on screen.
        if (mWeiboDialog != null) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
        }
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");

        Map<String, String> map = new HashMap<String, String>();
        map.put("checkType", checkType);
        map.put("lx", lx);
        map.put("type", type);
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("ajbs", ajbs);
        // rearch stays null until the first search, and that value is put into the map as it is.
        map.put("ahqc", rearch);

        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_jstxList", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 999998://登录超时
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(TxxxListActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(TxxxListActivity.this, UseCarApplyLoginActivity.class);
                startActivity(intent);
                break;
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<CourtInfo> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());

                    // "pageCount" is required. If it is missing, getInt throws JSONException and
                    // setList is skipped; the catch closes the loading dialog and indicators.
                    Pagecount = jsonObject.getInt("pageCount");

                    setList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a failed load more rolls page back, for example from 3 to 2, so the
                    // next load more asks for the same page again. Refresh and the first load stay
                    // at page 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setList(List<CourtInfo> list) {
        // Once created, the adapter keeps wrapping txxxList, so changing that list and calling
        // notifyDataSetChanged updates the screen in place.
        if (adapter != null) {
            if (isshuax) {
                txxxList.clear();
                txxxList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                txxxList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // This branch handles the first reply: the list is filled, and the adapter is created
            // over it and bound.
            txxxList.clear();
            txxxList.addAll(list);
            adapter = new TxxxAdapter(txxxList, TxxxListActivity.this);
            listview.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }

        // The listener is set again on every reply. It reads txxxList at click time, so positions
        // match the list currently shown.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (checkType.equals("3")) {
                    messageId = txxxList.get(position).getId();
                    setRead();
                }

                Intent intent = new Intent(TxxxListActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", txxxList.get(position).getAjbs());
                startActivity(intent);
            }
        });
        // The dialog is closed only after the rows are bound and the listener is set.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * Sends the read mark under code 222 for the id that the row click stored in messageId. The
     * click starts AjxqActivity right after this call.
     */
    private void setRead() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", messageId);

        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_jstxSetRead", map, 222);
    }


    @Override
    protected void onRestart() {
        // Reloads page 1 in replace mode each time the activity restarts, for example on return
        // from AjxqActivity.
        super.onRestart();
        isshuax = true;
        page = 1;
        getTxxx();
    }
}
