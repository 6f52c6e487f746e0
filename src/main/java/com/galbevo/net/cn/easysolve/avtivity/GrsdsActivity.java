/*
 * Computes the monthly wage tax. The taxable amount is the etSr value minus etKc and minus 5000,
 * and the first RATES row whose cap covers that amount gives the tax as amount × rate − quick
 * deduction.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import com.galbevo.net.cn.easysolve.R;

/**
 * 个人所得税（工资、薪金，按月）：收入减去专项扣除和每月5000元减除费用后，按七级超额累进税率计算。
 */
public class GrsdsActivity extends JsqActivity {

    /** 应纳税所得额上限、税率、速算扣除数。 */
    private static final double[][] RATES = {
            {3000, 0.03, 0}, {12000, 0.10, 210}, {25000, 0.20, 1410}, {35000, 0.25, 2660},
            {55000, 0.30, 4410}, {80000, 0.35, 7160}, {Double.MAX_VALUE, 0.45, 15160}};

    @Override
    protected int getLayout() {
        return R.layout.activity_grsds;
    }

    @Override
    protected String calculate() {
        double income = num(R.id.etSr) - num(R.id.etKc) - 5000;
        double tax = 0;
        for (double[] rate : RATES) {
            // An amount at or below zero matches no row, so the tax stays 0. For example, 10000 −
            // 0 − 5000 = 5000 falls in the 12000 row: 5000 × 0.10 − 210 = 290.
            if (income > 0 && income <= rate[0]) {
                tax = income * rate[1] - rate[2];
                break;
            }
        }
        return "应纳个人所得税：" + yuan(tax);
    }
}
