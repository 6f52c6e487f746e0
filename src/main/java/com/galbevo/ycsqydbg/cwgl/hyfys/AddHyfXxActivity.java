package com.galbevo.ycsqydbg.cwgl.hyfys;

import com.galbevo.ycsqydbg.cwgl.qtjfys.AddQiTaJingFeiXxActivity;

/**
 * 会议费预算 form (HyfysActivity 新增): the budget form of AddQiTaJingFeiXxActivity,
 * for the spdCode its caller gives, under its own name and type.
 */
public class AddHyfXxActivity extends AddQiTaJingFeiXxActivity {
    {
        moduleType = "hyjf";
        formName = "会议费预算";
    }
}
