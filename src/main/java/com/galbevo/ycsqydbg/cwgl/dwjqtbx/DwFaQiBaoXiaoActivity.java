package com.galbevo.ycsqydbg.cwgl.dwjqtbx;

import com.galbevo.ycsqydbg.cwgl.ryjfbx.RyjfFaQiBaoXiaoActivity;

/**
 * 发起报销 of a party and union funds budget (DwjqtjfysDetailActivity): the reimbursement form of RyjfFaQiBaoXiaoActivity.
 */
public class DwFaQiBaoXiaoActivity extends RyjfFaQiBaoXiaoActivity {
}
