/*
 * Builds a six-member meeting and checks how the video pager splits it into pages and which video
 * streams it subscribes to. The user joins through the preview behind a granted licence, and four
 * attendees join with their join times one second apart. setUp then waits until the pager holds
 * three pages. names() renders a page as compact text and subscribed() renders the active call's
 * subscriptions, so each assertion compares a single string. tearDown resets the fixture after
 * every test.
 */
package com.lanvilio.call.view.svc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galbevo.testing.Wait;
import com.lanvilio.MeetingFixture;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.view.pager.VideoPagerView;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.MeetingServer;
import com.lanvilio.ylservice.model.VideoSubscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** How the members are laid out on the video pages, and which videos are asked for. */
@RunWith(RobolectricTestRunner.class)
public class VideoPagesTest {
    private MeetingCallActivity mCall;

    @Before
    public void setUp() {
        MeetingFixture.initBehindLicence();
        mCall = MeetingFixture.joinThroughPreview(
                MeetingFixture.request("9111", "", "203.0.113.9:8081", "张三"), MeetingCallActivity.class);
        // Offsetting each join by a further 1000 ms gives the four attendees distinct, increasing
        // join times.
        long now = System.currentTimeMillis();
        MeetingServer.join(31, "甲", now + 1000);
        MeetingServer.join(32, "乙", now + 2000);
        MeetingServer.join(33, "丙", now + 3000);
        MeetingServer.join(34, "丁", now + 4000);
        waitForLayout();
    }

    @After
    public void tearDown() {
        MeetingFixture.tearDown();
    }

    /** The layout is worked out on its own thread; its result comes back to the main thread. */
    private void waitForLayout() {
        // Three pages is what six members give: one picture-in-picture page, a page of four, then
        // the last two, as the first test asserts.
        Wait.until(() -> pager().getData().size() == 3);
    }

    private VideoPagerView pager() {
        return MeetingFixture.find(mCall, VideoPagerView.class);
    }

    private static String names(PagerModel page) {
        StringBuilder names = new StringBuilder();
        for (UnitVideoModel model : page.getVideoModelList()) {
            // Each member becomes its display name plus the first letter of its video type's enum
            // name, for example "甲R", separated by spaces.
            names.append(model.getMeetingMemberInfo().getDisplayName()).append(model.getVideoType().name().charAt(0)).append(' ');
        }
        return names.toString().trim();
    }

    private static String subscribed() {
        StringBuilder text = new StringBuilder();
        // The exact-string assertions on this text depend on the order in which this map yields
        // its entries.
        for (Map.Entry<Integer, VideoSubscribe> entry : ServiceManager.getActiveCall().getMedia().getVideoSubscribes().entrySet()) {
            text.append(entry.getValue()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void thePipPageShowsTheFirstMemberBigThenPagesOfFourBeginWithSelf() {
        List<PagerModel> pages = pager().getData();
        assertEquals(3, pages.size());
        assertEquals("主持人R 张三L", names(pages.get(0)));
        assertEquals("张三L 主持人R 甲R 乙R", names(pages.get(1)));
        assertEquals("丙R 丁R", names(pages.get(2)));
    }

    @Test
    public void turningThePageAsksForItsVideosAndDropsTheOthers() {
        // On the first page (index 0) a single stream is subscribed, at 640x480.
        assertEquals("11:640x480", subscribed());
        pager().getViewPager().setCurrentItem(1);
        MeetingFixture.pass(100);
        // After turning to page 1, the four members on that page are subscribed at the smaller
        // 320x240 size, and the page-0 stream is no longer requested at 640x480.
        assertEquals("11:320x240 21:320x240 311:320x240 321:320x240", subscribed());
        TextView number = mCall.findViewById(R.id.indicator_number);
        // The indicator counts pages from one, so item index 1 of three reads "2/3".
        assertEquals("2/3", number.getText().toString());
        pager().getViewPager().setCurrentItem(2);
        MeetingFixture.pass(100);
        String last = subscribed();
        // This check uses contains rather than an exact match: page 2's two streams must be
        // present and page 1's streams gone. The full text is the failure message.
        assertTrue(last, last.contains("331:320x240 341:320x240") && !last.contains("11:") && !last.contains("311:"));
    }
}
