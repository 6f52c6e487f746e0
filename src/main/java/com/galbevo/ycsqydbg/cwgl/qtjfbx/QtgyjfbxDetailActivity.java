package com.galbevo.ycsqydbg.cwgl.qtjfbx;

import com.galbevo.ycsqydbg.cwgl.ryjfbx.RyjfbxDetailActivity;

/**
 * 其他公用经费报销 approval (QtgyjfbxAdapter): the reimbursement approval of RyjfbxDetailActivity.
 */
public class QtgyjfbxDetailActivity extends RyjfbxDetailActivity {
}
