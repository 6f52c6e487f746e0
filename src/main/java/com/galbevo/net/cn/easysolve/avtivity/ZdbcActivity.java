/*
 * Multiplies etMj by etCz by the sum of etTdbs and etAzbs, then adds etQmf. For example, 10 × 2000
 * × (6 + 4) + 5000 gives 205000.00元.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import com.galbevo.net.cn.easysolve.R;

/**
 * 征地补偿：面积 × 前三年平均年产值 × （土地补偿费倍数 + 安置补助费倍数）+ 青苗及地上附着物补偿费。
 */
public class ZdbcActivity extends JsqActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_zdbc;
    }

    @Override
    protected String calculate() {
        double total = num(R.id.etMj) * num(R.id.etCz) * (num(R.id.etTdbs) + num(R.id.etAzbs)) + num(R.id.etQmf);
        return "征地补偿合计：" + yuan(total);
    }
}
