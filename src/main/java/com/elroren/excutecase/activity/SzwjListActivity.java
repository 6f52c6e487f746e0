/*
 * Shows a paged list of SpAjjbxx records from the zxba_sczxJatj_list endpoint, with
 * pull-to-refresh, load-more, two sort headers and a filter popup. Every fetch goes through
 * getZxajList, which builds its request from shared fields: page, ah, dsr, pxsj, pxfs and the
 * three values taken from the intent. The reply comes back to httpResponse under code 111 and goes
 * on to setList. The caller sets isshuax before each fetch to tell setList whether to replace the
 * list (refresh, search, sort) or append to it (load-more). page and Pagecount limit how far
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

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SzwjListActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout llPxfs;
    private LinearLayout llBm, llFgxm;
    private ImageView ivBack;
    private ImageView ivShaiXuan, ivClear1, ivClear2;
    private ListView listView;
    private TextView tvBm, tvFgxm;
    private TextView tvPxsj, tvPxfs;
    private ImageView imageView1, imageView2;
    private EditText etAh, etDsr;
    private PopupWindow mPopWindow;
    private TextView tvJsaj, tvPsaj, tvCancel, tvSearch, tvZdgz;
    private YjajAdapter adapter;

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * True when the next reply should replace yjList and false when it should be appended; read by
     * setList and by the parse-failure path of httpResponse.
     */
    private boolean isshuax;
    /**
     * Total page count from the last reply's pageCount; it stays 0 until a reply is parsed, so a
     * load-more before then finishes without fetching.
     */
    private int Pagecount;

    private Dialog mWeiboDialog;

    private String ksrq = "2018-01-01", jsrq;
    private String type = "1";
    private String lx = "xs";
    /**
     * 1-based page sent with each request: reset to 1 by refresh, search and sort, raised by
     * load-more, and lowered again if that load's reply fails to parse.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Overwritten in onCreate with the intent's cbrbm extra, so this default is replaced by null
     * when the extra is absent.
     */
    private String cbrbm = "100";
    /**
     * Overwritten in onCreate with the intent's jsrq extra and sent back as the request's jsrq
     * parameter.
     */
    private String qpid = "100";
    /**
     * List that backs the adapter; it is cleared or extended in place, then notifyDataSetChanged
     * is called, and item clicks read positions from it.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();

    /**
     * Filter value from the popup, sent as ahqc; null until the first search.
     */
    private String ah;//案号
    private String pxsjId = "2";
    private String pxfsId = "2";
    /**
     * Either asc or desc, set by the sort headers; null until one is clicked, and sent as is.
     */
    private String pxfs;//排序方式
    /**
     * Either larq or jarq depending on which sort header was clicked last; null before any click.
     */
    private String pxsj;//排序时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_ajlb_ydba);

        // The ksrq and jsrq extras land in type and qpid, and getZxajList sends them under the
        // same keys, so each request carries the caller's values unchanged.
        type = getIntent().getStringExtra("ksrq");
        cbrbm = getIntent().getStringExtra("cbrbm");
        qpid = getIntent().getStringExtra("jsrq");
        initViews();
    }

    private void initViews() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        jsrq = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        ivShaiXuan = findViewById(R.id.ivShaiXuan);
        ivBack = findViewById(R.id.ivBack);
        listView = findViewById(R.id.listView);

        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);

        tvPxsj = (TextView) findViewById(R.id.tvPxsj);
        tvPxfs = (TextView) findViewById(R.id.tvPxfs);


        llPxfs = findViewById(R.id.llPxfs);
        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        tvPxsj.setOnClickListener(this);
        tvPxfs.setOnClickListener(this);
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
        // The first load runs with isshuax false and no adapter yet, so setList takes its
        // adapter-creation branch.
        getZxajList();

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1; isshuax must be true when the reply reaches setList
                // so the list is replaced, not appended.
                page = 1;

                getZxajList();
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // With Pagecount 3, load-more fetches pages 2 and 3; once page is 3 the else
                // branch tells the footer that nothing more can be loaded.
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
     * Opens the loading dialog and posts one request under code 111; setList closes the dialog, or
     * httpResponse does when parsing fails. Filter and sort values that are still null are put
     * into the map as they are.
     */
    private void getZxajList() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> map = new HashMap<>();
        map.put("ksrq", type);
        map.put("cbrbm", cbrbm);
        map.put("jsrq", qpid);
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("ahqc", ah);
        map.put("dsrmc", dsr);
        map.put("pxsj", pxsj);
        map.put("pxfs", pxfs);
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_sczxJatj_list", map, 111);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        // Code 111 carries the list reply: rows is a JSON array string that Gson turns into
        // SpAjjbxx objects, and pageCount updates Pagecount before setList runs.
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SpAjjbxx>>() {
                    }.getType();
                    List<SpAjjbxx> list = gson.fromJson(jsonObject.getString("rows"), type);
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more steps page back, so the next load-more asks for the same
                    // page again; refreshes keep page at 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    // setList normally finishes both footer states and closes the dialog, but it
                    // is skipped here, so this path does it instead.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
            // Code 999998 closes the dialog, shows a message and starts UseCarApplyLoginActivity
            // without finishing this activity.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                Intent iLogin = new Intent(this, UseCarApplyLoginActivity.class);
                startActivity(iLogin);
                break;
        }
    }

    /**
     * The parameter shadows the field: this.yjList is the list the adapter was built on, and
     * yjList is the newly parsed page. With an adapter, isshuax chooses between replace and
     * append; without one, the list is filled and the adapter is created.
     */
    private void setList(List<SpAjjbxx> yjList) {
        if (adapter != null) {
            if (isshuax) {
                this.yjList.clear();
                this.yjList.addAll(yjList);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                this.yjList.addAll(yjList);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            this.yjList.clear();
            this.yjList.addAll(yjList);
            adapter = new YjajAdapter(this.yjList, this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }
        // The listener is set again on each reply; it reads the item from the field list at click
        // time and passes that item's ajbs to AjxqActivity.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ajbs = SzwjListActivity.this.yjList.get(position).getAjbs();
                Intent intent = new Intent(SzwjListActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });

        // Closes the dialog that getZxajList opened for this request.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * Builds a new popup on every call; etAh and etDsr are prefilled from ah and dsr, so reopening
     * shows the last search terms.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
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
                // Clearing also resets the stored value, so the next request of any kind drops
                // this filter even if search is never pressed.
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

        // Both rows are hidden, so only the two text filters are offered here.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search copies both fields, restarts at page 1 in replace mode, fetches, then
                // dismisses the popup.
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();
                isshuax = true;
                page = 1;
                getZxajList();
                mPopWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        //实例化背景透明度
        setBackgroundAlpha(this, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //监听在popupwindow消失时让灰色背景消失
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (SzwjListActivity.this != null) {
                    //当popup消失让背景色透明恢复到1
                    setBackgroundAlpha(SzwjListActivity.this, 1f);
                }
            }
        });
        //将popupwindow放在整个屏幕的center的center
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * 设置背景灰色
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Dims the activity window. Any alpha other than exactly 1 adds FLAG_DIM_BEHIND and 1
        // clears it, so 0.5f while the popup shows and 1f on dismiss switch the dim on and off.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Second filter value, set by the popup's search and clear actions and sent as dsrmc.
     */
    private String dsr;
    /**
     * Each sort header keeps its own toggle: false means its next click sorts desc, true means
     * asc, and switching headers does not reset the other toggle.
     */
    private boolean isClick1 = false;
    private boolean isClick2 = false;


    @Override
    public void onClick(View view) {
        // Each header greys the other label, resets the other arrow, highlights itself and sets
        // pxsj. For example, the first tvPxsj click gives larq with desc and sets isClick1 true; a
        // second click gives asc and sets it back to false.
        switch (view.getId()) {
            case R.id.tvPxsj:
                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                pxsj = "larq";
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
