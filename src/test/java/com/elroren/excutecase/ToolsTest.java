/*
 * Checks two tool screens. ZxgjActivity's litigation-fee tile must open SsfActivity.
 * PdfListActivity must list reports served by BackEnd, download the tapped one, and open it in
 * ZxgjxbPdfShowActivity by local file path.
 */
package com.elroren.excutecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.elroren.excutecase.activity.PdfListActivity;
import com.elroren.excutecase.activity.ZxgjActivity;
import com.elroren.excutecase.activity.ZxgjxbPdfShowActivity;
import com.galbevo.net.cn.easysolve.avtivity.SsfActivity;

import com.galbevo.testing.Wait;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackEnd;

/** 执行工具: the tools tile opens the calculators the online-tools tab shares; 执行报告: a report opens in the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void litigationFeeTileOpensTheSharedCalculator() {
        ZxgjActivity a = Robolectric.buildActivity(ZxgjActivity.class).setup().get();
        a.findViewById(R.id.llSsf).performClick();
        assertEquals(SsfActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTappedReportDownloadsAndOpensInThePdfViewer() {
        BackEnd.start();
        BackEnd.reset();
        // The list serves one report. Its pdfurl "/f/r1.pdf" must be fetched under the "/zxbg"
        // prefix, which is where the next line serves the file.
        BackEnd.file("/zxbg/api/zxbg/list", "{\"code\":0,\"data\":[{\"mbmc\":\"执行报告\",\"jlid\":\"R1\",\"pdfurl\":\"/f/r1.pdf\"}]}"
                .getBytes(StandardCharsets.UTF_8));
        BackEnd.file("/zxbg/f/r1.pdf", "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        PdfListActivity a = Robolectric.buildActivity(PdfListActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(ZxgjxbPdfShowActivity.class.getName(), show.getComponent().getClassName());
        // "%PDF-1.4" is 8 bytes, so a length of 8 shows the whole served file was saved at the
        // path in the "file" extra.
        assertEquals(8, new File(show.getStringExtra("file")).length());
        Robolectric.buildActivity(ZxgjxbPdfShowActivity.class, show).setup();
        // Opening the viewer with that intent must not call zxydba_zxgjxb_get; the PDF comes from
        // the saved file.
        assertNull(BackEnd.last("zxydba_zxgjxb_get"));
    }
}
