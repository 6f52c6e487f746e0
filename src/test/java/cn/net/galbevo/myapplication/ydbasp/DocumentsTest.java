/*
 * Exercises the two ways into a document's text screen. The first is making a new document from a
 * template: tvAdd opens the template list, a tapped template sends createWs, and the reply fills
 * WsContentActivity. The second is opening an existing row of the document list. Both tests seed
 * the "ajwsAjbs" preferences with ajbs "A1", which the screens read as the current case. Both then
 * check that saveWsNr carries that ajbs together with the document id and the fields that came
 * back from the server.
 */
package cn.net.galbevo.myapplication.ydbasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.activity.AjwsActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.WsContentActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.WslbActivity;

import com.galbevo.net.cn.ydba.R;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackEnd;

/** 案件文书: a document is made from a template and its text is saved. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
    }

    @Test
    public void aDocumentIsMadeFromATemplateAndItsTextSaved() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ajwsAjbs", Context.MODE_PRIVATE).edit().putString("ajbs", "A1").commit();
        BackEnd.reply("getWsmbList", "{\"ydbaKey\":{\"rows\":[{\"id\":\"M1\",\"xsmc\":\"民事判决书模板\",\"cjsj\":\"2024-01-01 00:00:00\",\"gzzt\":\"0\",\"sfywj\":\"0\"}]}}");
        // The success value "WS3" becomes the new document's wsid. The other fields fill the text
        // screen and are sent back on save.
        BackEnd.reply("createWs", "{\"ydbaKey\":{\"success\":\"WS3\",\"fymc\":\"渝中区人民法院\",\"ahqc\":\"(2024)渝0103民初101号\","
                + "\"wsmc\":\"民事判决书\",\"wszw\":\"原告张三与被告李四……\",\"spzz\":\"审判员 陈法官\",\"xtsj\":\"二〇二四年五月六日\",\"sjy\":\"书记员 周某\"}}");
        // Reuses the success reply defined in ApplicationFormsTest.
        BackEnd.reply("saveWsNr", ApplicationFormsTest.OK);
        AjwsActivity docs = Screens.start(AjwsActivity.class);
        docs.findViewById(R.id.tvAdd).performClick();
        WslbActivity templates = Screens.next(docs, WslbActivity.class);
        assertEquals("{\"ajbs\":\"A1\"}", Screens.sent("getWsmbList"));
        ListView list = templates.findViewById(R.id.lvWslb);
        // Tapping template row 0 must send createWs with that template's id M1 as mbid.
        Screens.tap(list, 1, 0);
        assertTrue(Screens.sent("createWs").contains("\"mbid\":\"M1\""));
        // The text screen is started only once the createWs reply is handled, so the test waits
        // for the intent instead of reading it at once.
        Wait.until(() -> org.robolectric.Shadows.shadowOf(templates).peekNextStartedActivity() != null);

        WsContentActivity text = Screens.next(templates, WsContentActivity.class);
        assertEquals("民事判决书", ((TextView) text.findViewById(R.id.tvWsmc)).getText().toString());
        assertEquals("审判员 陈法官", ((EditText) text.findViewById(R.id.etSpzz)).getText().toString());
        ((EditText) text.findViewById(R.id.etWszw)).setText("判决如下：……");
        text.findViewById(R.id.tvSubmit).performClick();
        String sent = Screens.sent("saveWsNr");
        // Checks the sent fields one at a time. ajbs comes from preferences, wsid from createWs's
        // success, wszw from the edit, and fymc and sjy carried over unchanged from createWs.
        for (String field : new String[]{"\"ajbs\":\"A1\"", "\"wsid\":\"WS3\"", "\"wszw\":\"判决如下：……\"", "\"fymc\":\"渝中区人民法院\"", "\"sjy\":\"书记员 周某\""}) {
            assertTrue(field + " in " + sent, sent.contains(field));
        }
        // The screen finishes after saving, and only then is the success toast checked.
        Wait.until(text::isFinishing);
        assertEquals("文书修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDocumentRowOpensItsTextAndSavingSendsItsId() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ajwsAjbs", Context.MODE_PRIVATE).edit().putString("ajbs", "A1").commit();
        // Registered under the bare business code, unlike the lbtype-keyed replies elsewhere. The
        // row carries fymc and wszw, so the text screen can fill from the row alone.
        BackEnd.reply("getLbList", "{\"ydbaKey\":{\"rows\":[{\"ajbs\":\"A1\",\"jlid\":\"WS1\",\"xsmc\":\"民事判决书\",\"cjsj\":\"2024-04-28 10:00:00\","
                + "\"gzzt\":\"10\",\"sfywj\":\"1\",\"fymc\":\"渝中区人民法院\",\"wszw\":\"原告张三与被告李四……\"}]}}");
        BackEnd.reply("saveWsNr", ApplicationFormsTest.OK);
        AjwsActivity docs = Screens.start(AjwsActivity.class);
        // The row is opened through its R.id.item child, not through a list item click.
        Screens.row(docs.findViewById(R.id.lvAjws), 1, 0).findViewById(R.id.item).performClick();
        WsContentActivity text = Screens.next(docs, WsContentActivity.class);
        assertEquals("民事判决书", ((TextView) text.findViewById(R.id.tvWsmc)).getText().toString());
        assertEquals("原告张三与被告李四……", ((EditText) text.findViewById(R.id.etWszw)).getText().toString());
        text.findViewById(R.id.tvSubmit).performClick();
        String sent = Screens.sent("saveWsNr");
        // An existing document saves under its row's jlid (WS1) as wsid.
        assertTrue(sent, sent.contains("\"wsid\":\"WS1\"") && sent.contains("\"ajbs\":\"A1\"") && sent.contains("\"fymc\":\"渝中区人民法院\""));
    }
}
