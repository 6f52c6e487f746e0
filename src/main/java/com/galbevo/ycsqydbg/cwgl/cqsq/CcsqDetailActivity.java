package com.galbevo.ycsqydbg.cwgl.cqsq;

/**
 * 出差申请 detail (CcsqAdapter): the trip form of AddCcsqXxActivity, loaded by id.
 */
public class CcsqDetailActivity extends AddCcsqXxActivity {
}
