/*
 * Shows case statistics in a WebView, filtered by year and by scope. initData works out the date
 * bounds and configures the WebView, then loads a year-to-date page with a comparison to the
 * previous year. getYears fills list with six years, and setList builds a horizontal year picker
 * from it. onCreate then loads the whole first year in list, which replaces the page initData
 * started. A year tap reloads the page for that year. The scope dialog switches typeYear between
 * "2" and "3" and goes back to the first year. Code 1013 in httpResponse opens YdtjListActivity
 * with five values taken from the message.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;
import com.elroren.excutecase.R;
import com.elroren.excutecase.adapter.YearAdapter;
import com.elroren.excutecase.util.ConfigUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行案件统计
 */
public class YdtjActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;
    private RecyclerView recyclerView;
    YearAdapter adapter;

    private ImageView ivSelect;
    private ImageView ivBack;
    private TextView tvTjsj;
    private String qpid, cbrbm;

    /**
     * jsrq holds yesterday as yyyy-MM-dd. tbjsrq holds the same day one year earlier.
     */
    private String type, lx, jsrq;
    String tbjsrq;
    private JSONObject jsonObjec;
    List<String> list = new ArrayList<>();
    private String dqnf;
    /**
     * qyn is the year before dqnf, used as the start year of the comparison period.
     */
    private int qyn;
    private TextView tv2019, tv2018, tv2017, tv2016, tv2015, tv2014, tv2013;
    /**
     * typeYear is sent as the type parameter: "2" for the 本级 scope and "3" for the 辖区 scope.
     */
    private String typeYear = "2";
    private TextView tvName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_ydtj_web_ydba);
        webView = findViewById(R.id.webview);
        ivBack = findViewById(R.id.ivBack);
        ivSelect = findViewById(R.id.ivSelect);
        recyclerView = findViewById(R.id.recyclerview);
        tvTjsj = findViewById(R.id.tvTjsj);
        tvName = findViewById(R.id.tvName);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initData must run first, because it sets dqnf, jsrq, qyn and tbjsrq, which the year
        // click handler uses. getYears must run before setList and before list.get(0), since an
        // empty list would throw here.
        initData();
        getYears();
        setList();
        // list.get(0) is the earliest year: if the current year is Y, list holds Y-5 up to Y and
        // this loads Y-5 from Jan 1 to Dec 31.
        String s = list.get(0);
        tvTjsj.setText(list.get(0) + "-01-01~" + list.get(0) + "-12-31");
        webView.loadUrl(MyHttpDataHelp.baseUrl + "/ssajtj/toListZxajMonth.shtml?type=" + typeYear + "&startDate=" + s + "-01-01&endDate=" + s + "-12-31");
    }

    private void setList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new YearAdapter(list, this, typeYear);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickYearAdater(new YearAdapter.OnClickYearAdater() {
            @Override
            public void onCick(int position) {
                // Records the tapped position; notifyDataSetChanged at the end of this handler
                // redraws the rows.
                adapter.setPostion(position);
                String strYear = list.get(position);
                // Only the year equal to dqnf gets the year-to-date query, ending at jsrq, with a
                // comparison range from qyn-01-01 to tbjsrq. Every other year gets a whole-year
                // range with no comparison range.
                if (strYear.equals(dqnf)) {
                    tvTjsj.setText(list.get(position) + "-01-01至今");
                    webView.loadUrl(MyHttpDataHelp.baseUrl + "/ssajtj/toListZxajMonth.shtml?type=" + typeYear + "&startDate=" + dqnf + "-01-01&endDate=" + jsrq + "&tstartDate=" + qyn + "-01-01&tendDate=" + tbjsrq);
                } else {
                    tvTjsj.setText(list.get(position) + "-01-01~" + list.get(position) + "-12-31");
                    webView.loadUrl(MyHttpDataHelp.baseUrl + "/ssajtj/toListZxajMonth.shtml?type=" + typeYear + "&startDate=" + strYear + "-01-01&endDate=" + strYear + "-12-31");
                }


                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        SimpleDateFormat ymdsdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //将日期往前推一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        Date time = calendar.getTime();

        jsrq = ymdsdf.format(time); //当前时间前推一天
        //以当前时间为基准，将周期往前推一年
        calendar.setTime(time);
        // The year is lowered on the already-shifted date. A leap day is lenient-rolled forward
        // one day in the earlier year.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
        tbjsrq = ymdsdf.format(calendar.getTime());//当前时间前推一年

        // dqnf comes from yesterday, the same day as jsrq, so endDate never falls before startDate.
        dqnf = new SimpleDateFormat("yyyy").format(time);//当前年份
        qyn = Integer.parseInt(dqnf) - 1;//前一年

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);

        MyWebViewUtil.initJS(webView, this, handler);
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(ConfigUtil.baseUrl + "/ssajtj/toListZxajMonth.shtml?type=" + typeYear + "&startDate=" + dqnf + "-01-01&endDate=" + jsrq + "&tstartDate=" + qyn + "-01-01&tendDate=" + tbjsrq);

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // setTouchOutSideCancelable(false) keeps a tap outside the dialog from closing it,
                // so it is closed from the item handler below.
                new CBDialogBuilder(YdtjActivity.this).setTouchOutSideCancelable(false).showConfirmButton(false)
                        .setTitle("请选择")
                        .setConfirmButtonText("ok")
                        .setCancelButtonText("cancel")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setItems(new String[]{"本级", "辖区", "取消"}, new CBDialogBuilder.onDialogItemClickListener() {
                            @Override
                            public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter mAdapter, Context mContext,
                                                          CBDialogBuilder mCbDialogBuilder, Dialog dialog, int position) {
                                if (position == 0) {
                                    tvName.setText("一中院本级法院执行实施案件统计");
                                    typeYear = "2";
                                    // Switching scope reloads the first year in list and moves
                                    // the highlight and date label back to it.
                                    webView.loadUrl(MyHttpDataHelp.baseUrl + "/ssajtj/toListZxajMonth.shtml?type=" + typeYear + "&startDate=" + list.get(0) + "-01-01" + "&endDate=" + list.get(0) + "-12-31");
                                    adapter.setPostion(0);
                                    adapter.notifyDataSetChanged();
                                    tvTjsj.setText(list.get(0) + "-01-01~" + list.get(0) + "-12-31");
                                } else if (position == 1) {
                                    tvName.setText("一中院辖区法院执行实施案件统计");
                                    // The two scope items differ only in the title text and the
                                    // typeYear value. Both reload the first year and move the
                                    // highlight and date label back to it.
                                    typeYear = "3";
                                    webView.loadUrl(MyHttpDataHelp.baseUrl + "/ssajtj/toListZxajMonth.shtml?type=" + typeYear + "&startDate=" + list.get(0) + "-01-01" + "&endDate=" + list.get(0) + "-12-31");
                                    adapter.setPostion(0);
                                    adapter.notifyDataSetChanged();
                                    tvTjsj.setText(list.get(0) + "-01-01~" + list.get(0) + "-12-31");
                                } else if (position == 2) {
                                    dialog.dismiss();
                                }
                                // Every item click, including the scope choices, closes the dialog
                                // here.
                                dialog.dismiss();
                            }
                        }, 0)
                        .create().show();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so $App.reload is called at start and again
        // each time the activity returns to the foreground.
        MyWebViewUtil.exeMethod(webView, "$App.reload", "");
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 1013:
                try {
                    jsonObjec = new JSONObject(msg.obj.toString());
                    type = jsonObjec.getString("type");
                    lx = jsonObjec.getString("lx");
                    String ksrq = jsonObjec.getString("ksrq");
                    // This local jsrq hides the field of the same name, so the yesterday date
                    // computed in initData stays unchanged.
                    String jsrq = jsonObjec.getString("jsrq");
                    // All five keys are required. A missing key throws JSONException, and no
                    // screen opens.
                    String ywlx = jsonObjec.getString("ywlx");

                    Intent intent = new Intent(this, YdtjListActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("lx", lx);
                    intent.putExtra("jsrq", jsrq);
                    intent.putExtra("ksrq", ksrq);
                    intent.putExtra("ywlx", ywlx);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Appends to the list field and returns it, so calling it a second time would add the six
     * years again. The range comes from the device clock's current year, not from dqnf.
     */
    private List<String> getYears() {

        // 获取当前年份
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // 获取最近5年(5年前---当前年份)
        for (int i = year - 5; i <= year;i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }


    @Override
    public void onClick(View v) {

    }
}
