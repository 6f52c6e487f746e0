/*
 * Sums the three parts named in the class comment, each scaled by the etMj value and the last also
 * by etYs. For example, 100 × 50 + 100 × 10 + 100 × 2 × 3 gives 6600.00元.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import com.galbevo.net.cn.easysolve.R;

/**
 * 拆迁安置补偿：被征收房屋价值补偿 + 搬迁费 + 临时安置费。
 */
public class CqazActivity extends JsqActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_cqaz;
    }

    @Override
    protected String calculate() {
        double mj = num(R.id.etMj);
        double total = mj * num(R.id.etDj) + mj * num(R.id.etBqf) + mj * num(R.id.etLsaz) * num(R.id.etYs);
        return "补偿合计：" + yuan(total);
    }
}
