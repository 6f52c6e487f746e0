/*
 * Drives the statistics screens against a scripted back end, from one's own figures through the
 * area, court, department and judge lists, and checks the area chart. The rows helper registers a
 * one-row getLbList reply for each lbtype with fixed counts, and tapRow checks that row and taps
 * it. Each screen is reached from the one before through Screens.next, and the request each step
 * sends is read back with Screens.sent.
 */
package cn.net.galbevo.myapplication.ydbasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import cn.net.galbevo.myapplication.ydbasp.activity.SjcActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.SjcPersonActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.TotalDepartmentActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.TotalDepartmentPersonActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.TotalXqActivity;

import com.galbevo.net.cn.ydba.R;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.BackEnd;

/** 数据查询: the statistics drill down from one's own to the area, its courts, their departments and judges. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * Runs before each test. Both tests register their replies after this, so start and reset must
     * come before any BackEnd.reply.
     */
    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
    }

    /**
     * The extra text is spliced inside the row object right after the date fields, so it must
     * begin with a comma. The name is spliced in raw, so a double quote in it would break the
     * JSON. Every row carries the counts 12, 5, 10, 7 and the rate 58.8%, which tapRow expects.
     */
    static void rows(String lbtype, String name, String extra) {
        BackEnd.reply("getLbList[lbtype=" + lbtype + "]", "{\"ydbaKey\":{\"rows\":[{\"FYMC\":\"" + name + "\",\"XSAJS\":\"12\","
                + "\"JCAJS\":\"5\",\"YJAJS\":\"10\",\"WJAJS\":\"7\",\"JAL\":\"58.8%\",\"TJSJ\":\"2024-05-06 08:30:00\","
                + "\"KSRQ\":\"2024-01-01\",\"JSRQ\":\"2024-05-06\"" + extra + "}]}}");
    }

    /** Waits for the one row of the screen's list, checks it shows name, and taps it. */
    static void tapRow(android.app.Activity a, int list, String name) {
        View row = Screens.row(a.findViewById(list), 1, 0);
        // The row's texts, also used as the failure message, must hold the name followed by the
        // counts and rate from rows, in that order.
        assertTrue(Screens.texts(row), Screens.texts(row).contains(name + "|12|5|10|7|58.8%"));
        row.performClick();
    }

    @Test
    public void statisticsDrillDownToAJudge() {
        rows("brsjctjlsit", "陈法官", ",\"CBRMC\":\"陈法官\"");
        rows("dqsjctjlist", "第五中院辖区", ",\"FYDM\":\"Q05\"");
        rows("xqfysjctjlist", "渝中区人民法院", ",\"FYDM\":\"F0103\"");
        rows("fybmsjctjlsit", "民一庭", ",\"FYDM\":\"F0103\",\"CBBM\":\"B01\",\"CBBMMC\":\"民一庭\"");
        rows("fybmrysjctjlsit", "陈法官", ",\"CBRMC\":\"陈法官\"");
        SjcPersonActivity own = Screens.start(SjcPersonActivity.class);
        // The own list must have its row before iv_change is tapped.
        Screens.row(own.findViewById(R.id.lv_total_person), 1, 0);
        own.findViewById(R.id.iv_change).performClick();
        SjcActivity area = Screens.next(own, SjcActivity.class);
        tapRow(area, R.id.lv_total, "第五中院辖区");
        TotalXqActivity courts = Screens.next(area, TotalXqActivity.class);
        // The FYDM Q05 of the tapped area row comes back as tjdqdm in the courts request. Likewise
        // F0103 becomes tjfydm and B01 becomes tjcbbm further on.
        assertTrue(Screens.sent("getLbList").contains("\"tjdqdm\":\"Q05\""));
        tapRow(courts, R.id.lv_total, "渝中区人民法院");
        TotalDepartmentActivity departments = Screens.next(courts, TotalDepartmentActivity.class);
        assertTrue(Screens.sent("getLbList").contains("\"tjfydm\":\"F0103\""));
        tapRow(departments, R.id.lv_total, "民一庭");
        TotalDepartmentPersonActivity judges = Screens.next(departments, TotalDepartmentPersonActivity.class);
        String sent = Screens.sent("getLbList");
        assertTrue(sent, sent.contains("\"tjcbbm\":\"B01\"") && sent.contains("fybmrysjctjlsit"));
        Screens.row(judges.findViewById(R.id.lv_total), 1, 0);
        // rows gives TJSJ with seconds, but the judge screen shows it cut to minutes.
        assertEquals("2024-05-06 08:30", ((android.widget.TextView) judges.findViewById(R.id.tv_tjsj)).getText().toString());
    }

    @Test
    public void theAreaIsChartedAndAChartOpensItsCourts() {
        rows("dqsjctjlist", "第五中院辖区", ",\"FYDM\":\"Q05\"");
        SjcActivity area = Screens.start(SjcActivity.class);
        ListView list = area.findViewById(R.id.lv_total);
        Screens.row(list, 1, 0);
        // The fab turns the same list into a chart whose first adapter item is a BarData.
        area.findViewById(R.id.fab).performClick();
        View chart = Screens.row(list, 1, 0);
        List<BarEntry> bars = ((BarData) list.getAdapter().getItem(0)).getDataSets().get(0).getEntries();
        float[] shown = new float[8];
        // Each bar's X picks its slot, so an X of 8 or more would throw. The assertion expects the
        // counts 12, 5, 10, 7 at slots 2 to 5 and zero in the other four.
        for (BarEntry e : bars) shown[(int) e.getX()] = e.getY();
        assertEquals("[0.0, 0.0, 12.0, 5.0, 10.0, 7.0, 0.0, 0.0]", java.util.Arrays.toString(shown));
        chart.findViewById(R.id.chart).performClick();
        Screens.next(area, TotalXqActivity.class);
    }
}
