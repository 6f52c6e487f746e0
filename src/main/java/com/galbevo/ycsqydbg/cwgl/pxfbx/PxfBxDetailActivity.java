package com.galbevo.ycsqydbg.cwgl.pxfbx;

import com.galbevo.ycsqydbg.cwgl.ryjfbx.RyjfbxDetailActivity;

/**
 * 培训费报销 approval (PxfbxAdapter): the reimbursement approval of RyjfbxDetailActivity.
 */
public class PxfBxDetailActivity extends RyjfbxDetailActivity {
}
