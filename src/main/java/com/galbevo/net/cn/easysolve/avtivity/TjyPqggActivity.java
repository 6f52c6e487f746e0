/*
 * Shows a schedule list for a date range and one of two types, and reloads it when asked. The
 * range starts as today through tomorrow, and either end can be changed with a date picker. The
 * two type tabs set intypes to 0 or 1 and query at once, while tvChaXun queries with the current
 * values. Every query is sent with code 111, and httpResponse replaces tjblList and rebuilds the
 * list adapter.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.PqggAdapter;
import com.galbevo.net.cn.easysolve.entity.Tjbl;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjyPqggActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvToday, tvTomorrow, tvMrtj, tvJrtj;
    private LinearLayout llToday, llTomorrow, llMrtj, llJrtj;
    private TextView tvChaXun;
    private ListView lvPqgg;
    private View view;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Type filter sent as intypes, either 0 or 1. It is kept so tvChaXun repeats the last tab's
     * choice.
     */
    private String intypes = "0";
    /**
     * Rows from the last reply. Each new reply replaces them.
     */
    private List<Tjbl> tjblList = new ArrayList<>();
    /**
     * Start as today and tomorrow, matching the labels, and change when a date is picked.
     */
    private String t1,t2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pqgg);
        initViews();
    }

    private void initViews() {
        // Builds today and tomorrow as yyyy-MM-dd text, shows them as the default range, wires the
        // clicks and runs the first query.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            // Parsing the formatted text back gives today at midnight, so only the date part is
            // moved on below.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        int day1 = calendar.get(Calendar.DATE);
        //修改日期为下一天
        calendar.set(Calendar.DATE, day1 + 1);
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        llToday = (LinearLayout) findViewById(R.id.llToday);
        llTomorrow = (LinearLayout) findViewById(R.id.llTomorrow);
        tvToday = (TextView) findViewById(R.id.tvToday);
        tvJrtj = (TextView)findViewById(R.id.tvJrtj);
        tvMrtj =(TextView)findViewById(R.id.tvMrtj);
        tvTomorrow = (TextView) findViewById(R.id.tvTomorrow);
        tvChaXun = (TextView) findViewById(R.id.tvChaXun);
        lvPqgg = (ListView) findViewById(R.id.lvPqgg);
        tvToday.setText(today);
        tvTomorrow.setText(dateStr);
        t1 = today;
        t2 = dateStr;
        ivBack = (ImageView) findViewById(R.id.ivBack);
        llToday.setOnClickListener(this);
        llTomorrow.setOnClickListener(this);
        tvJrtj.setOnClickListener(this);
        tvMrtj.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvChaXun.setOnClickListener(this);
        // The first query uses the default range and type 0.
        getChaXun(intypes,t1,t2);
    }

    @Override
    public void onClick(View v) {
        // Picking a date only changes t1 and its label. The list reloads on the next tab or
        // tvChaXun click.
        if (v.getId() == R.id.llToday) {
            final DatePickDialog dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            //设置点击确定按钮回调
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    t1 = format.format(date);
                    tvToday.setText(t1);
                }
            });
            dialog.show();
        }
        // Works like the start-date picker, but it sets t2 and the tomorrow label.
        if (v.getId() == R.id.llTomorrow) {
            final DatePickDialog dialog = new DatePickDialog(this);
            //设置上下年分限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            //设置点击确定按钮回调
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    t2 = format.format(date);
                    tvTomorrow.setText(t2);
                }
            });
            dialog.show();
        }
        if (v.getId() == R.id.ivBack) {
            this.finish();
        }
        if (v.getId() == R.id.tvChaXun) {
            getChaXun(intypes,t1,t2);

        }
        // Each tab stores its type, queries at once with the current range, and marks itself in
        // red while the other tab turns black.
        if (v.getId() == R.id.tvJrtj) {
            intypes ="0";
            getChaXun("0",t1,t2);
            tvMrtj.setTextColor(Color.parseColor("#000000"));
            tvJrtj.setTextColor(Color.parseColor("#E71919"));

        }
        if (v.getId() == R.id.tvMrtj) {
            intypes ="1";
            getChaXun("1",t1,t2);
            tvMrtj.setTextColor(Color.parseColor("#E71919"));
            tvJrtj.setTextColor(Color.parseColor("#000000"));
        }
    }
    /**
     * The parameters shadow the fields, so callers pass the range explicitly. Dates go out as
     * yyyy-MM-dd text.
     */
    private void getChaXun(String intype, String t1, String t2) {
        Map<String,String> params = new HashMap<>();
        params.put("intypes",intype);
        params.put("startDate",t1);
        params.put("endDate",t2);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_schedule_list", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Only code 111 is handled. A reply that fails JSON parsing is logged, and the rows
        // already shown stay in place.
        switch (msg.what){
            case 111:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String rows = object.getString("rows");
                    Gson gson = new Gson();
                    List<Tjbl> list = gson.fromJson(rows,new TypeToken<List<Tjbl>>(){}.getType());
                    // Clearing before adding makes each reply replace the rows rather than append
                    // to them.
                    tjblList.clear();
                    tjblList.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setList() {
        // A new PqggAdapter is built for every reply, rather than the old one being notified.
        PqggAdapter adapter = new PqggAdapter(tjblList,this);
        lvPqgg.setAdapter(adapter);
    }
}
