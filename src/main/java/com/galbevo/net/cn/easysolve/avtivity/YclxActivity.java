/*
 * Counts the days from etStartDate to etEndDate and multiplies the etBde amount by 0.000175 per
 * day. For example, 100000 over 30 days gives 525.00元.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import com.galbevo.net.cn.easysolve.R;

import java.text.ParseException;

/**
 * 迟延履行利息：加倍部分债务利息 = 未履行的金钱债务 × 日万分之一点七五 × 迟延履行期间的天数。
 */
public class YclxActivity extends JsqActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_yclx;
    }

    @Override
    protected String calculate() throws ParseException {
        long days = days(date(R.id.etStartDate), date(R.id.etEndDate));
        return "迟延履行" + days + "天，加倍部分债务利息：" + yuan(num(R.id.etBde) * 0.000175 * days);
    }
}
