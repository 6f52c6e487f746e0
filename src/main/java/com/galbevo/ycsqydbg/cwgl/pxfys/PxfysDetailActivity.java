package com.galbevo.ycsqydbg.cwgl.pxfys;

import com.galbevo.ycsqydbg.cwgl.qtjfys.QtgyjfysDetailActivity;

/**
 * 培训费预算 detail (PxfysAdapter): the budget approval of QtgyjfysDetailActivity.
 */
public class PxfysDetailActivity extends QtgyjfysDetailActivity {
}
