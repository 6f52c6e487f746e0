/*
 * Adds whole years from etNx to a part for the leftover etYs months. Six or more months count as
 * 1, anything above zero but under six counts as 0.5, and zero counts as 0.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import com.galbevo.net.cn.easysolve.R;

/**
 * 劳动争议经济补偿金：每满一年支付一个月工资；六个月以上不满一年的按一年计算，不满六个月的支付半个月工资。
 */
public class LdzyActivity extends JsqActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_ldzy;
    }

    @Override
    protected String calculate() {
        double months = num(R.id.etYs);
        // For example, 3 years and 4 months give 3.5, and a wage of 8000 then gives 28000.00元.
        double years = num(R.id.etNx) + (months >= 6 ? 1 : months > 0 ? 0.5 : 0);
        return "经济补偿金（" + years + "个月工资）：" + yuan(num(R.id.etGz) * years);
    }
}
