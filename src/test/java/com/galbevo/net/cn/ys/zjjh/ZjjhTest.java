/*
 * Robolectric tests for the evidence exchange list, its files list and its gallery. Each test
 * prepares the back end itself (there is no @Before), queues replies per business code, and builds
 * the activity. It then waits with Wait.until for a view state or a recorded request. The gallery
 * tests look at the view pager's pages and at the zxft_getPdf requests sent for each file.
 */
package com.galbevo.net.cn.ys.zjjh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.YsTesting;
import com.galbevo.testing.Wait;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackEnd;

/** 证据交换: the evidence exchanges and their search by case number. */
@RunWith(RobolectricTestRunner.class)
public class ZjjhTest {

    @Test
    public void searchWithRowsAfterAnEmptyListShowsThem() {
        YsTesting.backEnd();
        BackEnd.reply("zjjh_list", "{\"Pagecount\":0,\"rows\":[]}");
        ZjjhActivity a = Robolectric.buildActivity(ZjjhActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        // An empty first page must hide the list. Waiting for GONE confirms that the first reply
        // was handled before the search reply is queued.
        Wait.until(() -> list.getVisibility() == View.GONE);

        BackEnd.reply("zjjh_list", "{\"Pagecount\":1,\"rows\":[{\"id\":\"Z1\",\"ahqc\":\"(2024)渝0101民初9号\",\"title\":\"质证\","
                + "\"fssj\":\"2024-05-01 09:00\",\"sxrq\":\"2099-05-10 09:00\"}]}");
        // The search fields live in a popup window that YsTesting.inPopup reads from. llSearch
        // must open the popup before the text is typed and tvCx is tapped.
        a.findViewById(R.id.llSearch).performClick();
        YsTesting.<EditText>inPopup(R.id.etSearch).setText("(2024)渝0101民初9号");
        YsTesting.inPopup(R.id.tvCx).performClick();
        // Once rows come back the list shows again and llTips hides; the adapter holds the one
        // returned row.
        Wait.until(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.llTips).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void filesOfTheExchangeItOpensForAreAskedFor() {
        YsTesting.backEnd();
        // Only the "id" extra is given, and the files request must carry it under "zjid".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjjhWjListActivity.class).putExtra("id", "Z1");
        Robolectric.buildActivity(ZjjhWjListActivity.class, intent).setup();
        Wait.until(() -> BackEnd.last("zjjh_wjList") != null);
        assertTrue(BackEnd.last("zjjh_wjList").parameters.contains("\"zjid\":\"Z1\""));
    }

    @Test
    public void filesLoadTheNextPage() {
        YsTesting.backEnd();
        // Pagecount 2 with one row leaves a second page to load. No new reply is queued, so page 2
        // gets the same row and the count reaches 2.
        BackEnd.reply("zjjh_wjList", "{\"Pagecount\":2,\"rows\":[{\"id\":\"W1\",\"wjlj\":\"zj/起诉状.pdf\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjjhWjListActivity.class).putExtra("id", "Z1");
        ZjjhWjListActivity a = Robolectric.buildActivity(ZjjhWjListActivity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.listview);
        Wait.until(() -> YsTesting.rows(list) != null && YsTesting.rows(list).getCount() == 1);
        YsTesting.loadMore(list);
        Wait.until(() -> YsTesting.rows(list).getCount() == 2);
        // The load-more request asks for page "2".
        assertTrue(BackEnd.last("zjjh_wjList").parameters.contains("\"page\":\"2\""));
    }

    @Test
    public void galleryPagesAWordFileAndAnUppercaseImage() {
        YsTesting.backEnd();
        // A .doc file and an upper-case .JPG file both become pages. The second page is expected
        // to be an ImageView, so the image check has to accept the upper-case extension.
        BackEnd.reply("zjjh_wjList", "{\"rows\":[{\"id\":\"W1\",\"wjlj\":\"zj/证据.doc\"},{\"id\":\"W2\",\"wjlj\":\"zj/照片.JPG\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjjhGalleryActivity.class).putExtra("id", "Z1");
        ZjjhGalleryActivity a = Robolectric.buildActivity(ZjjhGalleryActivity.class, intent).setup().get();
        RollPagerView pager = a.findViewById(R.id.roll_view_pager);
        Wait.until(() -> pager.getViewPager().getChildCount() == 2);
        assertTrue(pager.getViewPager().getChildAt(1) instanceof ImageView);
    }

    @Test
    public void galleryPdfPagesAskForTheirOwnFiles() {
        YsTesting.backEnd();
        BackEnd.reply("zjjh_wjList", "{\"rows\":[{\"id\":\"W1\",\"wjlj\":\"zj/起诉状.pdf\"},{\"id\":\"W2\",\"wjlj\":\"zj/证据目录.pdf\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZjjhGalleryActivity.class).putExtra("id", "Z1");
        Robolectric.buildActivity(ZjjhGalleryActivity.class, intent).setup();
        // Each PDF file sends its own zxft_getPdf request, so two PDFs give two requests.
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "zxft_getPdf".equals(r.busiCode)).count() == 2);
        String asked = BackEnd.requests().toString();
        // The whole request list is searched for both ids and also serves as the failure message,
        // so a miss shows what was sent.
        assertTrue(asked, asked.contains("\"id\":\"W1\"") && asked.contains("\"id\":\"W2\""));
    }
}
