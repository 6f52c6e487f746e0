/*
 * Tests the delivery list screens. Each test registers the back end's replies, opens a list screen
 * with a "type" extra, taps rows through YsTesting, and checks dialogs, list contents and the
 * intents started. Tapping an unsigned delivery checks its file and asks for a key before its
 * documents are fetched. Tapping a signed one replaces the list's rows with its documents, and the
 * screen's back button brings the deliveries back. With type "yj" the screen first checks the id
 * number through validate_zjhm and leaves for CheckIdActivity when it is not verified.
 */
package com.galbevo.net.cn.ys.dzsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.YsTesting;
import com.galbevo.net.cn.ys.model.DzsdYw;
import com.galbevo.net.cn.ys.model.TDzsdInfo;
import com.galbevo.testing.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BackEnd;

/** 电子送达: the deliveries of 诉源 (key asked before signing) and of 一键解纷. */
@RunWith(RobolectricTestRunner.class)
public class DzsdTest {
    /**
     * Row with sdzt 2, which opens through the key dialog; SIGNED has sdzt 1 and opens its
     * document list directly.
     */
    private static final String UNSIGNED = "{\"id\":\"YW1\",\"sdzt\":2,\"bt\":\"起诉状副本\",\"jsdzsdr\":\"张三\",\"sdsj\":\"2024-05-01\"}";
    private static final String SIGNED = "{\"id\":\"YW2\",\"sdzt\":1,\"bt\":\"判决书\",\"jsdzsdr\":\"张三\",\"qssj\":\"2024-05-03\"}";

    @Before
    public void backEnd() {
        YsTesting.backEnd();
    }

    /**
     * Builds the screen with the type extra, then idles the main looper so that its delayed first
     * refresh runs.
     */
    private static <T extends Activity> T open(Class<T> cls, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("type", type);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        YsTesting.idle();
        return a;
    }

    @Test
    public void documentOpensAfterItsKey() {
        // Replies for the list, the file check of the tapped delivery and its documents, in the
        // order the screen requests them.
        BackEnd.reply("dzsd_yw", "{\"ticket\":\"T-1\",\"count\":1,\"rows\":[" + UNSIGNED + "]}");
        BackEnd.reply("dzsd_yz_file", "{\"code\":\"200\"}");
        BackEnd.reply("dzsd_info", "{\"count\":1,\"rows\":[{\"id\":\"WS1\",\"xsmc\":\"起诉状副本\"}]}");
        DzsdYwListYqsActivity a = open(DzsdYwListYqsActivity.class, "ys");
        YsTesting.tap(a.findViewById(R.id.listview), 0, R.id.linear);
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        // The file check sends only the delivery id, before any key is typed.
        assertEquals("{\"id\":\"YW1\"}", BackEnd.last("dzsd_yz_file").parameters);

        AlertDialog key = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) key.findViewById(R.id.edit_my)).setText("8866");
        // The positive button sends the typed key with the document request; the single document's
        // id becomes the PDF screen's extra.
        key.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(DzsdPdfShowActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("WS1", pdf.getStringExtra("id"));
        assertTrue(BackEnd.last("dzsd_info").parameters.contains("\"password\":\"8866\""));
    }

    @Test
    public void signedDeliveryListsItsDocumentsAndOpensTheTappedOne() {
        BackEnd.reply("dzsd_yw", "{\"ticket\":\"T-1\",\"count\":1,\"rows\":[" + SIGNED + "]}");
        BackEnd.reply("dzsd_info", "{\"count\":2,\"rows\":[{\"id\":\"WS1\",\"xsmc\":\"判决书\"},{\"id\":\"WS2\",\"xsmc\":\"送达回证\"}]}");
        DzsdYwListYqsActivity a = open(DzsdYwListYqsActivity.class, "ys");
        ListView list = a.findViewById(R.id.listview);
        YsTesting.tap(list, 0, R.id.linear);
        // The wait ends only once the rows have been replaced by the two TDzsdInfo documents.
        Wait.until(() -> YsTesting.rows(list).getCount() == 2 && YsTesting.rows(list).getItem(1) instanceof TDzsdInfo);
        // Tapping the second document opens WS2.
        YsTesting.tap(list, 1, R.id.llDzsd);
        assertEquals("WS2", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void backFromADeliverysDocumentsShowsTheDeliveriesAgain() {
        BackEnd.reply("dzsd_yw", "{\"ticket\":\"T-1\",\"count\":1,\"rows\":[" + SIGNED + "]}");
        BackEnd.reply("dzsd_info", "{\"count\":2,\"rows\":[{\"id\":\"WS1\",\"xsmc\":\"判决书\"},{\"id\":\"WS2\",\"xsmc\":\"送达回证\"}]}");
        // Both list screens must restore their deliveries on back rather than close.
        for (Class<? extends Activity> cls : java.util.Arrays.asList(DzsdYwListYqsActivity.class, DzsdYwListActivity.class)) {
            Activity a = open(cls, "ys");
            ListView list = a.findViewById(R.id.listview);
            YsTesting.tap(list, 0, R.id.linear);
            Wait.until(() -> YsTesting.rows(list).getCount() == 2 && YsTesting.rows(list).getItem(1) instanceof TDzsdInfo);
            a.findViewById(R.id.back).performClick();
            // Back replaces the two documents with the one DzsdYw delivery again.
            Wait.until(() -> YsTesting.rows(list).getCount() == 1 && YsTesting.rows(list).getItem(0) instanceof DzsdYw);
            assertTrue(cls.getSimpleName(), !a.isFinishing());
        }
    }

    @Test
    public void mediationDeliveriesShowOnFirstLoad() {
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
        // The count of 41 is larger than the two rows sent, yet both rows show on the first load.
        BackEnd.reply("dzsd_yw", "{\"count\":41,\"rows\":[" + SIGNED + "," + UNSIGNED + "]}");
        DzsdYwListActivity a = open(DzsdYwListActivity.class, "yj");
        ListView list = a.findViewById(R.id.listview);
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llTips).getVisibility());
        // On its first load the yj screen asks for sdzt "2" as a string.
        assertTrue(BackEnd.last("dzsd_yw").parameters.contains("\"sdzt\":\"2\""));
    }

    @Test
    public void unverifiedIdentityGoesToTheCheckFirst() {
        // Registered after YsTesting's "true" reply for the same code; the test relies on this one
        // replacing it.
        BackEnd.reply("validate_zjhm", "{\"flag\":\"false\"}");
        DzsdYwListActivity a = open(DzsdYwListActivity.class, "yj");
        Wait.until(a::isFinishing);
        assertEquals(CheckIdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
