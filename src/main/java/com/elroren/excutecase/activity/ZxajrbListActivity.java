/*
 * Shows a paged, pull-to-refresh list of case records fetched from the server, with a popup filter
 * for case number and party name and two header buttons that pick a sort field and direction.
 * Every fetch goes through getZxajList, which sends the current filter, sort and page fields as
 * request code 111; httpResponse parses the reply and hands the rows to setList. The isshuax flag
 * and the page counter are shared by the refresh, load-more, search and sort paths, and setList
 * reads the flag to decide whether the new rows replace the list or are appended to it.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZxajrbListActivity extends BaseActivity implements View.OnClickListener {

    private String ah;
    private PopupWindow mPopWindow;
    private TextView tvBm;
    private LinearLayout llBm;
    private LinearLayout llFgxm;
    private TextView tvFgxm;
    private EditText etAh;
    private EditText etDsr;
    private TextView tvCancel;
    private TextView tvSearch;
    private ImageView ivClear1;
    private ImageView ivClear2;
    private String dsr;
    private ImageView ivBack;
    private ImageView ivShaiXuan;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Total page count from the last successful reply's "pageCount"; load-more only asks for
     * another page while page is below it.
     */
    private int Pagecount;
    private String jsrq;
    /**
     * Default request filters; onCreate overwrites type, cbrbm and qpid from the launching Intent,
     * so any extra the caller leaves out becomes null and is sent as a null parameter.
     */
    private String type = "1";
    private String lx = "xs";
    /**
     * True when the next reply should replace the list (refresh, search, sort); false when it
     * should be appended (load-more).
     */
    private boolean isshuax;
    private int page = 1;
    private String pageSize = "20";
    private String cbrbm = "100";
    private String qpid = "100";
    /**
     * Backing list handed to the adapter; it is modified in place so the adapter and the
     * item-click handler always see the same rows.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();
    private ListView listView;
    private YjajAdapter adapter;
    private TextView tvPxsj;
    private TextView tvPxfs;
    private LinearLayout llPxfs;
    private ImageView imageView1;
    private ImageView imageView2;
    private TextView tvZdgz;
    private TextView tvPsaj;
    private TextView tvJsaj;

    /**
     * Holds the sort field code ("larq" or "jarq"), set by the header buttons in onClick.
     */
    private String pxsj;

    /**
     * Holds the sort direction ("asc" or "desc"); the names of this field and pxsj do not match
     * what they carry.
     */
    private String pxfs;
    private String pxsjId = "2";
    private String pxfsId = "2";

    private Dialog mWeiboDialog;
    /**
     * Per-header toggles: false means the next tap sorts descending, true means it sorts
     * ascending.
     */
    private boolean isClick1 = false;
    private boolean isClick2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_ajlb_ydba);
        type = getIntent().getStringExtra("type");
        cbrbm = getIntent().getStringExtra("cbrbm");
        qpid = getIntent().getStringExtra("qpid");
        // Runs after the extras are read so the first request in initViews uses them.
        initViews();

    }

    private void initViews() {
        jsrq = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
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
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);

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

        // Initial load of page 1; isshuax is still false here, but setList takes its first-load
        // branch because no adapter exists yet.
        getZxajList();

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler()

        {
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
                // Example: with Pagecount 3 and page 3, no request is made and
                // loadMoreComplete(false) tells the footer there is nothing more to load.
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

    private void getZxajList() {
        //先设置界面显示动画
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("cbrbm", cbrbm);
        params.put("qpid", qpid);
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        // ah and dsr stay null until the filter popup sets them, so the first requests send null
        // for both.
        params.put("ahqc", ah);
        params.put("dsrmc", dsr);
        params.put("pxsj", pxsj);
        params.put("pxfs", pxfs);
        // The trailing 111 is the message code that httpResponse switches on to recognise this
        // reply.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_zxajrz_list", params, 111);
    }


    @Override
    public void httpResponse(Message paramMessage) {
        super.httpResponse(paramMessage);
        switch (paramMessage.what) {
            case 111:
                try {
                    // Expects a JSON object with a "rows" array, decoded by Gson into SpAjjbxx
                    // items, and an integer "pageCount".
                    JSONObject object = new JSONObject(paramMessage.obj.toString());
                    List<SpAjjbxx> list = new Gson().fromJson(object.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    Pagecount = object.getInt("pageCount");
                    setList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rolls the counter back after a failed load-more so the same page is
                    // requested again; e.g. a failed page 2 leaves page at 1, and the next
                    // load-more asks for page 2 once more.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
            // Reply code for an expired session: the dialog is closed and the login screen is
            // opened on top of this one.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(ZxajrbListActivity.this, UseCarApplyLoginActivity.class));

                break;

        }
    }

    private void setList(List<SpAjjbxx> list) {
        // An adapter exists only after the first successful reply, so the else branch handles the
        // very first load.
        if (adapter != null) {
            // Refresh, search and sort replace all rows and end both the refresh and load-more
            // indicators.
            if (isshuax) {
                yjList.clear();
                yjList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                // Load-more appends the new page to the rows already shown.
                yjList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

            adapter.notifyDataSetChanged();
        } else {
            yjList.clear();
            yjList.addAll(list);
            adapter = new YjajAdapter(yjList, this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }

        // The listener is set again after every reply; it looks the row up in yjList by position,
        // so it always matches the adapter's current data.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ajbs = yjList.get(position).getAjbs();
                Intent intent = new Intent(ZxajrbListActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });

        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * Builds a new focusable popup, 800 pixels wide, each time the filter icon is tapped, and
     * prefills it with the current case number and party name.
     */
    private void showPopupWindow() {

        View contentView = LayoutInflater.from(ZxajrbListActivity.this).inflate(R.layout.pop_shaixuan_ydba, null);
        mPopWindow = new PopupWindow(contentView, 800,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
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

        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = contentView.findViewById(R.id.ivClear1);
        ivClear2 = contentView.findViewById(R.id.ivClear2);
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAh.setText("");
                // Clearing also resets the stored value immediately, so a later refresh or
                // load-more drops this filter even if Search is never pressed.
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
        // The department and judge rows of the shared layout are hidden because this screen does
        // not filter on them.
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
                // A search restarts at page 1 and replaces the list with the filtered results.
                isshuax = true;
                page = 1;
                getZxajList();

                mPopWindow.dismiss();
            }
        });

        //获取popwindow显示时所依附的View
        View rootview = LayoutInflater.from(ZxajrbListActivity.this).inflate(R.layout.activity_yjaj_ydba, null);
        //设置背景变暗
        setBackgroundAlpha(ZxajrbListActivity.this, 0.5f);
        //弹出popwindow的动画
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        // The second setSoftInputMode call replaces the mode set by the first.
        mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Restores full window opacity when the popup closes by any route, undoing the 0.5 dimming
        // applied above.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ZxajrbListActivity.this != null) {
                    setBackgroundAlpha(ZxajrbListActivity.this, 1f);
                }
            }
        });
        //在屏幕中央显示popwindow
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }


    /**
     * An alpha of exactly 1 clears the dim-behind flag; any other value sets the window alpha and
     * turns dimming on.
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
        // Each header button sets its own sort field, shows its arrow, resets the other header's
        // arrow to f0, and restarts the list at page 1 as a replacement.
        switch (v.getId()) {
            case R.id.tvPxsj:
                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                pxsj = "larq";
                // First tap on a header sorts descending (isClick1 false, then set to true); the
                // next tap sorts ascending and flips it back, so taps alternate.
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
                // Uses a different sort field from the other header; isClick2 toggles
                // independently of isClick1, so each header remembers its own last direction.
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
