package com.elroren.excutecase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.elroren.excutecase.activity.ZxgjActivity;
import com.galbevo.net.cn.easysolve.avtivity.SsfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 执行工具: the tools tile opens the calculators the online-tools tab shares. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void litigationFeeTileOpensTheSharedCalculator() {
        ZxgjActivity a = Robolectric.buildActivity(ZxgjActivity.class).setup().get();
        a.findViewById(R.id.llSsf).performClick();
        assertEquals(SsfActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
