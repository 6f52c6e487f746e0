/*
 * Adds the whole-day offset in etDays to the etStartDate date through Calendar and shows the
 * result as yyyy-MM-dd.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.widget.EditText;

import com.galbevo.net.cn.easysolve.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期计算：起始日期加上（或减去）天数后的日期。
 */
public class RqjsActivity extends JsqActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_rqjs;
    }

    @Override
    protected String calculate() throws ParseException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date(R.id.etStartDate));
        // Integer.parseInt rejects decimals and empty text with NumberFormatException. A negative
        // value moves backwards, so -1 gives the day before, across month and year ends.
        cal.add(Calendar.DATE, Integer.parseInt(((EditText) findViewById(R.id.etDays)).getText().toString().trim()));
        return "计算结果：" + new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }
}
