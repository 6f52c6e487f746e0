/*
 * Shows a paged list fetched from the server for the criteria passed in by the search screen, and
 * lets the user refine the criteria, re-sort, refresh and load more. Every query goes through
 * getZxajList, which sends the current field values with request code 111. httpResponse parses the
 * reply and hands the rows to setList, which replaces or appends to yjList depending on isshuax.
 * Pull-to-refresh, the filter popup and the sort headers each change some of page, xm, zjhm, zt,
 * pxsj and pxfs, set page to 1 and call getZxajList. Load-more advances page until it reaches
 * Pagecount. Tapping a row opens XzgxfWebActivity with that row's jlid.
 */
package com.elroren.excutecase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.elroren.excutecase.adapter.XzgxfAdapter;
import com.elroren.excutecase.entity.CourtInfo;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;
import com.zhl.cbdialog.CBDialogBuilder;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 限制高消费
 */
public class XzgxfListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivShaiXuan;
    private ImageView ivShaixuan;
    private ImageView ivBack;
    private String ksrq = "2018-01-01";
    private String jsrq;
    private String type = "1";
    private String lx = "xs";
    /**
     * 1-based page sent with each request. It is reset to 1 for any new query, raised by
     * load-more, and lowered by one when a load-more reply can't be parsed.
     */
    private int page = 1;
    private String pageSize = "20";
    private String cbrbm = "100";
    private String qpid = "100";
    private TextView tvPxfs;
    private TextView tvPxsj;
    private ListView listView;
    private String name;
    private String xm;
    private String zjhm;
    private String zt;
    /**
     * Total page count from the last parsed reply. It is 0 before the first reply arrives, so an
     * early load-more stops at once, because 1 < 0 is false.
     */
    private int Pagecount;
    private XzgxfAdapter adapter1;
    /**
     * The adapter is built over this list, and setList only clears and refills it in place before
     * notifying the adapter.
     */
    private List<CourtInfo> yjList = new ArrayList<>();
    private String pxsjId = "2";
    private String pxfsId = "2";
    private LinearLayout llPxfs;
    private ImageView imageView1;
    private ImageView imageView2;

    private PopupWindow mPopWindow;
    private TextView tvCancel;
    private TextView tvSearch;
    private LinearLayout llBm;
    private TextView tvBm;
    private LinearLayout llFgxm;
    private TextView tvFgxm;
    private EditText etAh;
    private EditText etDsr;
    private TextView tvLx;
    /**
     * Sort field and direction, sent as "pxsj" and "pxfs"; both stay null until a sort header is
     * tapped.
     */
    private String pxfs;
    private String pxsj;

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * True when the next reply should replace the rows (refresh, popup search or sort), false when
     * it should be appended (load-more).
     */
    private boolean isshuax;
    private Dialog mWeiboDialog;
    private ImageView ivClear1;
    private ImageView ivClear2;
    private TextView tvTitle;
    private String cd;
    private String dsr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        int color = Color.parseColor("#175CA7");
        StatusUtil.setUseStatusBarColor(this, color);
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_xzgxf_list_ydba);
        // The extras are read before initViews because initViews sends the first request with
        // them; a missing extra leaves its value null.
        xm = getIntent().getStringExtra("name");
        zjhm = getIntent().getStringExtra("zjhm");
        zt = getIntent().getStringExtra("zt");
        initViews();
    }

    private void initViews() {
        jsrq = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));//设置结束时间为当天时间

        ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        listView = (ListView) findViewById(R.id.listView);
        tvPxsj = ((TextView) findViewById(R.id.tvPxsj));
        tvPxfs = ((TextView) findViewById(R.id.tvPxfs));
        tvPxsj.setOnClickListener(this);
        tvPxfs.setOnClickListener(this);
        llPxfs = ((LinearLayout) findViewById(R.id.llPxfs));


        imageView1 = ((ImageView) findViewById(R.id.imageView1));
        imageView2 = ((ImageView) findViewById(R.id.imageView2));

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivShaixuan = ((ImageView) findViewById(R.id.ivShaixuan));
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);

        //返回按钮监听事件
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
        // The first request goes out before the refresh handlers are attached; its reply creates
        // the adapter in setList because adapter1 is still null.
        getZxajList();
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1, and isshuax true makes setList replace the
                // rows instead of appending them.
                page = 1;
                getZxajList();
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Fetches the next page only while pages remain. For example, with Pagecount 3,
                // pages 2 and 3 are loaded; once page is 3 the else branch runs and nothing more
                // is requested.
                if (page < (Pagecount)) {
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
     * Requests the current page with the current filters. Request code 111 must match the case in
     * httpResponse. The loading dialog opened here is closed in setList, in the 999998 case or when
     * the reply can't be read.
     */
    private void getZxajList() {
        // A new loading dialog is created on every call and kept in the single mWeiboDialog field,
        // which the reply handling closes.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        // Values that are still null (zt with no type chosen, pxsj and pxfs before sorting) go
        // into the map as nulls, which HashMap accepts.
        params.put("zjhm", zjhm);
        params.put("xzzt", zt);
        params.put("xm", xm);
        params.put("checkType", "3");
        params.put("pxsj", pxsj);
        params.put("pxfs", pxfs);
        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_spxgmd_xxsj_list", params, 111);

    }



    @Override
    public void httpResponse(Message msg) {
        // The base class sees every reply first; this switch acts only on codes 111 and 999998 and
        // does nothing for any other code.
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    // The response must hold a "rows" array and an int "pageCount". On a
                    // JSONException setList is not called; the dialog and refresh/load-more end.
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    Gson gson1 = new Gson();
                    // rows is taken as a raw JSON string and converted by Gson into a list of
                    // CourtInfo using the TypeToken's generic type.
                    String rows = obj.getString("rows");
                    List<CourtInfo> list = gson1.fromJson(rows, new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // Stored before setList, so the next load-more check compares page against
                    // this reply's count.
                    Pagecount = obj.getInt("pageCount");
                    setList(list);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // Rolls back a failed load-more so that the same page is asked for again. For
                    // example, page 3 failing becomes 2, and the next load-more requests 3 again.
                    // A failed refresh keeps page at 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;

            case 999998:
                // 超时未登录
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(XzgxfListActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                // The login screen opens on top of this one; this activity is not finished, so it
                // stays on the back stack.
                Intent i = new Intent(this, UseCarApplyLoginActivity.class);
                startActivity(i);
                break;
        }
    }

    private void setList(final List<CourtInfo> list) {

        // adapter1 is null only for the first reply that reaches here, whatever action sent it;
        // after that, isshuax chooses between replacing and appending.
        if (adapter1 != null) {

            if (isshuax) {   //刷新操作
                yjList.clear();
                yjList.addAll(list);
                adapter1.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {     //加载操作
                yjList.addAll(list);
                adapter1.notifyDataSetChanged();
                // An appended page ends only the load-more indicator, leaving the refresh
                // indicator alone.
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter1.notifyDataSetChanged();
        } else {
            // First reply: the rows go into yjList, the adapter is created over that list, and
            // only the refresh indicator is ended.
            yjList.clear();
            yjList.addAll(list);
            adapter1 = new XzgxfAdapter(yjList, XzgxfListActivity.this);
            listView.setAdapter(adapter1);
            ptrClassicFrameLayout.refreshComplete();
        }
        // The listener is set again on each reply; it looks up the row by position in yjList at
        // tap time, so it reads the list's current contents.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                   String jlid=yjList.get(position).getJlid();
                    Intent intent = new Intent(XzgxfListActivity.this, XzgxfWebActivity.class);
                    intent.putExtra("jlid",jlid);
                    startActivity(intent);
            }
        });
        // Closes the dialog opened by getZxajList once the rows are in place.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    private TextView tvJsaj;
    private TextView tvPsaj;

    private TextView tvZdgz;

    /**
     * Builds a new filter popup on each call. The two text fields are pre-filled from xm and zjhm,
     * and the type picker writes zt directly. The clear icons empty a field and its variable
     * together. tvSearch copies the fields back and sends a fresh page-1 query. The window behind
     * is dimmed while the popup shows and restored when it is dismissed.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(XzgxfListActivity.this).inflate(R.layout.sxr_shaixuan_ydba, null);
        // 800 is a fixed width in pixels; the final true makes the popup focusable so that its
        // EditTexts can take keyboard input.
        mPopWindow = new PopupWindow(contentView, 800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        tvCancel = ((TextView) contentView.findViewById(R.id.tvCancel));
        tvSearch = ((TextView) contentView.findViewById(R.id.tvSearch));
        llBm = ((LinearLayout) contentView.findViewById(R.id.llBm));
        tvBm = ((TextView) contentView.findViewById(R.id.tvBm));
        llFgxm = ((LinearLayout) contentView.findViewById(R.id.llFgxm));
        tvBm = ((TextView) contentView.findViewById(R.id.tvBm));
        tvFgxm = ((TextView) contentView.findViewById(R.id.tvFgxm));
        etAh = ((EditText) contentView.findViewById(R.id.etAh));
        etDsr = ((EditText) contentView.findViewById(R.id.etDsr));
        tvLx = ((TextView) contentView.findViewById(R.id.tvLx));
        // etAh shows xm and etDsr shows zjhm, so the popup opens with the criteria of the current
        // query.
        etAh.setText(xm);
        etDsr.setText(zjhm);
        ivClear1 = (ImageView) contentView.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) contentView.findViewById(R.id.ivClear2);
        tvLx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CBDialogBuilder builder = new CBDialogBuilder(XzgxfListActivity.this);
                builder.setTouchOutSideCancelable(false)
                        .showConfirmButton(false)
                        .setTitle("选择类型")//设置标题
                        .setConfirmButtonText("ok")
                        .setCancelButtonText("cancel")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setItems(new String[]{"单次限制解除", "限制", "限制解除", "取消",}, new CBDialogBuilder.onDialogItemClickListener() {
                            @Override
                            public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, Context context,
                                                          CBDialogBuilder builder, Dialog dialog, int position) {
                                // Unlike on the search screen, the choice lands in zt at once, but
                                // no request is sent until tvSearch is tapped; a later refresh or
                                // sort also picks it up.
                                if (position == 0) {
                                    zt = "单次限制解除";
                                    tvLx.setText("单次限制解除");
                                } else if (position == 1) {
                                    zt = "限制";
                                    tvLx.setText("限制");
                                } else if (position == 2) {
                                    zt = "限制解除";
                                    tvLx.setText("限制解除");
                                } else if (position == 3) {
                                    dialog.dismiss();
                                }
                                dialog.dismiss();
                            }
                        }, 0)
                        .create().show();
            }
        });
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The variable is reset too, so a later refresh or sort uses the empty value even
                // if the popup is then cancelled.
                etAh.setText("");
                xm = "";
            }
        });
        ivClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDsr.setText("");
                zjhm = "";

            }
        });
        // The llBm and llFgxm rows of this layout are hidden, so only the two text fields and the
        // type picker remain.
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
                // Typed edits take effect only here; tvCancel dismisses without reading the
                // fields, so edits made without the clear icons are dropped.
                xm = etAh.getText().toString();
                zjhm = etDsr.getText().toString();
                isshuax = true;
                page = 1;
                getZxajList();
                mPopWindow.dismiss();
            }
        });
        // This freshly inflated layout is used only as the parent passed to showAtLocation;
        // Gravity.CENTER with zero offsets centres the popup.
        View mView = LayoutInflater.from(XzgxfListActivity.this).inflate(R.layout.activity_yjaj_ydba, null);
        final Activity activity = XzgxfListActivity.this;
        //设置背景色
        setBackgroundAlpha(activity, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Restores full opacity for every dismissal, whether through tvCancel, tvSearch or any
        // other route.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (activity != null) {
                    //设置背景色
                    setBackgroundAlpha(activity, 1.0f);
                }
            }

        });
        //显示PopupWindow
        mPopWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
    }

    //设置背景色
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        // Sets the alpha on the whole activity window. Exactly 1 clears FLAG_DIM_BEHIND, and any
        // other value, such as the 0.5 used while the popup shows, adds it. setAttributes comes
        // last so that the changed alpha is applied.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Per-header direction toggles; each starts false, so the first tap on a header sorts desc and
     * the next tap asc.
     */
    private boolean isClick1 = false;
    private boolean isClick2 = false;

    @Override
    public void onClick(View v) {
        // Each header keeps its own toggle, and tapping the other header does not reset it. For
        // example, tapping tvPxsj (desc), then tvPxfs (desc), then tvPxsj again gives asc. Only
        // the other header's arrow icon is reset to f0.
        switch (v.getId()) {
            case R.id.tvPxsj:


                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                // pxsj picks this header's sort field and pxfs the direction; both branches
                // restart at page 1 with isshuax true, so the sorted rows replace the list.
                pxsj = "larq";
                if (isClick1 == true) {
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
                // Mirrors the tvPxsj case with the two headers, their colours, icons and toggle
                // swapped.
                pxsj = "jarq";
                if (isClick2 == true) {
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
