/*
 * Shows one of two server lists in a single ListView, chosen by the tvTxl and tvZjlxr tabs. Each
 * request goes through the inherited httpRequst with a request code: 111 for zxba_txl_list and 222
 * for zxba_txl_zjlxList. The reply comes back to httpResponse, which parses the "rows" array into
 * DeptName objects, refills infoList and binds a new TxlAdapter or ZjlxrAdapter. The zjlx request
 * runs on every onResume and whenever the "com.shifou.shuaxin" broadcast arrives, so it is the
 * list shown by default. A loading dialog held in mWeiboDialog is opened before each request and
 * closed when its reply is bound or fails to parse.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.adapter.TxlAdapter;
import com.elroren.excutecase.adapter.ZjlxrAdapter;
import com.elroren.excutecase.entity.DeptName;
import com.elroren.excutecase.entity.User;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录
 */
public class TxlActivity extends BaseActivity {

    private ImageView ivBack;
    private EditText etMc;
    private LinearLayout llSearch;
    private ListView listView;
    private ImageView ivSousuo;
    private TextView tvTxl, tvZjlxr;
    private int page = 1;
    private String pageSize = "20";
    private String mc;
    private String jsrid, jsrmc;
    private List<DeptName> infoList = new ArrayList<>();
    private List<User> infoChildList = new ArrayList<>();
    private TxlAdapter adapter;
    private Dialog mWeiboDialog;
    private boolean isshuax;
    private int Pagecount;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it can reload the zjlx list only
     * while the activity exists.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            if (action.equals("com.shifou.shuaxin")){
                getZjlxr();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this,true,false);
        setContentView(R.layout.activity_txl_ydba);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.shifou.shuaxin");
        // This registration is paired with the unregisterReceiver call in onDestroy, which keeps
        // the receiver from outliving the activity.
        registerReceiver(mBroadcastReceiver, intentFilter);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        listView = findViewById(R.id.listView);
        tvTxl = findViewById(R.id.tvTxl);
        tvZjlxr = findViewById(R.id.tvZjlxr);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTxl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are the selected styles for tvTxl: drawable 2 with white text on tvTxl,
                // and drawable 3 with Transparent text on tvZjlxr.
                tvTxl.setBackground(getResources().getDrawable(R.drawable.tv_txl_2_ydba));
                tvTxl.setTextColor(getResources().getColor(R.color.white));

                tvZjlxr.setBackground(getResources().getDrawable(R.drawable.tv_txl_3_ydba));
                tvZjlxr.setTextColor(getResources().getColor(R.color.Transparent));

                getTxlList();
            }
        });

        tvZjlxr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These restore the same styles that initViews sets at the end, marking tvZjlxr as
                // the selected tab.
                tvTxl.setBackground(getResources().getDrawable(R.drawable.tv_txl_1_ydba));
                tvTxl.setTextColor(getResources().getColor(R.color.Transparent));

                tvZjlxr.setBackground(getResources().getDrawable(R.drawable.tv_txl_4_ydba));
                tvZjlxr.setTextColor(getResources().getColor(R.color.white));

                getZjlxr();
            }
        });

        // The initial tab styles match the tvZjlxr click state, which fits the zjlx list that
        // onResume loads first.
        tvTxl.setBackground(getResources().getDrawable(R.drawable.tv_txl_1_ydba));
        tvZjlxr.setBackground(getResources().getDrawable(R.drawable.tv_txl_4_ydba));

        tvTxl.setTextColor(getResources().getColor(R.color.Transparent));
        tvZjlxr.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to the screen, so the zjlx list is
        // fetched again and rebound each time.
        getZjlxr();
    }

    private void getZjlxr() {
        // Any earlier loading dialog is closed before mWeiboDialog is replaced, so only the latest
        // one stays open until a response closes it.
        if (mWeiboDialog != null) {
            WeiboDialogUtils.closeDialog(mWeiboDialog);
        }
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");

        Map<String, String> map = new HashMap<String, String>();
        // page is never changed in this class, so both requests always ask for page 1 with a
        // pageSize of 20.
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);

        // Request code 222 routes the reply to the matching case in httpResponse, which binds it
        // through setListZjlxr.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_txl_zjlxList", map, 222);
    }

    private void getTxlList() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");

        Map<String, String> map = new HashMap<String, String>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("mc", mc);

        // Request code 111 routes the reply to the case in httpResponse that binds it through
        // setList.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_txl_list", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // This case closes the dialog, shows a toast and starts UseCarApplyLoginActivity
            // without finishing this screen.
            case 999998://登录超时
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(TxlActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(TxlActivity.this, UseCarApplyLoginActivity.class);
                startActivity(intent);
                break;
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // getString returns the JSON text of "rows", which Gson then maps to DeptName
                    // objects. A missing "rows" field throws JSONException and lands in the catch.
                    List<DeptName> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<DeptName>>() {
                    }.getType());

                    // Both lists are cleared before filling, so each reply replaces the previous
                    // content rather than adding to it.
                    infoList.clear();
                    infoChildList.clear();
                    infoList.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<DeptName> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<DeptName>>() {
                    }.getType());
                    // userid is required and is handed to ZjlxrAdapter. If it is absent, getString
                    // throws and the list is left unchanged.
                    String userId = jsonObject.getString("userid");

                    infoList.clear();
                    infoChildList.clear();
                    infoList.addAll(list);
                    setListZjlxr(userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
        }
    }

    private void setListZjlxr(String userId) {
        // A new local adapter is built for every reply, and the dialog is closed only after it is
        // bound.
        ZjlxrAdapter adapter = new ZjlxrAdapter(infoList, TxlActivity.this, userId);
        listView.setAdapter(adapter);
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * Shows the directory: each department with its people, a person opens the chat.
     */
    private void setList() {
        // This TxlAdapter is kept in the adapter field, while setListZjlxr only uses a local
        // variable.
        adapter = new TxlAdapter(infoList, TxlActivity.this);
        listView.setAdapter(adapter);
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

}
