package com.galbevo.ycsqydbg.qjgi;

import android.widget.TextView;

import com.galbevo.ycsqydbg.R;

/**
 * 请假申请 (HolidayListSecondActivity 新增): the leave form of AddHolidayFifthActivity serves this list.
 * HolidayDetailSecondActivity reads the leave's days, dates and type from the model's columns 2, 7, 8 and 9,
 * and the applicant from sqr_input.
 */
public class AddHolidaySecondActivity extends AddHolidayFifthActivity {

    @Override
    public void saveSpdxx() {
        workSwXxModle.getModel().setColumn2(text(R.id.etQjts));
        workSwXxModle.getModel().setColumn7(text(R.id.tvQjkssj));
        workSwXxModle.getModel().setColumn8(text(R.id.tvQjjssj));
        workSwXxModle.getModel().setColumn9(text(R.id.tvQjlb));
        map.put("sqr_input", text(R.id.tvSqr));
        super.saveSpdxx();
    }

    private String text(int id) {
        return ((TextView) findViewById(id)).getText().toString();
    }
}
