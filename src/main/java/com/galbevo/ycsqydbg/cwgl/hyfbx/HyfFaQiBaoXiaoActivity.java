package com.galbevo.ycsqydbg.cwgl.hyfbx;

import com.galbevo.ycsqydbg.cwgl.ryjfbx.RyjfFaQiBaoXiaoActivity;

/**
 * 发起报销 of a meeting or hospitality budget (HyfysDetailActivity, GwjdysDetailActivity): the reimbursement form of RyjfFaQiBaoXiaoActivity.
 */
public class HyfFaQiBaoXiaoActivity extends RyjfFaQiBaoXiaoActivity {
}
