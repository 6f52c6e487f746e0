/*
 * Charges a fixed 50 for the first 10000. For each RATES band from 10000 upward, it adds the part
 * of the claim that lies inside that band times the band's rate.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import com.galbevo.net.cn.easysolve.R;

/**
 * 诉讼费计算：财产案件按诉讼请求的金额分段累计交纳案件受理费（《诉讼费用交纳办法》第十三条）。
 */
public class SsfActivity extends JsqActivity {

    /** 各段上限与费率；不超过1万元的部分每件交纳50元。 */
    private static final double[][] RATES = {
            {100000, 0.025}, {200000, 0.02}, {500000, 0.015}, {1000000, 0.01},
            {2000000, 0.009}, {5000000, 0.008}, {10000000, 0.007}, {20000000, 0.006},
            {Double.MAX_VALUE, 0.005}};

    @Override
    protected int getLayout() {
        return R.layout.activity_ssf;
    }

    @Override
    protected String calculate() {
        double bde = num(R.id.etBde);
        double fee = 50;
        double lower = 10000;
        for (double[] rate : RATES) {
            // Stops once the claim lies within the bands already charged. For example, 150000
            // gives 50 + 90000 × 0.025 + 50000 × 0.02 = 3300.
            if (bde <= lower) {
                break;
            }
            fee += (Math.min(bde, rate[0]) - lower) * rate[1];
            lower = rate[0];
        }
        return "案件受理费：" + yuan(fee);
    }
}
