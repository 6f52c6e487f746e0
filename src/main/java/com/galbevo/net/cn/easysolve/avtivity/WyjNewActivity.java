/*
 * Penalty-interest screen. The user picks start and end dates in a picker dialog, enters a base
 * amount and a percentage rate, and chooses the rate unit in a spinner. A calculate tap then
 * writes base × rate × periods into the read-only etPcse field. The chosen dates live as
 * yyyy-MM-dd strings in today and dayAfter, which calculate parses back. They start as the current
 * date and the next day.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Listens itself only for the two date labels; back and calculate have their own anonymous
 * listeners.
 */
public class WyjNewActivity extends BaseActivity implements View.OnClickListener{
    private ImageView ivBack;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvCalculate;
    private Spinner spinner;
    /**
     * Start date as yyyy-MM-dd. It begins as the current date and is replaced by the start picker.
     */
    private String today;
    /**
     * End date in the same format. It begins one day after today and is replaced by the end
     * picker.
     */
    private String dayAfter;
    private EditText etBd,etYlfy,etPcse;
    /**
     * Backs the spinner with arr, so spinner positions match arr indexes.
     */
    private ArrayAdapter<String> adapter;
    /**
     * Index 0 is a prompt, not a unit. The real choices, daily, monthly and yearly rate, sit at
     * indexes 1 to 3.
     */
    private final static String[] arr = {"请选择","日利率","月利率","年利率"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wyj_new);
        initViews();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取当前系统时间
        today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        //获取明天日期
        Date date = null;
        Calendar cal = Calendar.getInstance();
        try {
            // The string was just formatted with this pattern, so parsing should not fail. If it
            // did, date would stay null and setTime would throw.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(today);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.setTime(date);
        // Calendar is lenient by default, so day 31 of a 31-day month plus one rolls to day 1 of
        // the next month, and the year rolls over the same way.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) + 1);
        // The end starts one day ahead of the start, so an untouched screen computes a one-day
        // period.
        dayAfter = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        tvStartDate = findViewById(R.id.tvStartDate);
        tvEndDate = findViewById(R.id.tvEndDate);
        tvCalculate = findViewById(R.id.tvCalculate);
        // The labels show the same strings that calculate parses, which keeps the display and the
        // input in step.
        tvStartDate.setText(today);
        tvEndDate.setText(dayAfter);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });
        etBd = findViewById(R.id.etBd);
        etYlfy = findViewById(R.id.etYlfy);
        etPcse = findViewById(R.id.etPcse);
        // etPcse takes neither focus nor clicks, so it only displays a value.
        etPcse.setFocusable(false);
        etPcse.setFocusableInTouchMode(false);
        etPcse.setClickable(false);
        //下拉选择框
        spinner = (Spinner) findViewById(R.id.spinner);
        //将可选内容与ArrayAdapter连接起来
        adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, arr);
        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter 添加到spinner中
        spinner.setAdapter(adapter);
    }

    //点击
    @Override
    public void onClick(View v) {
        // Picking a start date replaces today and its label; dayAfter does not move with it.
        if (v.getId() == R.id.tvStartDate) {
            // Each tap builds a fresh dialog. Both pickers share this setup and differ only in
            // which string and label receive the chosen date.
            DatePickDialog dialog = new DatePickDialog(this);
            dialog.setYearLimt(5);
            dialog.setTitle("选择时间");
            dialog.setType(DateType.TYPE_YMD);
            dialog.setMessageFormat("yyyy-MM-dd");
            dialog.setOnChangeLisener(null);
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String d = sdf.format(date);
                    // calculate reads today, not the label, so the string and the label must be
                    // updated together.
                    today = d;
                    tvStartDate.setText(d);
                }
            });
            dialog.show();
        }
        if (v.getId() == R.id.tvEndDate) {
            DatePickDialog dialog = new DatePickDialog(this);
            dialog.setYearLimt(5);
            dialog.setTitle("选择时间");
            dialog.setType(DateType.TYPE_YMD);
            dialog.setMessageFormat("yyyy-MM-dd");
            dialog.setOnChangeLisener(null);
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String d = sdf.format(date);
                    // As with the start picker, dayAfter and the label are set together because
                    // calculate reads only the string.
                    dayAfter = d;
                    tvEndDate.setText(d);
                }
            });
            dialog.show();
        }
    }

    /**
     * 违约金 = 基数 × 约定利率 × 期间；日利率按天，月利率按30天一月，年利率按360天一年折算。
     */
    private void calculate() {
        // Position 0 is the prompt entry of arr, so positions 1, 2 and 3 choose divisors of 1, 30
        // and 360 days.
        int unit = spinner.getSelectedItemPosition();
        if (unit == 0) {
            Toast.makeText(this, "请选择利率类型", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The millisecond difference becomes days. An end before the start gives a negative
            // count and so a negative result.
            double days = (sdf.parse(dayAfter).getTime() - sdf.parse(today).getTime()) / 86400000.0;
            // Rounding first absorbs a clock-change hour. For example, 60 days with the monthly
            // unit give 60 / 30 = 2 periods, and 90 days with the yearly unit give 0.25.
            double periods = Math.round(days) / (unit == 1 ? 1.0 : unit == 2 ? 30.0 : 360.0);
            double bd = Double.parseDouble(etBd.getText().toString().trim());
            // The rate is entered as a percentage, so 1.5 becomes 0.015.
            double rate = Double.parseDouble(etYlfy.getText().toString().trim()) / 100;
            // For example, base 10000, monthly rate 1.5 and 60 days give 10000 × 0.015 × 2 =
            // 300.00, written without a unit.
            etPcse.setText(String.format("%.2f", bd * rate * periods));
        } catch (NumberFormatException | ParseException e) {
            // Empty or non-numeric amounts or rates end here with a toast, and the field keeps its
            // earlier value.
            Toast.makeText(this, "请输入完整、正确的数字", Toast.LENGTH_SHORT).show();
        }
    }
}
