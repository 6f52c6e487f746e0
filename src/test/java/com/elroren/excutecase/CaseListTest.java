package com.elroren.excutecase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elroren.excutecase.activity.AjxqActivity;
import com.elroren.excutecase.activity.XsajActivity;
import com.elroren.excutecase.activity.YcsqActivity;
import com.elroren.excutecase.activity.ZxcsActivity;
import com.elroren.excutecase.activity.ZxcsAjzsListActivity;
import com.elroren.excutecase.activity.CccxActivity;
import com.galbevo.testing.Wait;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.BackEnd;

/** 案件列表与统计: 加载、分页、按案号筛选、排序、打开案件; 执行措施的期间与名称; 查控的金额; 用车申请的查询. */
@RunWith(RobolectricTestRunner.class)
public class CaseListTest {

    @Before
    public void backEnd() {
        BackEnd.start();
        BackEnd.reset();
    }

    static String rows(int from, int n, int pageCount) {
        StringBuilder b = new StringBuilder("{\"pageCount\":" + pageCount + ",\"rows\":[");
        for (int i = from; i < from + n; i++) {
            b.append(i > from ? "," : "").append("{\"ajbs\":\"AJ").append(i).append("\",\"ahqc\":\"(2024)渝01执").append(i)
                    .append("号\",\"ajlb\":\"1\",\"larq\":\"2024-01-02\"}");
        }
        return b.append("]}").toString();
    }

    static String param(String busiCode, String key) throws Exception {
        return new JSONObject(BackEnd.last(busiCode).parameters).optString(key, null);
    }

    private XsajActivity openNewCases() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), XsajActivity.class)
                .putExtra("userid", "u9").putExtra("sxid", "1").putExtra("fydm", "M20").putExtra("sf", "1").putExtra("cbbmbm", "D1");
        return Robolectric.buildActivity(XsajActivity.class, i).setup().get();
    }

    @Test
    public void newCasesListPagesFiltersAndOpensACase() throws Exception {
        BackEnd.reply("zxba_ajtj_self_list[page=1]", rows(1, 20, 2));
        BackEnd.reply("zxba_ajtj_self_list[page=2]", rows(21, 3, 2));
        BackEnd.reply("user_list", "{\"rows\":[{\"fullname\":\"王法官\",\"id\":\"j1\"}]}");
        XsajActivity a = openNewCases();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
        assertEquals("u9", param("zxba_ajtj_self_list", "userid"));
        assertEquals("xs", param("zxba_ajtj_self_list", "lx"));
        assertEquals("D1", param("zxba_ajtj_self_list", "cbbmbm"));

        // load more: the footer asks for page 2 and appends it
        list.getAdapter().getView(20, null, list).performClick();
        Wait.until(() -> list.getAdapter().getCount() == 24);

        // filter by 案号: a new search starts again at page 1 and replaces the list
        BackEnd.reply("zxba_ajtj_self_list[page=1]", rows(7, 1, 1));
        a.findViewById(R.id.ivShaiXuan).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.etAh)).setText("(2024)渝01执7号");
        pop.getContentView().findViewById(R.id.tvSearch).performClick();
        Wait.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", param("zxba_ajtj_self_list", "page"));
        assertEquals("(2024)渝01执7号", param("zxba_ajtj_self_list", "ahqc"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(AjxqActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("AJ7", open.getStringExtra("ajbs"));
    }

    @Test
    public void sortHeadersSendTheSortFieldAndToggleTheOrder() throws Exception {
        BackEnd.reply("zxba_ajtj_self_list", rows(1, 2, 1));
        XsajActivity a = openNewCases();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null);
        a.findViewById(R.id.tvPxsj).performClick();
        Wait.until(() -> "desc".equals(BackEnd.last("zxba_ajtj_self_list").parameters.contains("desc") ? "desc" : ""));
        assertEquals("larq", param("zxba_ajtj_self_list", "pxsj"));
        a.findViewById(R.id.tvPxsj).performClick();
        Wait.until(() -> BackEnd.last("zxba_ajtj_self_list").parameters.contains("asc"));
        a.findViewById(R.id.tvPxfs).performClick();
        Wait.until(() -> BackEnd.last("zxba_ajtj_self_list").parameters.contains("jarq"));
        assertEquals("desc", param("zxba_ajtj_self_list", "pxfs"));
    }

    @Test
    public void enforcementMeasuresHandTheirPeriodToTheCaseTotalList() throws Exception {
        BackEnd.reply("zxba_zxcs", "{\"flag\":\"true\",\"cf\":\"3\",\"ky\":\"1\",\"dj\":\"2\",\"hb\":\"0\",\"jc\":\"0\",\"jl\":\"0\","
                + "\"sc\":\"0\",\"fk\":\"0\",\"pg\":\"0\",\"pm\":\"0\",\"ajzs\":\"9\"}");
        ZxcsActivity z = Robolectric.buildActivity(ZxcsActivity.class).setup().get();
        TextView total = z.findViewById(R.id.tvAjzsNum);
        Wait.until(() -> "9".contentEquals(total.getText()));
        ViewGroup seizures = z.findViewById(R.id.llCf);
        assertEquals("查封", ((TextView) seizures.getChildAt(0)).getText().toString());
        assertEquals("3次", ((TextView) seizures.getChildAt(1)).getText().toString());
        z.findViewById(R.id.llAjzs).performClick();
        Intent i = shadowOf(z).getNextStartedActivity();
        BackEnd.reply("zxba_zxcs_allList", rows(1, 1, 1));
        Robolectric.buildActivity(ZxcsAjzsListActivity.class, i).setup();
        Wait.until(() -> BackEnd.last("zxba_zxcs_allList") != null);
        assertEquals(param("zxba_zxcs", "ksrq"), param("zxba_zxcs_allList", "ksrq"));
        assertEquals(param("zxba_zxcs", "jsrq"), param("zxba_zxcs_allList", "jsrq"));
    }

    @Test
    public void enquiryShowsExecutedAndUnexecutedAmountsInTheirPlaces() {
        BackEnd.reply("zxba_zxck", "{\"flag\":\"true\",\"sqbd\":\"3000\",\"wzxbd\":\"1000\",\"yzxbd\":\"2000\",\"zxdwl\":\"66%\","
                + "\"zxdxl\":\"50%\",\"jrfkjgajs\":\"4\",\"systime\":\"2024-05-01\"}");
        CccxActivity a = Robolectric.buildActivity(CccxActivity.class).setup().get();
        TextView yzx = a.findViewById(R.id.tvYzx);
        Wait.until(() -> yzx.getText().length() > 0);
        assertEquals("2,000.00", yzx.getText().toString());
        assertEquals("1,000.00", ((TextView) a.findViewById(R.id.tvWzx)).getText().toString());
    }

    @Test
    public void carRequestSearchStartsAgainFromTheFirstPage() throws Exception {
        BackEnd.reply("zxba_ycsq_list[page=1]", "{\"pageCount\":2,\"rows\":[{\"ycsy\":\"送达\",\"sqr\":\"王一\"}]}");
        BackEnd.reply("zxba_ycsq_list[page=2]", "{\"pageCount\":2,\"rows\":[{\"ycsy\":\"查控\",\"sqr\":\"王二\"}]}");
        YcsqActivity a = Robolectric.buildActivity(YcsqActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).performClick();
        Wait.until(() -> list.getAdapter().getCount() == 3);
        ((EditText) a.findViewById(R.id.etYcsq)).setText("王一");
        a.findViewById(R.id.ivSousuo).performClick();
        Wait.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("1", param("zxba_ycsq_list", "page"));
        assertEquals("王一", param("zxba_ycsq_list", "username"));
    }
}
