/*
 * Shows a paged, sortable, filterable list of case records fetched from the server and opens a
 * detail screen for the tapped row. getZxajList builds the query from the activity's fields and
 * sends it with request code 111; httpResponse parses the reply and hands the rows to setList,
 * which replaces or appends them in yjList. Pull-to-refresh, the filter popup and the two sort
 * headers all reset page to 1 and set isshuax before requesting, while load-more advances page
 * until it reaches the server's pageCount. isshuax, page and Pagecount are shared between the
 * request and response paths and decide how each reply is merged.
 */
package com.elroren.excutecase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.elroren.excutecase.adapter.YjajAdapter;
import com.elroren.excutecase.entity.SpAjjbxx;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JrjaActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private LinearLayout llPxfs;
    private TextView tvPxfs, tvPxsj;
    private ImageView ivShaiXuan, ivBack, imageView1, imageView2;

    private PopupWindow mPopWindow;
    private TextView tvCancel, tvSearch, tvFgxm, tvBm, tvZdgz, tvJsaj, tvPsaj;
    private LinearLayout llFgxm, llBm;
    private EditText etAh, etDsr;
    private ImageView ivClear1, ivClear2;
    private YjajAdapter adapter;
    private Dialog mWeiboDialog;
    /**
     * Default start date, replaced in onCreate by the "ksrq" intent extra (null if the extra is
     * absent).
     */
    private String ksrq = "2018-01-01";
    private String jsrq;
    private String type = "1";
    private String lx = "xs";
    /**
     * 1-based page number sent to the server; incremented by load-more and reset to 1 by refresh,
     * search and sorting.
     */
    private int page = 1;
    private String pageSize = "20";
    private String cbrbm = "100";
    private String qpid = "100";
    /**
     * Total page count from the last successful reply ("pageCount"); stays 0 until the first
     * reply, so load-more before then just reports no more data.
     */
    private int Pagecount;
    /**
     * true means the next reply replaces yjList, false means it is appended; read only when the
     * reply is handled.
     */
    private boolean isshuax;
    /**
     * Backing list owned by the adapter once created; it is mutated in place so the adapter sees
     * every change.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();

    private String pxsjId = "2";
    private String pxfsId = "2";
    /**
     * Query values for sort field, sort order, case number and party name; null until the user
     * sets them, and sent as null map values in that case.
     */
    private String pxsj, pxfs, ah, dsr;


    private PtrClassicFrameLayout ptrClassicFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {//页面初始化
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);//修改状态栏
        setContentView(R.layout.activity_ajlb_ydba);

        // Intent extras overwrite the field defaults, so a missing extra leaves the field null
        // rather than "1", "xs" or "2018-01-01".
        type = getIntent().getStringExtra("type");
        lx = getIntent().getStringExtra("lx");
        ksrq = getIntent().getStringExtra("ksrq");
        jsrq = getIntent().getStringExtra("jsrq");

        initViews();

    }

    private void initViews() {
        ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        listView = (ListView) findViewById(R.id.listView);
        tvPxsj = (TextView) findViewById(R.id.tvPxsj);
        tvPxfs = (TextView) findViewById(R.id.tvPxfs);
        llPxfs = (LinearLayout) findViewById(R.id.llPxfs);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        tvPxsj.setOnClickListener(this);
        tvPxfs.setOnClickListener(this);

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击事件（finish）
                finish();
            }
        });
        ivShaiXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//设置筛选按钮
                showPopupWindow();
            }
        });
        getZxajList();
        ptrClassicFrameLayout.setLoadMoreEnable(true);//开启加载更多
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {//下拉刷新
                // Refresh always restarts from the first page; isshuax is set after the call
                // because it is consulted only when the reply is handled.
                page = 1;//页码为1
                getZxajList();
                isshuax = true;//true刷新
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {//上拉加载更多
                // Example: with Pagecount 3 and page 2, page becomes 3 and is requested; at page 3
                // the footer is told there is no more data.
                if (page < Pagecount) {
                    page++;
                    getZxajList();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });

    }

    /**
     * Shows a loading dialog and sends one page request; the dialog is closed by setList on
     * success or by httpResponse on a parse error or login timeout.
     */
    private void getZxajList() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(JrjaActivity.this, "数据请求中...");
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("type", type);
        mapParam.put("cbrbm", cbrbm);
        mapParam.put("qpid", qpid);
        mapParam.put("page", String.valueOf(page));
        mapParam.put("pageSize", pageSize);
        mapParam.put("ahqc", ah);
        mapParam.put("dsrmc", dsr);
        mapParam.put("pxsj", pxsj);
        mapParam.put("pxfs", pxfs);
        mapParam.put("ksrq", ksrq);
        mapParam.put("jsrq", jsrq);
        mapParam.put("lx", lx);
        // The action name "zxba_jrja_list" and request code 111 tie this request to the case 111
        // branch of httpResponse.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_jrja_list", mapParam, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The "rows" array is deserialized into SpAjjbxx objects with Gson; a missing
                    // "rows" or "pageCount" key throws JSONException and lands in the catch.
                    List<SpAjjbxx> spAjjbxxType = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    Pagecount = jsonObject.getInt("pageCount");

                    setList(spAjjbxxType);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more rolls page back so the next attempt asks for the same
                    // page again, e.g. page went 2 to 3, failed, returns to 2.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    // Both refresh and load-more indicators are reset because the failing request
                    // could have come from either.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            //登录超时
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                // Opens the login screen without finishing this one.
                startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                break;
        }
    }

    /**
     * Merges a reply into yjList: the first reply creates the adapter over yjList, later replies
     * either clear and refill it (isshuax true) or append to it (isshuax false).
     */
    private void setList(List<SpAjjbxx> shenpiList) {
        if (adapter != null) {
            if (isshuax) {
                yjList.clear();
                yjList.addAll(shenpiList);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                yjList.addAll(shenpiList);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // First reply: the list is filled before the adapter is built around it and attached
            // to the ListView.
            yjList.clear();
            yjList.addAll(shenpiList);
            adapter = new YjajAdapter(yjList, this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes yjList directly, so the row's ajbs is passed to AjxqActivity as
                // the "ajbs" extra.
                String ajbs = yjList.get(position).getAjbs();
                Intent intent = new Intent(JrjaActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });
        WeiboDialogUtils.closeDialog(mWeiboDialog);

    }


    /**
     * Builds a new filter popup on each call with the case-number and party-name fields prefilled
     * from ah and dsr; Search stores their text and reloads from page 1.
     */
    private void showPopupWindow() {//筛选按钮响应
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        // Fixed width of 800 pixels, wrap-content height, and focusable so the EditTexts can
        // receive input.
        mPopWindow = new PopupWindow(contentView,
                800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // A non-null background lets the popup react to outside touches and the back key.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        tvSearch = (TextView) contentView.findViewById(R.id.tvSearch);
        llBm = (LinearLayout) contentView.findViewById(R.id.llBm);
        tvBm = (TextView) contentView.findViewById(R.id.tvBm);
        llFgxm = (LinearLayout) contentView.findViewById(R.id.llFgxm);
        tvBm = (TextView) contentView.findViewById(R.id.tvBm);
        tvFgxm = (TextView) contentView.findViewById(R.id.tvFgxm);


        etAh = (EditText) contentView.findViewById(R.id.etAh);
        etDsr = (EditText) contentView.findViewById(R.id.etDsr);
        etAh.setText(ah);
        etDsr.setText(dsr);

        ivClear1 = (ImageView) contentView.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) contentView.findViewById(R.id.ivClear2);
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets both the field and the stored value, so the filter is dropped
                // even if the popup is cancelled afterwards.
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
        // The department and judge rows of the shared layout are hidden on this screen.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search copies the typed text into the query fields and forces a full reload from
                // page 1.
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();
                isshuax = true;
                page = 1;
                getZxajList();
                mPopWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        // Dims the activity while the popup is open; the dismiss listener restores full opacity.
        setBackgroundAlpha(JrjaActivity.this, 0.5f);
        //设置动画
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //设置弹框之后页面的效果（设置背景下影响输入法的弹出）
        mPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //输入法弹出时调整布局
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹框消失之后的事件
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (JrjaActivity.this != null) {
                    setBackgroundAlpha(JrjaActivity.this, 1.0f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * Sets the window's alpha and turns FLAG_DIM_BEHIND on for any value other than exactly 1, off
     * for 1.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Per-header sort toggles: false means the next tap sorts descending, true means it sorts
     * ascending.
     */
    private boolean isClick1 = false, isClick2 = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPxsj:
                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                pxsj = "larq";
                // First tap sorts "desc" and flips the flag, the second "asc", then "desc" again;
                // the other header's flag is not reset, so returning to a header continues its own
                // alternation.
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
