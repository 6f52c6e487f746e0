package com.galbevo.ycsqydbg.cwgl.ryjfys;

import com.galbevo.ycsqydbg.cwgl.qtjfys.QtgyjfysDetailActivity;

/**
 * 人员经费预算 detail (RyjfysAdapter): the budget approval of QtgyjfysDetailActivity.
 */
public class RyjfysDetailActivity extends QtgyjfysDetailActivity {
}
