/*
 * Checks the online tools: the tools fragment's ten tiles open their calculators, and each
 * calculator turns entered numbers into a formatted result line. open() launches a calculator
 * without extras. calculate() types pairs of view id and text into EditTexts, clicks tvCalculate
 * and returns the text of tvResult. WyjNewActivity is instead driven through its spinner and date
 * pickers and writes into etPcse. Field values stay set between calls on the same activity, so
 * later calls change only the fields they name.
 */
package com.galbevo.net.cn.easysolve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.avtivity.CqazActivity;
import com.galbevo.net.cn.easysolve.avtivity.GrsdsActivity;
import com.galbevo.net.cn.easysolve.avtivity.JcjfjsActivity;
import com.galbevo.net.cn.easysolve.avtivity.LdzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.RqjsActivity;
import com.galbevo.net.cn.easysolve.avtivity.RsshActivity;
import com.galbevo.net.cn.easysolve.avtivity.SsfActivity;
import com.galbevo.net.cn.easysolve.avtivity.WyjNewActivity;
import com.galbevo.net.cn.easysolve.avtivity.YclxActivity;
import com.galbevo.net.cn.easysolve.avtivity.ZdbcActivity;
import com.galbevo.net.cn.easysolve.fragment.ZxgjFragmet;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 在线工具：工具页的十个入口和每个计算器。 */
@RunWith(RobolectricTestRunner.class)
public class ZxgjCalculatorsTest {

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String calculate(Activity a, Object... idsAndValues) {
        // Arguments alternate a view id and the text to enter; an odd count fails with an index
        // error, and an id of a view that is not an EditText fails the cast.
        for (int i = 0; i < idsAndValues.length; i += 2) {
            ((EditText) a.findViewById((Integer) idsAndValues[i])).setText((String) idsAndValues[i + 1]);
        }
        a.findViewById(R.id.tvCalculate).performClick();
        // The result is read right after the click, so the calculation has to finish within the
        // click.
        return ((TextView) a.findViewById(R.id.tvResult)).getText().toString();
    }

    @Test
    public void ssfChargesLitigationFeeByBrackets() {
        SsfActivity a = open(SsfActivity.class);
        // Results carry their label and two decimals; 8000 yields 50.00.
        assertEquals("案件受理费：2300.00元", calculate(a, R.id.etBde, "100000"));
        assertEquals("案件受理费：13800.00元", calculate(a, R.id.etBde, "1000000"));
        assertEquals("案件受理费：50.00元", calculate(a, R.id.etBde, "8000"));
    }

    @Test
    public void rqjsAddsDays() {
        RqjsActivity a = open(RqjsActivity.class);
        // 2024 is a leap year, so three days after 27 February passes 29 February to reach 1
        // March; a negative count goes back across the year end.
        assertEquals("计算结果：2024-03-01", calculate(a, R.id.etStartDate, "2024-02-27", R.id.etDays, "3"));
        assertEquals("计算结果：2023-12-31", calculate(a, R.id.etStartDate, "2024-01-10", R.id.etDays, "-10"));
    }

    @Test
    public void yclxChargesDoubleInterestPerDay() {
        YclxActivity a = open(YclxActivity.class);
        // The ten days run from 1 January to 11 January, counted as end minus start.
        assertEquals("迟延履行10天，加倍部分债务利息：175.00元",
                calculate(a, R.id.etBde, "100000", R.id.etStartDate, "2024-01-01", R.id.etEndDate, "2024-01-11"));
    }

    @Test
    public void grsdsUsesProgressiveRates() {
        GrsdsActivity a = open(GrsdsActivity.class);
        // 20000 with no deduction gives 1590.00, and 6000 with a deduction of 1500 gives nothing
        // to pay.
        assertEquals("应纳个人所得税：1590.00元", calculate(a, R.id.etSr, "20000", R.id.etKc, "0"));
        assertEquals("应纳个人所得税：0.00元", calculate(a, R.id.etSr, "6000", R.id.etKc, "1500"));
    }

    @Test
    public void cqazAddsHouseValueMovingAndTemporaryResettlement() {
        CqazActivity a = open(CqazActivity.class);
        // The expected total matches 100 × 10000 + 100 × 20 + 100 × 15 × 6, that is 1000000 + 2000
        // + 9000.
        assertEquals("补偿合计：1011000.00元", calculate(a, R.id.etMj, "100", R.id.etDj, "10000",
                R.id.etBqf, "20", R.id.etLsaz, "15", R.id.etYs, "6"));
    }

    @Test
    public void zdbcMultipliesAnnualOutput() {
        ZdbcActivity a = open(ZdbcActivity.class);
        // The expected total matches 10 × 2000 × 6 + 10 × 2000 × 4 + 5000, that is 120000 + 80000
        // + 5000.
        assertEquals("征地补偿合计：205000.00元", calculate(a, R.id.etMj, "10", R.id.etCz, "2000",
                R.id.etTdbs, "6", R.id.etAzbs, "4", R.id.etQmf, "5000"));
    }

    @Test
    public void ldzyCountsHalfYearsAsWholeOrHalf() {
        LdzyActivity a = open(LdzyActivity.class);
        // 3 years 7 months counts as 4.0 months of pay (8000 × 4 = 32000), and 3 years 2 months as
        // 3.5 (8000 × 3.5 = 28000).
        assertEquals("经济补偿金（4.0个月工资）：32000.00元", calculate(a, R.id.etGz, "8000", R.id.etNx, "3", R.id.etYs, "7"));
        assertEquals("经济补偿金（3.5个月工资）：28000.00元", calculate(a, R.id.etGz, "8000", R.id.etNx, "3", R.id.etYs, "2"));
    }

    @Test
    public void rsshSumsTheItems() {
        RsshActivity a = open(RsshActivity.class);
        // The expected total matches 5000 + 200 × 30 + 3000 + 100 × 10.
        assertEquals("赔偿合计：15000.00元", calculate(a, R.id.etYlf, "5000", R.id.etRsr, "200", R.id.etWgts, "30",
                R.id.etHlf, "3000", R.id.etHsbz, "100", R.id.etZyts, "10"));
    }

    @Test
    public void jcjfjsSharesEquallyAndRefusesNoHeir() {
        JcjfjsActivity a = open(JcjfjsActivity.class);
        assertEquals("每位继承人应继份额：100000.00元", calculate(a, R.id.etYcze, "300000", R.id.etRs, "3"));
        ((TextView) a.findViewById(R.id.tvResult)).setText("");
        // tvResult was cleared first, so an empty result shows that nothing was written for zero
        // heirs; etYcze still holds 300000 from the call before.
        assertEquals("", calculate(a, R.id.etRs, "0"));
        // Instead of a result, the refusal appears as a toast beginning 请输入.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入"));
    }

    @Test
    public void toolTilesOpenTheirCalculators() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment's views at once, so the tiles can be found on the host
        // without idling.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ZxgjFragmet()).commitNow();
        // Tiles and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] tiles = {R.id.llRssh, R.id.llWyj, R.id.llJcjf, R.id.llCqaz, R.id.llYclx, R.id.llSsf, R.id.llRq, R.id.llGrsds, R.id.llZdbc, R.id.llLdzy};
        Class<?>[] screens = {RsshActivity.class, WyjNewActivity.class, JcjfjsActivity.class, CqazActivity.class, YclxActivity.class,
                SsfActivity.class, RqjsActivity.class, GrsdsActivity.class, ZdbcActivity.class, LdzyActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            host.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own tile.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void wyjNewChargesAgreedRateOverThePickedPeriod() {
        WyjNewActivity a = open(WyjNewActivity.class);
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        ((EditText) a.findViewById(R.id.etBd)).setText("10000");
        ((EditText) a.findViewById(R.id.etYlfy)).setText("1");
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(1);
        // Each date field opens a picker, and the picked date is written back as yyyy-MM-dd text.
        a.findViewById(R.id.tvStartDate).performClick();
        DatePicks.pick(year, 1, 1);
        a.findViewById(R.id.tvEndDate).performClick();
        DatePicks.pick(year, 1, 31);
        assertEquals(year + "-01-31", ((TextView) a.findViewById(R.id.tvEndDate)).getText().toString());
        a.findViewById(R.id.tvCalculate).performClick();
        // With selection 1, 3000.00 matches 10000 × 1 / 100 × 30, where 30 is the number of days
        // from 1 January to 31 January.
        assertEquals("3000.00", ((EditText) a.findViewById(R.id.etPcse)).getText().toString());
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(2);
        a.findViewById(R.id.tvCalculate).performClick();
        // With selection 2 over the same period, 100.00 matches 10000 × 1 / 100 taken once.
        assertEquals("100.00", ((EditText) a.findViewById(R.id.etPcse)).getText().toString());
    }
}
