/*
 * Checks the hub MainActivity, which is started once per test after stub replies for getMainData
 * and getNewsList are registered. getMainData supplies four tile counts in mdatalist and three
 * notice counts in tzlist. The tests check where each count lands, that each tile opens its
 * screen, and that a notice opens its list. They also check that tapping a headline from
 * getNewsList opens its news. Every started screen is checked by taking the next intent off the
 * hub. Opened screens that load data are built through Screens.next. The last test reads the host
 * and path of the requests the hub made.
 */
package cn.net.galbevo.myapplication.ydbasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.activity.CxwjActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DbActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DfaActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DqsActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DspActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JascActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JjcxActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JqktActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.LawysActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.SjcPersonActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.SyNewsContentActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.YfaActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.YqsActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.YspActivity;

import com.galbevo.net.cn.ydba.MainActivity;
import com.galbevo.net.cn.ydba.R;
import com.galbevo.testing.Wait;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackEnd;

/** The ydba program start: the hub with its counts, headlines, notices and tiles. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    /**
     * Built fresh in start() for every test, after the replies it needs are in place.
     */
    MainActivity hub;

    @Before
    public void start() {
        BackEnd.start();
        BackEnd.reset();
        // Four tile counts and three notice counts. The checks below depend on which list entry
        // feeds which view.
        BackEnd.reply("getMainData", "{\"ydbaKey\":{\"mdatalist\":[{\"count\":\"5\"},{\"count\":\"6\"},{\"count\":\"7\"},{\"count\":\"8\"}],"
                + "\"tzlist\":[{\"count\":\"1\"},{\"count\":\"2\"},{\"count\":\"3\"}]}}");
        BackEnd.reply("getNewsList", "{\"ydbaKey\":{\"rows\":[{\"id\":\"N1\",\"imageurl\":\"upload/n1.jpg\",\"title\":\"一\"},"
                + "{\"id\":\"N2\",\"imageurl\":\"upload/n2.jpg\",\"title\":\"二\"}]}}");
        // Started last, because the hub requests getMainData and getNewsList as it starts.
        hub = Screens.start(MainActivity.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theHubShowsItsCountsAndItsTilesOpenTheirScreens() {
        // tv1 shows the first count, 5. The others are not in list order: tv2, tv3 and tv4 show
        // entries 2, 3 and 1, which are 7, 8 and 6.
        Wait.until(() -> "5".equals(text(hub, R.id.tv1)));
        assertEquals("7|8|6", text(hub, R.id.tv2) + "|" + text(hub, R.id.tv3) + "|" + text(hub, R.id.tv4));
        Object[][] tiles = {{R.id.llDb, DbActivity.class}, {R.id.llDqs, DqsActivity.class}, {R.id.llDfa, DfaActivity.class},
                {R.id.llDsp, DspActivity.class}, {R.id.llJqkt, JqktActivity.class}, {R.id.llYsp, YspActivity.class},
                {R.id.llYqs, YqsActivity.class}, {R.id.llYfa, YfaActivity.class}, {R.id.llJjcq, JjcxActivity.class},
                {R.id.llCqwj, CxwjActivity.class}, {R.id.llJasc, JascActivity.class}, {R.id.llSjc, SjcPersonActivity.class}};
        for (Object[] t : tiles) {
            hub.findViewById((int) t[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the screen its own click started.
            assertEquals(((Class<?>) t[1]).getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aNoticeOpensItsListAndAHeadlineItsNews() {
        SimpleMarqueeView notices = hub.findViewById(R.id.simpleMarqueeView);
        // One marquee child per tzlist entry, three in all.
        Wait.until(() -> notices.getChildCount() == 3);
        // The second notice shows its label with tzlist[1]'s count, 2, in brackets.
        assertEquals("立案未移送(2)|", Screens.texts(notices.getChildAt(1)));
        notices.getChildAt(1).performClick();
        Screens.next(hub, LawysActivity.class);

        RollPagerView headlines = hub.findViewById(R.id.roll_view_pager);
        // The pager's adapter must hold both getNewsList rows before a tap can hit a headline.
        Wait.until(() -> headlines.getViewPager().getAdapter() != null && headlines.getViewPager().getAdapter().getCount() == 2);
        long t = SystemClock.uptimeMillis();
        // The headline is tapped through a raw down/up pair at the same point, 10 ms apart, with
        // no performClick.
        headlines.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        headlines.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 10, 10, 0));
        // Registered after the tap but before SyNewsContentActivity is built, which is when
        // getNews is requested.
        BackEnd.reply("getNews", "{\"ydbaKey\":{\"news\":{\"title\":\"全市法院推进移动办案\",\"content\":\"<p>上线</p>\"}}}");
        SyNewsContentActivity news = Screens.next(hub, SyNewsContentActivity.class);
        // The tap lands on the headline at position 0, so its id N1 is sent as newsid.
        assertEquals("{\"newsid\":\"N1\"}", Screens.sent("getNews"));
        Wait.until(() -> news.findViewById(R.id.newstitle) != null && "全市法院推进移动办案".equals(text(news, R.id.newstitle)));
        assertEquals(View.VISIBLE, news.findViewById(R.id.newscontent).getVisibility());
    }

    @Test
    public void eachCountTileKeepsItsName() {
        Wait.until(() -> "5".equals(text(hub, R.id.tv1)));
        String tiles = "";
        for (int id : new int[]{R.id.llDb, R.id.llDqs, R.id.llDfa, R.id.llDsp}) tiles += Screens.texts(hub.findViewById(id));
        // Each tile shows its label and then its count. The pairs must match the tv1–tv4 mapping:
        // Db 5, Dqs 7, Dfa 8, Dsp 6.
        assertEquals("待办|5|待签收|7|待分案|8|待审批|6|", tiles);
    }

    @Test
    public void theHubAsksThePartsOwnServer() {
        for (String busiCode : new String[]{"getMainData", "getNewsList"}) {
            // Waits until the request has been sent, so last() below is not null.
            Screens.sent(busiCode);
            BackEnd.Request r = BackEnd.last(busiCode);
            // replaceAll drops everything from the first colon, so a host such as "h:8080"
            // compares as "h", followed directly by the path.
            assertEquals("www.court-service.example/ydba-bs//request.shtml", r.host.replaceAll(":.*", "") + r.path);
        }
    }
}
