/*
 * Tests the screens for materials, electronic delivery and transcripts under Robolectric. Each
 * test primes BackEnd replies by busi code, starts a screen, and drives its buttons, dialogs and
 * lists. It then checks the requests that were recorded together with the intents or files the
 * screen produced. @Before gives every test a fresh server and reports external storage as
 * mounted. The PDF tests need that, because they wait for the downloaded file under the app's
 * external files directory. Some tests also seed shared preferences or grant the storage
 * permission before starting a screen.
 */
package com.galbevo.net.cn.easysolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.galbevo.net.cn.easysolve.adapter.DzsdAdapter;
import com.galbevo.net.cn.easysolve.adapter.DzsdYsdAdapter;
import com.galbevo.net.cn.easysolve.adapter.DzsdYsdInfoAdapter;
import com.galbevo.net.cn.easysolve.avtivity.DzsdActivity;
import com.galbevo.net.cn.easysolve.avtivity.DzsdPdfShowActivity;
import com.galbevo.net.cn.easysolve.avtivity.SfscModifyActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjblPdfShowActivity;
import com.galbevo.net.cn.easysolve.avtivity.WslaClscActivity;
import com.galbevo.net.cn.easysolve.avtivity.WslaClscModifyActivity;
import com.galbevo.testing.Wait;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.server.BackEnd;

/** 材料、电子送达和文书：证据与身份材料上传，送达文书查看，调解笔录 PDF。 */
@RunWith(RobolectricTestRunner.class)
public class MediationMaterialsTest {

    /**
     * Runs before each test; the storage state is reset to mounted here so that no test depends on
     * the state left by another.
     */
    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Unlike the directory tests, this start does not idle the looper; each test instead waits on
     * an explicit condition.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void anEvidencePhotoFromTheAlbumIsUploadedToTheCase() throws Exception {
        // Stores CASE1 under ajbs in the Ajbs preferences before the screen starts, since the save
        // request is expected to carry that ajbs; commit writes synchronously, so the value is
        // present before onCreate.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ajbs", Context.MODE_PRIVATE).edit().putString("ajbs", "CASE1").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackEnd.reply("mediation_ajstwj_list", "{\"rows\":[]}");
        BackEnd.reply("mediationAjstwj_save", "{\"flag\":\"true\"}");
        WslaClscActivity a = start(WslaClscActivity.class, new Intent());
        // Writes a small file under the cache directory; its file URI is later returned as the
        // album result.
        File photo = new File(a.getCacheDir(), "借条.jpg");
        Files.write(photo.toPath(), "JPEG".getBytes(StandardCharsets.UTF_8));

        // The add button opens a chooser, and item 0 must start a GET_CONTENT intent.
        a.findViewById(R.id.addcl).performClick();
        AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(0);
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals("android.intent.action.GET_CONTENT", album.getAction());
        // receiveResult delivers the file URI to the screen as if the picker had returned it with
        // RESULT_OK.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Besides the save, the wait needs a second list request, so the screen must fetch its
        // materials again after the upload.
        Wait.until(() -> BackEnd.last("mediationAjstwj_save") != null
                && BackEnd.requests().stream().filter(r -> "mediation_ajstwj_list".equals(r.busiCode)).count() == 2);
        String saved = BackEnd.last("mediationAjstwj_save").parameters;
        // The save must name the case from preferences and mlid 8; the message argument prints the
        // actual parameters if it fails.
        assertTrue(saved, saved.contains("\"ajbs\":\"CASE1\"") && saved.contains("\"mlid\":\"8\""));
    }

    @Test
    public void theAlbumOfACasesMaterialsOpensOnceWhenStorageIsPermitted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackEnd.reply("mediation_ajstwj_list", "{\"rows\":[]}");
        WslaClscModifyActivity a = start(WslaClscModifyActivity.class, new Intent().putExtra("ajbs", "CASE1"));
        a.findViewById(R.id.addcl).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // If the screen still requests the permission, the test answers with a grant, so both
        // paths reach the album.
        if (asked != null) { // the system answers a request for a permission held with its grant
            a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        }
        assertEquals("android.intent.action.GET_CONTENT", shadowOf(a).getNextStartedActivity().getAction());
        // A second getNextStartedActivity returning null shows that the album was started only
        // once.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void savingProgressOnTheEvidenceScreenRecordsTheStageAndCloses() {
        BackEnd.reply("mediation_ajstwj_list", "{\"rows\":[]}");
        BackEnd.reply("wsla_dqjd_save", "{\"success\":\"true\"}");
        WslaClscActivity a = start(WslaClscActivity.class, new Intent());
        // button3 must save stage dqjd 4 and finish the screen; the parameters must match that
        // JSON exactly.
        a.findViewById(R.id.button3).performClick();
        Wait.until(a::isFinishing);
        assertEquals("{\"dqjd\":\"4\"}", BackEnd.last("wsla_dqjd_save").parameters);
    }

    @Test
    public void identityMaterialTabsListTheirOwnCategory() {
        BackEnd.reply("mediation_ajstwj_list", "{\"rows\":[]}");
        SfscModifyActivity a = start(SfscModifyActivity.class, new Intent().putExtra("ajbs", "CASE1"));
        // On opening, the identity tab lists mlid 14; tapping zjucl must list mlid 8 instead.
        Wait.until(() -> BackEnd.last("mediation_ajstwj_list") != null);
        assertTrue(BackEnd.last("mediation_ajstwj_list").parameters.contains("\"mlid\":\"14\""));
        a.findViewById(R.id.zjucl).performClick();
        Wait.until(() -> BackEnd.last("mediation_ajstwj_list").parameters.contains("\"mlid\":\"8\""));
    }

    @Test
    public void aServedDocumentIsListedByItsKeyAndOpensAsPdf() {
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
        // The delivered row carries password K9, and the info request must reuse that key without
        // asking for it.
        BackEnd.reply("dzsd_yw", "{\"ticket\":\"T1\",\"rows\":[{\"id\":\"S1\",\"bt\":\"调解通知书\",\"password\":\"K9\"}]}");
        BackEnd.reply("dzsd_info", "{\"rows\":[{\"id\":\"W1\",\"ahqc\":\"（2024）调1号\",\"wjmc\":\"调解通知书\"}]}");
        BackEnd.reply("dzsd_file", "%PDF-1.4");
        DzsdActivity a = start(DzsdActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lvDzsd);
        // The pending list shows first with DzsdAdapter; llYsd switches to the served view, which
        // requests sdzt 1 and swaps in DzsdYsdAdapter.
        Wait.until(() -> list.getAdapter() instanceof DzsdAdapter);
        a.findViewById(R.id.llYsd).performClick();
        Wait.until(() -> BackEnd.last("dzsd_yw").parameters.contains("\"sdzt\":\"1\"") && list.getAdapter() instanceof DzsdYsdAdapter && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        // Tapping a served row replaces the adapter with the document list for that delivery,
        // DzsdYsdInfoAdapter.
        Wait.until(() -> list.getAdapter() instanceof DzsdYsdInfoAdapter);
        shadowOf(list).performItemClick(0);
        assertTrue(BackEnd.last("dzsd_info").parameters.contains("\"password\":\"K9\""));
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(DzsdPdfShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("W1", show.getStringExtra("id"));

        // The PDF screen is started with the intent the list produced, and it must fetch dzsd_file
        // with exactly id W1 into jfyj/dzsd.pdf.
        start(DzsdPdfShowActivity.class, show);
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "jfyj/dzsd.pdf");
        Wait.until(() -> pdf.length() > 0);
        assertEquals("{\"id\":\"W1\"}", BackEnd.last("dzsd_file").parameters);
    }

    @Test
    public void aPendingDocumentIsSignedForWithItsKeyAndThenListed() {
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
        // This pending row has no password, so opening it requires typing a key.
        BackEnd.reply("dzsd_yw", "{\"ticket\":\"T1\",\"rows\":[{\"id\":\"S2\",\"bt\":\"调解书\"}]}");
        BackEnd.reply("dzsd_redirect", "{\"flag\":\"true\"}");
        BackEnd.reply("dzsd_info", "{\"rows\":[{\"id\":\"W2\",\"wjmc\":\"调解书\"}]}");
        DzsdActivity a = start(DzsdActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lvDzsd);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Tapping llDsdDetail on the row's view opens a key dialog; K7 is entered and confirmed
        // with the positive button.
        list.getAdapter().getView(0, null, list).findViewById(R.id.llDsdDetail).performClick();
        androidx.appcompat.app.AlertDialog key = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) key.findViewById(R.id.edit_my)).setText("K7");
        key.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> list.getAdapter() instanceof DzsdYsdInfoAdapter);
        // Confirming must send dzsd_redirect for S2 and then request the document list with the
        // typed key K7.
        assertTrue(BackEnd.last("dzsd_redirect").parameters.contains("\"id\":\"S2\""));
        assertTrue(BackEnd.last("dzsd_info").parameters.contains("\"password\":\"K7\""));
        shadowOf(list).performItemClick(0);
        assertEquals("W2", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aPendingDocumentShownAfterTheServedOnesOpensOnlyThroughItsKey() {
        BackEnd.reply("validate_zjhm", "{\"flag\":\"true\"}");
        // The row carries password K3, yet the test expects the typed key K7 to be sent instead.
        BackEnd.reply("dzsd_yw", "{\"ticket\":\"T1\",\"rows\":[{\"id\":\"S3\",\"bt\":\"调解书\",\"password\":\"K3\"}]}");
        BackEnd.reply("dzsd_redirect", "{\"flag\":\"true\"}");
        BackEnd.reply("dzsd_info", "{\"rows\":[{\"id\":\"W3\",\"wjmc\":\"调解书\"}]}");
        DzsdActivity a = start(DzsdActivity.class, new Intent());
        ListView list = a.findViewById(R.id.lvDzsd);
        Wait.until(() -> list.getAdapter() instanceof DzsdAdapter);
        a.findViewById(R.id.llYsd).performClick();
        Wait.until(() -> list.getAdapter() instanceof DzsdYsdAdapter);
        // Switching to served and back to pending rebuilds the pending list with DzsdAdapter.
        a.findViewById(R.id.llDsd).performClick();
        Wait.until(() -> list.getAdapter() instanceof DzsdAdapter);
        // A plain item click on the pending row is expected to load nothing; only the key dialog
        // below may open the documents.
        shadowOf(list).performItemClick(0);
        list.getAdapter().getView(0, null, list).findViewById(R.id.llDsdDetail).performClick();
        androidx.appcompat.app.AlertDialog key = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) key.findViewById(R.id.edit_my)).setText("K7");
        key.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> list.getAdapter() instanceof DzsdYsdInfoAdapter);
        // Exactly one dzsd_info request proves that the item click sent none and that the dialog
        // sent one.
        assertEquals(1, BackEnd.requests().stream().filter(r -> "dzsd_info".equals(r.busiCode)).count());
        assertTrue(BackEnd.last("dzsd_info").parameters.contains("\"password\":\"K7\""));
    }

    @Test
    public void aTranscriptDownloadsAndOpensAsPdf() {
        BackEnd.reply("fybl_cpws_get", "%PDF-1.4");
        // The transcript screen takes id and blhczt extras; with blhczt 0, it must request type 1
        // for B1 exactly.
        TjblPdfShowActivity a = start(TjblPdfShowActivity.class, new Intent().putExtra("id", "B1").putExtra("blhczt", "0"));
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "jfyj/dzsd.pdf");
        // The transcript is written to the same jfyj/dzsd.pdf path as delivered documents, and the
        // wait needs both the request and a non-empty file.
        Wait.until(() -> BackEnd.last("fybl_cpws_get") != null && pdf.length() > 0);
        assertEquals("{\"id\":\"B1\",\"type\":\"1\"}", BackEnd.last("fybl_cpws_get").parameters);
        assertNotNull(a.findViewById(R.id.pdfView));
    }
}
