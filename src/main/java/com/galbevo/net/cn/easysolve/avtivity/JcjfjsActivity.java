/*
 * Splits the etYcze total evenly over the etRs heir count after rounding that count down.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import com.galbevo.net.cn.easysolve.R;

/**
 * 继承纠纷计算：同一顺序继承人继承遗产的份额一般应当均等，遗产总额按继承人人数均分。
 */
public class JcjfjsActivity extends JsqActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_jcjfjs;
    }

    @Override
    protected String calculate() {
        double rs = Math.floor(num(R.id.etRs));
        // A count under one after flooring, such as 0.5, goes to the base class's input toast
        // instead of being used as a divisor.
        if (rs < 1) {
            throw new NumberFormatException();
        }
        return "每位继承人应继份额：" + yuan(num(R.id.etYcze) / rs);
    }
}
