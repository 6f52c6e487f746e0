/*
 * Loads the special_get page, with YjWebActivity forwarding the id extra.
 */
package com.galbevo.net.cn.easysolve.avtivity;

/**
 * 专家详情：extra "id" 为专家（Professioner）的 id。
 */
public class ZhuanJiaDetailActivity extends YjWebActivity {

    @Override
    protected String busiCode() {
        return "special_get";
    }
}
