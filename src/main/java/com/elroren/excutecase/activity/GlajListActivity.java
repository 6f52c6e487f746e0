/*
 * Shows a paged list of case records fetched from the server, with pull-to-refresh, load-more, a
 * filter popup for case number and party name, and two sort headers. Every reload goes through
 * getZxajList, which builds the request from the current page, filter and sort fields and sends it
 * with request code 111. httpResponse parses the reply and hands the rows to setList, which
 * replaces or appends them in yjList. The shared isshuax flag tells setList whether to replace
 * (refresh, search, re-sort) or append (load more), while page and Pagecount bound how far
 * load-more can go.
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
import com.elroren.excutecase.adapter.GlajAdapter;
import com.elroren.excutecase.entity.SpAjjbxx;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GlajListActivity extends BaseActivity implements View.OnClickListener {


    private ImageView ivShaiXuan;//筛选
    private ListView listView;//列表
    private PopupWindow mPopWindow;
    private ImageView ivBack;//返回
    private TextView tvCancel;//取消
    private TextView tvSearch;//筛选
    private LinearLayout llBm;//部门
    private TextView tvBm;//部门
    private LinearLayout llFgxm;
    private TextView tvFgxm;
    private PtrClassicFrameLayout ptrClassicFrameLayout;//下拉刷新
    /**
     * 1-based page number sent with every request; refresh, search and sorting reset it to 1,
     * load-more raises it, and it is stepped back when a load-more reply fails to parse.
     */
    private int page = 1;//当前页数
    /**
     * Sent as text in the request params; it is the number of rows asked for per page.
     */
    private String pageSize = "20";//每页行数
    private Dialog mWeiboDialog;
    /**
     * The default is overwritten in onCreate by the intent extra, which is null when the extra is
     * absent; the same holds for cbrbm, qpid and ajbs.
     */
    private String type = "1";
    private GlajAdapter adapter;
    private EditText etAh;
    private EditText etDsr;
    private String ah;//案号名称
    private String dsr;//当事人名称

    /**
     * Total pages from the last parsed reply; it is 0 until the first reply arrives, so a
     * load-more before then is answered as having no more pages.
     */
    private int Pagecount; //总页数
    /**
     * True when the next reply should replace the list, false when it should be appended; read by
     * setList and by the error branch in httpResponse.
     */
    private boolean isshuax;//是否刷新

    private String lx = "xs";
    private String jsrq; //结束日期
    private String ksrq = "2018-01-01";//开始日期
    private String cbrbm = "100";//承办人编码
    private String qpid = "100";
    private LinearLayout llPxfs;//排序方式

    private TextView tvPxsj;//按立案日期排序
    private TextView tvPxfs;//按结案日期排序
    private ImageView imageView1;//排序图标1
    private ImageView imageView2;//排序图标2
    private String ajbs;
    //按立案日期排序时的正序/降序切换状态
    private boolean isClick1;

    //按结案日期排序时的正序/降序切换状态
    private boolean isClick2;

    /**
     * Backing list handed to GlajAdapter; it is changed in place and the adapter is notified, so
     * this same instance must be kept.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false); //是否沉浸状态栏
        setContentView(R.layout.activity_glaj_ydba);
        // The extras are read before initViews because the first request is sent from there.
        type = getIntent().getStringExtra("type");
        cbrbm = getIntent().getStringExtra("cbrbm");
        qpid = getIntent().getStringExtra("qpid");
        ajbs = getIntent().getStringExtra("ajbs");


        initViews();
    }

    private String pxsjId = "2";
    private String pxfsId = "2";
    private void initViews() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in year-month-day form with hyphens.
        jsrq = sdf.format(new Date(System.currentTimeMillis()));

        ivShaiXuan = findViewById(R.id.ivShaiXuan);
        ivBack = findViewById(R.id.ivBack);
        listView = findViewById(R.id.listView);

        tvPxsj = findViewById(R.id.tvPxsj);
        tvPxfs = findViewById(R.id.tvPxfs);
        llPxfs = findViewById(R.id.llPxfs);
        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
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
        // The first load runs while adapter is still null, so setList creates the adapter whatever
        // isshuax holds.
        getZxajList();

        //下拉刷新
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1; setList reads isshuax when the reply is handled and
                // replaces the list instead of appending.
                page = 1;
                getZxajList();
                isshuax = true;
            }
        });
        //上拉加载
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                //上拉加载
                if (page < Pagecount) {
                    // Example: with Pagecount 3 and page 1 this requests page 2 and marks the
                    // reply for appending; at page 3 the else branch tells the layout no more
                    // pages exist.
                    page++;
                    getZxajList();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });
    }


    private void getZxajList() {
        // Each call opens a new loading dialog; the field keeps only the latest, which setList,
        // the parse-error branch or the timeout branch closes.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("cbrbm", cbrbm);
        params.put("qpid", qpid);
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        // ah, dsr, pxsj and pxfs stay null until the filter popup or a sort header sets them.
        params.put("ahqc", ah);
        params.put("dsrmc", dsr);
        params.put("pxsj", pxsj);
        params.put("pxfs", pxfs);
        params.put("ajbs", ajbs);

        // Request code 111 routes the reply to the matching case in httpResponse.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_glaj_list", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        // 111 is the list reply; 999998 means the login expired, so the dialog is closed and the
        // login screen is opened.
        switch (msg.what) {
            case 111:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<SpAjjbxx> list = gson.fromJson(object.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    // Pagecount is taken from each successful reply, so load-more always checks
                    // against the latest total.
                    Pagecount = object.getInt("pageCount");
                    setList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // When a load-more reply can't be parsed, page is stepped back so the next
                    // load-more asks for the same page again. For example, page 3 fails, page
                    // returns to 2, and the next load-more requests 3. Refreshes stay on page 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    // Both indicators are cleared so the layout doesn't stay stuck in a loading
                    // state after the failure.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 999998://登录超时
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                break;
        }
    }

    /**
     * Merges a parsed page into yjList, replacing it when isshuax is true and appending otherwise,
     * and builds the adapter on the first reply.
     */
    private void setList(List<SpAjjbxx> list) {
        if (adapter != null) {
            if (isshuax) {
                yjList.clear();
                yjList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // After a refresh, load-more is reported as having more pages, so paging can
                // continue from page 1.
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                yjList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // First reply: no adapter exists yet, so the list is filled and bound to a new
            // adapter.
            yjList.clear();
            yjList.addAll(list);
            adapter = new GlajAdapter(yjList, this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }

        WeiboDialogUtils.closeDialog(mWeiboDialog);

    }

    private ImageView ivClear1;
    private ImageView ivClear2;
    private TextView tvJsaj;
    private TextView tvPsaj;
    private TextView tvZdgz;

    /**
     * 弹出PopWindow
     */
    private void showPopupWindow() {
        // The popup layout is inflated again on each opening, so the views below are rebound every
        // time and the edit boxes are refilled from ah and dsr.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        // 800 px wide and focusable, so the edit boxes can take keyboard input.
        mPopWindow = new PopupWindow(contentView, 800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // A background drawable lets the popup close on an outside touch or the back key.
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
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = contentView.findViewById(R.id.ivClear1);
        ivClear2 = contentView.findViewById(R.id.ivClear2);
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAh.setText("");
                // Clearing resets the stored filter at once, but the list is reloaded only when
                // search is tapped.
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
        // The department and assignee rows are hidden, so this screen filters only by case number
        // and party.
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
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();
                // A search is a fresh query: it starts at page 1 in replace mode.
                isshuax = true;
                page = 1;
                getZxajList();
                mPopWindow.dismiss();
            }
        });

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        // Dims the activity to half opacity while the popup shows; the dismiss listener restores
        // full opacity.
        setBackgroundAlpha(this, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //添加pop窗口关闭事件
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (GlajListActivity.this != null) {
                    setBackgroundAlpha(GlajListActivity.this, 1.0f);
                }
            }
        });
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    /**
     * 设置页面的透明度
     *
     * @param bgAlpha 1表示不透明
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        // Exactly 1 clears the dim flag; any other value, such as 0.5, adds FLAG_DIM_BEHIND. The
        // alpha is applied to the whole window.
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
        int id = v.getId();
        switch (id) {
            // The first tap on the filing-date header sends desc and sets isClick1; the next tap
            // sends asc and clears it, alternating after that. The other header's icon is reset
            // and its text greyed, but its own toggle is kept. For example, tap here (desc), tap
            // the closing-date header (desc), then tap here again to get asc.
            case R.id.tvPxsj://按立案日期排序
                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                pxsj = "larq";
                if (isClick1) {
                    imageView1.setImageResource(R.mipmap.f1);
                    isshuax = true;
                    page = 1;
                    pxfs="asc";
                    getZxajList();
                    isClick1 = false;
                } else {
                    imageView1.setImageResource(R.mipmap.f2);
                    pxfs="desc";
                    isshuax = true;
                    page = 1;
                    getZxajList();
                    isClick1 = true;
                }


                break;
            // Same toggling as the filing-date header, for the closing date and tracked by
            // isClick2.
            case R.id.tvPxfs://按结案日期排序
                imageView1.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#777777"));
                tvPxfs.setTextColor(Color.parseColor("#F61010"));
                pxsj = "jarq";

                if (isClick2) {
                    imageView2.setImageResource(R.mipmap.f1);
                    isshuax = true;
                    page = 1;
                    pxfs="asc";
                    getZxajList();
                    isClick2 = false;
                } else {
                    imageView2.setImageResource(R.mipmap.f2);
                    pxfs="desc";
                    isshuax = true;
                    page = 1;
                    getZxajList();
                    isClick2 = true;
                }
                break;


        }
    }


    /**
     * Both stay null until a sort header is tapped, so earlier requests carry no sort values.
     */
    private String pxsj;//排序字段 larq:立案日期 jarq:结案日期
    private String pxfs;//asc:正序 desc:降序

}
