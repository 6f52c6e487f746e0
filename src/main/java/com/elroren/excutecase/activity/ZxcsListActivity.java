/*
 * Shows a paged, pull-to-refresh list of court cases for one kind, chosen by the cd extra ("c"
 * uses ZxcsAdapterLong, "d" uses ZxcsAdapterShort), and opens AjxqActivity for a tapped case.
 * Every query goes through getZxajList, which packs the current page, sort and filter fields into
 * a request with code 111. httpResponse parses the reply's rows and pageCount and hands the rows
 * to setList. The shared flag isshuax tells setList whether the reply replaces yjList (refresh,
 * new sort, new search) or is appended to it (load more), so each trigger sets both page and
 * isshuax. Sorting comes from taps on the two header texts, and filtering from the popup search
 * form.
 */
package com.elroren.excutecase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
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
import com.elroren.excutecase.adapter.ZxcsAdapterLong;
import com.elroren.excutecase.adapter.ZxcsAdapterShort;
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

/**
 * 执行拆分：执行长期案件/短期案件
 */
public class ZxcsListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private ImageView ivShaiXuan;
    private ListView listView;
    /**
     * Start date sent as ksrq; onCreate overwrites the empty default with the ksrqYear extra.
     */
    private String ksrq = "";
    private String jsrq;
    private String type = "1";
    private String lx = "xs";

    /**
     * One-based page sent to the server. Refresh, sort and search reset it to 1, load more raises
     * it, and it is lowered again if a load-more reply can't be parsed.
     */
    private int page = 1;
    private String pageSize = "20";
    private String cbrbm = "100";
    private String qpid = "100";
    /**
     * Rows shown by whichever adapter is in use, and the list that item clicks index into; cleared
     * on replace and appended to on load more.
     */
    private List<CourtInfo> yjList = new ArrayList<>();
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Sort field and direction sent with each request. Both stay null until a header is tapped,
     * and are sent as they are.
     */
    private String pxsj;
    private String pxsjId = "2";
    private String pxfs;
    private String pxfsId = "2";
    /**
     * Total pages from the last parsed reply; load more stops once page reaches it. For example,
     * with pageCount 3 a load-more on page 3 ends with loadMoreComplete(false).
     */
    private int Pagecount;
    private TextView tvPxsj, tvPxfs;
    /**
     * Per-header toggles: false means the next tap on that header asks for desc and true means
     * asc, so repeated taps alternate desc, asc, desc.
     */
    private boolean isClick1 = false;
    private boolean isClick2 = false;
    private LinearLayout llPxfs;
    private ImageView imageView1;
    private ImageView imageView2;
    private ZxcsAdapterLong adapter1;
    private ZxcsAdapterShort adapter2;
    // 长期/短期：c/d
    private String cd;
    private String name;
    private TextView tvTitle;
    private ImageView ivClear1;
    private ImageView ivClear2;
    private PopupWindow mPopWindow;
    private TextView tvCancel;
    private TextView tvSearch;
    private LinearLayout llBm;
    private LinearLayout llFgxm;
    private TextView tvBm;
    private TextView tvFgxm;
    private EditText etAh;
    private EditText etDsr;
    /**
     * Case-number and party-name filters from the popup, sent as ahqc and dsrmc. They stay null
     * until the popup's search or clear buttons set them.
     */
    private String ah;
    private String dsr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(ZxcsListActivity.this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(ZxcsListActivity.this, true, false);
        setContentView(R.layout.activity_ajlb_zxcs_ydba);

        // The extras replace the field defaults, such as lx's "xs", and a missing extra leaves its
        // field null. setList only shows rows when cd is "c" or "d".
        lx = getIntent().getStringExtra("lx");
        cd = getIntent().getStringExtra("cd");
        name = getIntent().getStringExtra("name");
        ksrq = getIntent().getStringExtra("ksrqYear");
        jsrq = getIntent().getStringExtra("jsrq");

        // Stores the list name under key "name" in the private "name" preferences file; commit
        // writes it synchronously before the views are built.
        SharedPreferences.Editor sharedPreferences = getSharedPreferences("name",
                MODE_PRIVATE).edit();

        sharedPreferences.putString("name", name);
        sharedPreferences.commit();
        initViews();

    }

    /**
     * True when the next reply should replace the list and false when it should be appended; read
     * by setList and by the error path in httpResponse.
     */
    private boolean isshuax;

    private void initViews() {
        ivShaiXuan = findViewById(R.id.ivShaiXuan);
        ivBack = findViewById(R.id.ivBack);
        listView = findViewById(R.id.listView);
        tvPxsj = findViewById(R.id.tvPxsj);
        tvPxfs = findViewById(R.id.tvPxfs);
        llPxfs = findViewById(R.id.llPxfs);
        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(name+"案件列表");

        tvPxsj.setOnClickListener(this);

        tvPxfs.setOnClickListener(this);
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShaiXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();

            }
        });

        //获取案件列表
        getZxajList();

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // Pull-down restarts at page 1 and marks the reply as a replacement. The flag is set after
        // the request is sent and is read only when the reply is handled.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getZxajList();
                isshuax = true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Page is only advanced while more pages exist, and isshuax false makes setList
                // append the new rows.
                if (page < Pagecount) {
                    page++;
                    getZxajList();
                    isshuax = false;
                } else
                    ptrClassicFrameLayout.loadMoreComplete(false);

            }
        });
    }

    private Dialog mWeiboDialog;

    //请求案件列表数据
    private void getZxajList() {

        // A new loading dialog is created for every request and overwrites the reference. setList,
        // the login-timeout branch or an unreadable reply closes only the newest one.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");

        // Every filter and sort field goes into each call, so a new query keeps the earlier search
        // text and sort unless those fields were changed first.
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        params.put("pxsj", pxsj);
        params.put("pxfs", pxfs);
        params.put("lx", lx);
        params.put("ahqc", ah);
        params.put("dsrmc", dsr);
        params.put("ksrq", ksrq);

        params.put("jsrq", jsrq);
        // Request code 111 routes the reply back to the case-list branch in httpResponse.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_zxcs_list", params, 111);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        switch (msg.what) {
            case 111: {
                //拿到执行中的全部数据
                try {
                    // The reply must be a JSON object with a rows array of CourtInfo and an int
                    // pageCount; a missing key throws JSONException.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    TypeToken<List<CourtInfo>> typeToken = new TypeToken<List<CourtInfo>>() {
                    };
                    List<CourtInfo> dmchf1 = gson.fromJson(jsonObject.getString("rows"), typeToken.getType());

                    Pagecount = jsonObject.getInt("pageCount");
                    setList(dmchf1);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more rolls page back so the next load-more asks for the same
                    // page again. For example, page raised from 2 to 3 fails and returns to 2,
                    // while refreshes stay on page 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }


            }
            break;
            // Login timeout opens the login screen on top of this one without finishing this
            // activity.
            case 999998: {
                // 登录超时
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(ZxcsListActivity.this, UseCarApplyLoginActivity.class));

            }
            break;
        }
    }

    //添加数据
    private void setList(List<CourtInfo> list) {

        // The adapter is chosen by cd. Any other value leaves the list untouched but still closes
        // the dialog at the end.
        if (cd.equals("c")) {
            if (adapter1 != null) {
                // With an existing adapter, a refresh replaces the rows and ends both the refresh
                // and load-more states. Otherwise the rows are appended and only load-more ends.
                if (isshuax) {
                    yjList.clear();
                    yjList.addAll(list);
                    adapter1.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                } else {
                    yjList.addAll(list);
                    adapter1.notifyDataSetChanged();
                    ptrClassicFrameLayout.loadMoreComplete(true);

                }
                adapter1.notifyDataSetChanged();

            } else {
                yjList.clear();
                yjList.addAll(list);
                adapter1 = new ZxcsAdapterLong(yjList, ZxcsListActivity.this);
                listView.setAdapter(adapter1);
                ptrClassicFrameLayout.refreshComplete();
            }
        } else if (cd.equals("d")) {
            if (adapter2 != null) {
                if (isshuax) {
                    yjList.clear();
                    yjList.addAll(list);
                    adapter2.notifyDataSetChanged();
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                } else {
                    yjList.addAll(list);
                    adapter2.notifyDataSetChanged();
                    ptrClassicFrameLayout.loadMoreComplete(true);

                }
                adapter2.notifyDataSetChanged();

            } else {
                yjList.clear();
                yjList.addAll(list);
                adapter2 = new ZxcsAdapterShort(yjList, ZxcsListActivity.this);
                listView.setAdapter(adapter2);
                ptrClassicFrameLayout.refreshComplete();
            }
        }

        // The click listener is set again on each reply. The tapped position is looked up in
        // yjList, so yjList and the displayed rows must stay in the same order.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourtInfo ba = yjList.get(position);
                String ajbs = ba.getAjbs();
                Intent intent = new Intent(ZxcsListActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_shaixuan_ydba, null);

        // Width is a fixed 800 pixels; the true focusable flag lets the EditTexts receive keyboard
        // input.
        mPopWindow = new PopupWindow(contentView, 800, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPopWindow.setContentView(contentView);

        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        tvCancel = contentView.findViewById(R.id.tvCancel);
        tvSearch = contentView.findViewById(R.id.tvSearch);
        llBm = contentView.findViewById(R.id.llBm);
        tvBm = contentView.findViewById(R.id.tvBm);
        llFgxm = contentView.findViewById(R.id.llFgxm);
        tvBm = contentView.findViewById(R.id.tvBm);
        tvFgxm = contentView.findViewById(R.id.tvFgxm);
        etAh = contentView.findViewById(R.id.etAh);
        etDsr = contentView.findViewById(R.id.etDsr);
        // The form reopens with the last searched text because ah and dsr outlive each popup.
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = contentView.findViewById(R.id.ivClear1);
        ivClear2 = contentView.findViewById(R.id.ivClear2);

        // The clear buttons reset both the field and the filter at once but don't re-query; the
        // next request, such as a refresh, uses the emptied value.
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAh.setText("");
                ah = "";
            }
        });
        ivClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDsr.setText("");
                dsr = "";
            }
        });
        // The llBm and llFgxm rows of this layout are hidden on this screen.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Search takes the typed text, restarts at page 1 in replace mode and sends the request
        // before closing the popup.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();
                isshuax = true;
                page = 1;
                getZxajList();
                mPopWindow.dismiss();
            }
        });

        // This freshly inflated view is used only as the anchor argument of showAtLocation.
        View rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_yjaj_ydba, null);

        //设置背景半透明
        //变暗
        setBackgroundAlpha(this, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Whichever way the popup closes, by cancel, search or another dismissal, this listener
        // restores the half-opacity set above to full opacity.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //pop消失恢复
                setBackgroundAlpha(ZxcsListActivity.this, 1f);
            }
        });
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);


    }

    /**
     * Sets the activity window's alpha and toggles FLAG_DIM_BEHIND: exactly 1 clears the flag and
     * any other value adds it, so 0.5f dims and 1f undims.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {

        // Each header tap makes that header active. It sets pxsj, resets the other header's arrow
        // to f0, flips its own toggle and re-queries page 1 in replace mode. The other header's
        // toggle is kept, so going back to it continues its own alternation.
        switch (v.getId()) {
            case R.id.tvPxsj:

                imageView2.setImageResource(R.mipmap.f0);

                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                pxsj = "larq";
                // Trace: the first tap finds isClick1 false, sends desc with icon f2 and sets it
                // true; the second tap sends asc with icon f1 and sets it false again.
                if (isClick1) {
                    imageView1.setImageResource(R.mipmap.f1);
                    isshuax = true;
                    page = 1;
                    pxfs = "asc";
                    getZxajList();
                    isClick1 = false;
                } else {
                    imageView1.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getZxajList();
                    isClick1 = true;
                }


                break;
            case R.id.tvPxfs:
                imageView1.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#777777"));

                tvPxfs.setTextColor(Color.parseColor("#F61010"));
                pxsj = "jarq";
                if (isClick2) {
                    imageView2.setImageResource(R.mipmap.f1);
                    isshuax = true;
                    page = 1;
                    pxfs = "asc";
                    getZxajList();
                    isClick2 = false;
                } else {
                    imageView2.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getZxajList();
                    isClick2 = true;
                }

                break;
        }

    }
}
