package com.galbevo.ycsqydbg.cwgl.gwjdys;

import com.galbevo.ycsqydbg.cwgl.qtjfys.AddQiTaJingFeiXxActivity;

/**
 * 公务接待费预算 form (GwjdysActivity 新增): the budget form of AddQiTaJingFeiXxActivity,
 * for the spdCode its caller gives, under its own name and type.
 */
public class AddGongWuJieDaiXxActivity extends AddQiTaJingFeiXxActivity {
    {
        moduleType = "gwjdjf";
        formName = "公务接待费预算";
    }
}
