package com.galbevo.ycsqydbg.cwgl.dwjqtbx;

import com.galbevo.ycsqydbg.cwgl.ryjfbx.RyjfbxDetailActivity;

/**
 * 党委及群团经费报销 approval (DwjqtjfbxAdapter): the reimbursement approval of RyjfbxDetailActivity.
 */
public class DwjqtjfbxDetailActivity extends RyjfbxDetailActivity {
}
