/*
 * Covers the phrase screen CyywhActivity, which is started with two stored phrases, C1 and C2.
 * Adding and editing both go through a popup filled by type(), and both send savecyy. A new phrase
 * sends only its text, while an edit also sends the row's id. Delete sends delcyy with the id. A
 * blank phrase must raise a toast and send nothing.
 */
package cn.net.galbevo.myapplication.ydbasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.net.galbevo.myapplication.ydbasp.activity.CyywhActivity;

import com.galbevo.net.cn.ydba.R;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** 常用语维护: common phrases are listed, added, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {
    CyywhActivity screen;

    @Before
    public void phrases() {
        BackEnd.start();
        BackEnd.reset();
        // Two rows: C1 at position 0 and C2 at position 1.
        BackEnd.reply("getLbList[lbtype=cyywhlist]", "{\"ydbaKey\":{\"rows\":[{\"id\":\"C1\",\"cyy\":\"同意\"},{\"id\":\"C2\",\"cyy\":\"请补充材料\"}]}}");
        BackEnd.reply("savecyy", ApplicationFormsTest.OK);
        BackEnd.reply("delcyy", ApplicationFormsTest.OK);
        screen = Screens.start(CyywhActivity.class);
    }

    /**
     * Fills whichever popup was shown last and presses its OK, so the popup must already be open.
     */
    static void type(String phrase) {
        View pop = Screens.latestPopup().getContentView();
        ((EditText) pop.findViewById(R.id.etEdition)).setText(phrase);
        pop.findViewById(R.id.tvOk).performClick();
    }

    @Test
    public void phrasesAreAddedEditedAndDeleted() {
        ListView list = screen.findViewById(R.id.lvCyywh);
        // Draws row 1, the C2 phrase, once the list holds both rows. This same view is used for
        // the edit and delete taps.
        View second = Screens.row(list, 2, 1);
        assertTrue(Screens.texts(second).contains("请补充材料"));

        screen.findViewById(R.id.tvAdd).performClick();
        type("拟同意，报庭长审批");
        // A new phrase carries no id, only its text.
        assertEquals("{\"cyy\":\"拟同意，报庭长审批\"}", Screens.sent("savecyy"));
        Wait.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        // Clears the recorded add request, so sent("savecyy") below waits for the edit's request
        // instead of returning the earlier one.
        BackEnd.reset();
        second.findViewById(R.id.tvEdition).performClick();
        PopupWindow edit = Screens.latestPopup();
        // The edit popup opens filled with the row's current text.
        assertEquals("请补充材料", ((EditText) edit.getContentView().findViewById(R.id.etEdition)).getText().toString());
        type("请补充证据材料");
        String sent = Screens.sent("savecyy");
        // An edit sends both the new text and the row's id C2.
        assertTrue(sent, sent.contains("\"cyy\":\"请补充证据材料\"") && sent.contains("\"id\":\"C2\""));
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        second.findViewById(R.id.tvDelete).performClick();
        assertEquals("{\"id\":\"C2\"}", Screens.sent("delcyy"));
        Wait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anEmptyPhraseIsNotSaved() {
        screen.findViewById(R.id.tvAdd).performClick();
        type("");
        assertEquals("上传的常用语不能为空", ShadowToast.getTextOfLatestToast());
        // Checked right away with no wait: a blank phrase must never reach the stub.
        assertNull(BackEnd.last("savecyy"));
    }
}
