/*
 * Sums the four parts named above from five fields. For example, 1000 + 200 × 10 + 500 + 50 × 4
 * gives 3700.00元.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import com.galbevo.net.cn.easysolve.R;

/**
 * 人身损害赔偿：医疗费 + 误工费（日收入 × 误工天数）+ 护理费 + 住院伙食补助费（标准 × 住院天数）。
 */
public class RsshActivity extends JsqActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_rssh;
    }

    @Override
    protected String calculate() {
        double total = num(R.id.etYlf) + num(R.id.etRsr) * num(R.id.etWgts) + num(R.id.etHlf)
                + num(R.id.etHsbz) * num(R.id.etZyts);
        return "赔偿合计：" + yuan(total);
    }
}
