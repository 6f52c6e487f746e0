/*
 * Robolectric tests of the execution-affairs screen. The back end is prepared before each test.
 * The declarations tab and the search popup are driven by taps, and results are checked through
 * the started intent and the parameters recorded under ccsb and ccxs.
 */
package com.galbevo.net.cn.ys.zxsw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.YsTesting;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackEnd;

/** 执行事务: property clues, declarations and receipts, each with its form page. */
@RunWith(RobolectricTestRunner.class)
public class ZxswTest {

    @Before
    public void backEnd() {
        YsTesting.backEnd();
    }

    @Test
    public void declarationsListAndOpenTheirFormPage() {
        // Declarations come nested under pageInfo.list. This one row supplies the ajbs AJ9 and id
        // SB1 that the form intent must carry.
        BackEnd.reply("ccsb", "{\"pageInfo\":{\"list\":[{\"ahqc\":\"(2024)渝0101执1号\",\"ajbs\":\"AJ9\",\"id\":\"SB1\",\"systime\":\"1714521600000\","
                + "\"createUser\":\"张三\",\"shzt\":\"0\",\"submitUserId\":\"U1\"}]}}");
        ZxswActivity a = Robolectric.buildActivity(ZxswActivity.class).setup().get();
        // Tapping yqs switches the list to the declarations, which sends the ccsb request.
        a.findViewById(R.id.yqs).performClick();
        ListView list = a.findViewById(R.id.listview);
        Wait.until(() -> BackEnd.last("ccsb") != null);
        // Tapping row 0's tvLook opens ZxswWebviewActivity with page "ccsb_page" and the row's
        // ajbs and id.
        YsTesting.tap(list, 0, R.id.tvLook);
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals(ZxswWebviewActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("ccsb_page", form.getStringExtra("page"));
        assertEquals("AJ9", form.getStringExtra("ajbs"));
        assertEquals("SB1", form.getStringExtra("id"));
        // The declarations request asks for pageSize "100".
        assertTrue(BackEnd.last("ccsb").parameters.contains("\"pageSize\":\"100\""));
    }

    @Test
    public void searchPopupAsksForTheCaseNumber() {
        // No reply is queued; the test only waits for an outgoing ccxs request whose parameters
        // contain the typed case number.
        ZxswActivity a = Robolectric.buildActivity(ZxswActivity.class).setup().get();
        a.findViewById(R.id.llSearch).performClick();
        YsTesting.<EditText>inPopup(R.id.etSearch).setText("(2024)渝0101执1号");
        YsTesting.inPopup(R.id.tvCx).performClick();
        Wait.until(() -> BackEnd.last("ccxs") != null && BackEnd.last("ccxs").parameters.contains("执1号"));
    }
}
