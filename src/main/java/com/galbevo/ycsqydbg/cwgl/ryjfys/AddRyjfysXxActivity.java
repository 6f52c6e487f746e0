package com.galbevo.ycsqydbg.cwgl.ryjfys;

import com.galbevo.ycsqydbg.cwgl.qtjfys.AddQiTaJingFeiXxActivity;

/**
 * 人员经费预算 form (RyjfysActivity 新增): the budget form of AddQiTaJingFeiXxActivity,
 * for the spdCode its caller gives, under its own name and type.
 */
public class AddRyjfysXxActivity extends AddQiTaJingFeiXxActivity {
    {
        moduleType = "ryjf";
        formName = "人员经费预算";
    }
}
