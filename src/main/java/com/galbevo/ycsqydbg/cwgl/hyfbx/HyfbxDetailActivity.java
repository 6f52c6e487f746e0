package com.galbevo.ycsqydbg.cwgl.hyfbx;

import com.galbevo.ycsqydbg.cwgl.ryjfbx.RyjfbxDetailActivity;

/**
 * 会议费报销 approval (HyfbxAdapter): the reimbursement approval of RyjfbxDetailActivity.
 */
public class HyfbxDetailActivity extends RyjfbxDetailActivity {
}
