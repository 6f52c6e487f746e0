/*
 * Shared base for the calculator screens. onCreate inflates the subclass layout and wires the back
 * and calculate buttons, and a calculate tap puts the subclass result into tvResult. Subclasses
 * read fields with num and date and format money with yuan. A NumberFormatException or
 * ParseException thrown from calculate becomes a toast instead of a crash. Every getLayout must
 * contain tvResult, ivBack and tvCalculate, because onCreate looks all three up.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 在线工具计算器的共同部分：返回、"计算"按钮、读取输入的数字和日期、显示结果。
 * 子类给出布局和计算规则。
 */
public abstract class JsqActivity extends BaseActivity implements View.OnClickListener {

    protected TextView tvResult;

    protected abstract int getLayout();

    /** 按输入计算，返回显示的结果。 */
    protected abstract String calculate() throws ParseException;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        tvResult = findViewById(R.id.tvResult);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tvCalculate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        }
        if (v.getId() == R.id.tvCalculate) {
            try {
                // calculate runs on every tap. When it throws a format or parse error, the earlier
                // result stays on screen.
                tvResult.setText(calculate());
            } catch (NumberFormatException | ParseException e) {
                Toast.makeText(this, "请输入完整、正确的数字和日期", Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected double num(int id) {
        // Empty or non-numeric text makes parseDouble throw NumberFormatException, which onClick
        // turns into the toast.
        return Double.parseDouble(((EditText) findViewById(id)).getText().toString().trim());
    }

    protected Date date(int id) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing rejects an out-of-range day or month instead of rolling it into the
        // next month.
        format.setLenient(false);
        return format.parse(((EditText) findViewById(id)).getText().toString().trim());
    }

    /** 两个日期之间的天数。 */
    protected static long days(Date start, Date end) {
        // Rounding the millisecond difference absorbs an hour gained or lost at a clock change. An
        // end before the start gives a negative count.
        return Math.round((end.getTime() - start.getTime()) / 86400000.0);
    }

    protected static String yuan(double value) {
        // Two decimals with 元 appended, so 290 becomes 290.00元.
        return String.format("%.2f元", value);
    }
}
