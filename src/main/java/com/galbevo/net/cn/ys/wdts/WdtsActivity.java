/*
 * Shows a paged, pull-to-refresh list of case notices from the "wdts_list" request, with a
 * right-side search window for filters and a centered popup for one notice's details. On start it
 * sends "validate_zjhm" (code 147) and, if the reply's flag is "false", opens CheckIdActivity and
 * finishes. The first page is loaded through an automatic refresh. httpResponse routes replies by
 * request code, and initlistview replaces or appends rows in the shared list depending on isshuax.
 * The page and Pagecount values decide whether load-more asks for another page.
 */
package com.galbevo.net.cn.ys.wdts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.bdaj.BuidlAjxxActivity;
import com.galbevo.net.cn.ys.model.SpAjjbxx;
import com.galbevo.net.cn.ys.view.ViewTextView;
import com.galbevo.net.cn.ys.widget.CustomDatePicker;
import com.galbevo.net.cn.ys.wsla.WslaMainWebActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WdtsActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout backLinearLayout;
    LinearLayout searchLinearLayout;
    TextView addwsla;
    TextView bdaj;//补登案件
    PtrClassicFrameLayout ptrClassicFrameLayout;
    ListView listView;
    /**
     * 1-based page number sent with each list request. Refresh and search reset it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Total page count from the last list reply, used by load-more as its upper bound.
     */
    int Pagecount;
    /**
     * Shared by the search and detail windows, so it always refers to whichever one was shown
     * last.
     */
    private PopupWindow popupWindow;
    WdtsAdapter wdajListAdapter;
    /**
     * The same instance is given to WdtsAdapter, so initlistview changes it in place and calls
     * notifyDataSetChanged.
     */
    List<SpAjjbxx> list = new ArrayList<SpAjjbxx>();
    /**
     * When true, the next list reply replaces the rows. When false, it is appended.
     */
    boolean isshuax;
    private ViewTextView dkt;
    private ViewTextView ykt;
    EditText etAhqc;
    EditText etYg;
    EditText etBg;
    TextView tvDate;
    private TextView cancel;
    TextView tvChaxun;
    private LinearLayout layout_2;
    private TextView fymctextView;
    String startDate;
    String endDate;
    private String ygmc;
    private String bgmc;
    String t1;
    private CustomDatePicker customDatePicker1;
    private EditText ygText;
    private EditText bgText;
    private TextView search;
    private LinearLayout llTips;
    /**
     * Today's date as yyyy-MM-dd, computed once in initView and used by the ykt/dkt toggles.
     */
    String today;

    /**
     * Filters sent by listwsla. They are cleared when the search window opens and filled from its
     * text fields on 查询. ahqc is also overwritten with a tapped row's case number before the
     * detail popup shows.
     */
    String dyyg;
    String dybg;
    String ahqc;

    private LinearLayout llWdts;
    private LinearLayout selectfy;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdts_list);
        initView();

    }


    public void initView() {
        // The identity check is sent before the list is set up, and its reply is handled in case
        // 147 of httpResponse.
        checkIdFirst();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        today = simpleDateFormat.format(new Date(System.currentTimeMillis()));

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        listView = (ListView) findViewById(R.id.listview);
        backLinearLayout = (LinearLayout) findViewById(R.id.back);
        searchLinearLayout = (LinearLayout) findViewById(R.id.search);
        addwsla = (TextView) findViewById(R.id.add);
        bdaj = (TextView) findViewById(R.id.tvBdaj);

        llTips = (LinearLayout) findViewById(R.id.llTips);
        llWdts = (LinearLayout) findViewById(R.id.llWdts);
        backLinearLayout.setOnClickListener(this);
        searchLinearLayout.setOnClickListener(this);

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down always starts again from the first page and marks the reply as a
                // replacement.
                page = 1;
                listwsla();
                // isshuax is set after listwsla is called. It is read in initlistview once the
                // reply comes back through httpResponse.
                isshuax = true;
            }
        });
        // Triggers the first load through the refresh handler, so it takes the same page-reset
        // path as a manual pull.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 100);
        // 开启加载更多
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with Pagecount 3, load-more requests page 2 and then page 3. At page 3
                // it only calls loadMoreComplete(false) and sends no request.
                if (page < Pagecount) {
                    page++;
                    listwsla();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });
    }

    /**
     * 再次验证身份证
     */
    private void checkIdFirst() {
        Map<String, String> map = new HashMap<>();

        // The empty map sends no parameters. Code 147 routes the reply to the identity case in
        // httpResponse.
        httpRequst("validate_zjhm", map, 147);
    }

    /**
     * 开始结束时间选择器
     */

    private void initDatePicker() {
        String now;
        now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        tvDate.setText(now.split(" ")[0]);
        tvDate.setText(now);

        // 通过日期字符串初始化日期，格式请用：yyyy-MM-dd HH:mm
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tvDate.setText(time.split(" ")[0]);
            }
        }, "2010-01-01 00:00", now); // 初始化开始时间
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动

    }

    //案件列表
    public void listwsla() {
        // All eight filters and paging values go with every page, so load-more pages match the
        // filters of page 1. t1 is sent as ggrq.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("endDate", endDate);
        map.put("startDate", startDate);
        map.put("ggrq", t1);
        map.put("ahqc",ahqc);
        map.put("dyyg", dyyg);
        map.put("dybg", dybg);
        // Request code 111 routes the reply to the list case in httpResponse.
        httpRequst("wdts_list", map, 111);


    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // msg.what is the request code given to httpRequst. Codes other than 111 and 147 are
        // handled only by super.httpResponse.
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    Pagecount = jsonObject.getInt("Pagecount");
                    // Zero pages means no results. The list is hidden, the tip is shown and both
                    // indicators are stopped. The adapter is left untouched, so rows from an
                    // earlier reply stay in list.
                    if (Pagecount == 0) {
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        llWdts.setVisibility(View.GONE);
                        llTips.setVisibility(View.VISIBLE);
                        return;
                    }
                    llWdts.setVisibility(View.VISIBLE);
                    llTips.setVisibility(View.GONE);
                    // "rows" holds a JSON array that Gson turns into SpAjjbxx objects. This local
                    // list shadows the field until initlistview copies it in.
                    List<SpAjjbxx> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    initlistview(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing or malformed field still stops both the refresh and load-more
                    // indicators.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);

                }
                break;
            case 147:

                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String flag = jsonObject.getString("flag");
                    // Only the string "false" closes the screen. A missing flag throws
                    // JSONException and the activity stays open.
                    if (flag.equals("false")) {
                        startActivity(new Intent(this, CheckIdActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The first reply creates the adapter around the shared list and registers the row tap
     * handler. Later replies replace the rows on refresh or search, or append them on load-more;
     * for example, a second page of 20 rows after 20 existing rows gives 40.
     */
    public void initlistview(List<SpAjjbxx> list1) {
        if (wdajListAdapter != null) {
            if (isshuax) {
                list.clear();
                list.addAll(list1);
                wdajListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                list.addAll(list1);
                wdajListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            wdajListAdapter.notifyDataSetChanged();
        } else {
            list.clear();
            list.addAll(list1);
            ptrClassicFrameLayout.refreshComplete();
            wdajListAdapter = new WdtsAdapter(list, this);
            listView.setAdapter(wdajListAdapter);
            //item点击
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Copies the tapped row into the fields that showDetailWindow reads. ahqc is
                    // also the case-number filter that listwsla sends.
                    ahqc = list.get(position).getAhqc();
                    ggnr = list.get(position).getGgnr();
                    fymc = list.get(position).getFymc();
                    cbr = list.get(position).getFbrxm();
                    showDetailWindow();
                }
            });

        }
        // Registered again on every reply, replacing the previous handler. A llZxts tap does
        // nothing, and a llCkgg tap opens the same detail popup as a row tap.
        wdajListAdapter.setOnclikItemAdapter(new WdtsAdapter.OnclickItem() {
            @Override
            public void onclick(int res ,final int position) {
                switch (res) {
                    case R.id.llZxts:
                        break;
                    case R.id.llCkgg:
                        ahqc = list.get(position).getAhqc();
                        ggnr = list.get(position).getGgnr();
                        fymc = list.get(position).getFymc();
                        cbr = list.get(position).getFbrxm();
                        showDetailWindow();
                        break;
                }


            }
        });

    }


    /**
     * 公告详情弹窗显示的内容
     */
    String ggnr;
    String fymc;
    String cbr;

    /**
     * 点击查看公告详情
     */
    private void showDetailWindow() {
        // Fixed 1000 by 700 pixel size, whatever the screen size.
        popupWindow = new PopupWindow(1000, 700);
        View view = LayoutInflater.from(WdtsActivity.this).inflate(R.layout.window_ktgg_detail, null);
        popupWindow.setContentView(view);
        TextView tvAhqc = (TextView) view.findViewById(R.id.tvAhqc);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        TextView tvCourt = (TextView) view.findViewById(R.id.tvCourt);
        TextView tvCbr = (TextView) view.findViewById(R.id.tvCbr);
        tvAhqc.setText(ahqc);
        tvContent.setText("    " + ggnr);
        tvCourt.setText(fymc);
        tvCbr.setText(cbr);
        // Focusable lets the popup take key input. The dismiss listener restores full opacity
        // after the dimming applied below.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);


    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.back) {
            finish();
        }
        if (v.getId() == R.id.search) {

            showSearchWindow();
        }
        if (v.getId() == R.id.add) {

            startActivity(new Intent(WdtsActivity.this, WslaMainWebActivity.class));
        }
        if (v.getId() == R.id.tvBdaj) {

            startActivity(new Intent(WdtsActivity.this, BuidlAjxxActivity.class));
        }
        // ykt sends an empty start and today as the end, and dkt sends today as the start and an
        // empty end. Each toggle unchecks the other, and the values stay until the window is
        // reopened.
        if (v.getId() == R.id.ykt) {
            startDate = "";
            endDate = today;
            ykt.click();
            dkt.setchecked(false);
        }
        if (v.getId() == R.id.dkt) {
            startDate = today;
            endDate = "";
            dkt.click();
            ykt.setchecked(false);
        }
    }

    //PopupWindow进行搜索
    public void showSearchWindow() {

        // Opening the window clears every filter first, so closing it with cancel leaves the next
        // refresh unfiltered.
        dybg="";
        dyyg="";
        ahqc="";
        startDate = "";
        endDate = "";
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float density = dm.density;  //密度值
        // 80 percent of the screen width, so a 1080-pixel wide screen gives 864. The -1 height is
        // ViewGroup.LayoutParams.MATCH_PARENT.
        int width = (int) (dm.widthPixels * 0.8);

        popupWindow = new PopupWindow(width, -1);
        View view = LayoutInflater.from(this).inflate(R.layout.window_wdkt_search_list, null);
        popupWindow.setContentView(view);
        dkt = (ViewTextView) view.findViewById(R.id.dkt);
        ykt = (ViewTextView) view.findViewById(R.id.ykt);
        etYg = (EditText) view.findViewById(R.id.etYg);
        etBg = (EditText) view.findViewById(R.id.etBg);
        ykt = (ViewTextView) view.findViewById(R.id.ykt);
        etAhqc = (EditText) view.findViewById(R.id.etAhqc);
        tvDate = (TextView) view.findViewById(R.id.tvDate);
        cancel = (TextView) view.findViewById(R.id.cancel);
        tvChaxun = (TextView) view.findViewById(R.id.tvChaxun);
        layout_2 = (LinearLayout) view.findViewById(R.id.layout);
        fymctextView = (TextView) view.findViewById(R.id.fymc);
        dkt.setOnClickListener(this);
        ykt.setOnClickListener(this);

        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //查询
        tvChaxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the three text fields, resets to a replacing page-1 request, sends it and
                // closes the window.
                dyyg=etYg.getText().toString();
                dybg=etBg.getText().toString();
                ahqc=etAhqc.getText().toString();
                isshuax = true;
                page = 1;
                listwsla();
                popupWindow.dismiss();
            }
        });

        //日期选择
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * 原告查询或者被告查询取消搜索
     */
    public void popupWindowDmiss() {
        // Dismisses whichever popup was shown last, because both windows share popupWindow.
        popupWindow.dismiss();
    }

    /**
     * 这是设置背景透明度的方法
     */
    public void backgroundAlpha(float f) {
        // The alpha applies to the whole activity window. 0.4 dims it behind a popup and 1.0
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }
    /**
     * 原告、被告搜索弹窗的点击监听
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel) {
                popupWindowDmiss();
            }
            if (v.getId() == R.id.search) {
                ygmc = ygText.getText().toString();
                bgmc = bgText.getText().toString();
                isshuax = true;
                listwsla();
                popupWindowDmiss();
            }
        }
    };

}
