/*
 * Robolectric tests of office screens: pull to refresh on the leave list, the budget form's date
 * picker, and the vehicle request's area picker. The back end is started and reset before each
 * test, and the basicInfo prefs are written. Private helpers lay a tree out at 1080×1920, collect
 * views of a type, build a one-row list answer, and dispatch touch events.
 */
package com.galbevo.ycsqydbg;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.testing.Wait;
import com.galbevo.ycsqydbg.activity.AddYcsqXxActivity;
import com.galbevo.ycsqydbg.adapter.AreaAdapter;
import com.galbevo.ycsqydbg.adapter.CityAdapter;
import com.galbevo.ycsqydbg.adapter.ProvinceAdapter;
import com.galbevo.ycsqydbg.cwgl.qtjfys.AddQiTaJingFeiXxActivity;
import com.galbevo.ycsqydbg.qjgi.HolidayListActivity;
import com.galbevo.ycsqydbg.util.AreaPickerView;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.BackEnd;

/** Office screens that work through the library stand-ins: pull to refresh, the date picker, the quick adapter. */
@RunWith(RobolectricTestRunner.class)
public class StandInScreensTest {

    /**
     * Runs before each test because the screens read basicInfo and call the back end as soon as
     * they are built. commit() writes synchronously, so the values are in place before setup()
     * runs.
     */
    @Before
    public void login() {
        BackEnd.start();
        BackEnd.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("basicInfo", Context.MODE_PRIVATE).edit()
                .putString("fydm", "M00").putString("fymc", "高级人民法院").putString("name", "张明")
                .putString("department", "办公室").putString("id", "u0001").commit();
    }

    /**
     * EXACTLY specs give the tree a fixed 1080×1920 size. Without a layout pass a RecyclerView has
     * no view holders, and the pull frame has no height to drag in.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Depth-first walk in child order. A view that matches the type is added and its children are
     * not searched.
     */
    private static void find(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) {
            into.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    /**
     * A one-row answer with total 1 and the title in bt. The title goes in unescaped, so it must
     * not contain a double quote.
     */
    private static String page(String title) {
        return "{\"data\":{\"total\":1,\"rows\":[{\"spdid\":\"s1\",\"bt\":\"" + title + "\",\"nodeName\":\"审批\"}]}}";
    }

    /**
     * A single-pointer event at x 100 and the given y, with down time and event time both set to
     * now. It is recycled after dispatch.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullingTheLeaveListReloadsItsFirstPage() throws JSONException {
        BackEnd.reply("ydbg_SpdSpxxList", page("旧的请假"));
        Intent intent = new Intent().putExtra("moduleCode", "OA_FUN_HQGL").putExtra("flowCode", "OA_FLOW_HQGL_QJD")
                .putExtra("ospdCode", "OA_SPD_HQGL_QJD").putExtra("title", "请假申请");
        HolidayListActivity list = Robolectric.buildActivity(HolidayListActivity.class, intent).setup().get();
        ListView rows = list.findViewById(R.id.listview);
        Wait.until(() -> rows.getAdapter() != null);
        // The whole window is laid out before pulling so that the pull frame has a size to drag
        // in.
        layOut(list.getWindow().getDecorView());

        // The new answer is queued before the pull so that the reload receives it.
        BackEnd.reply("ydbg_SpdSpxxList", page("新的请假"));
        View pull = list.findViewById(R.id.ptrClassicFrameLayout);
        // Down at y 50, then eight moves every 50 px from 100 to 450, then up at 450: a 400 px
        // drag downward.
        touch(pull, MotionEvent.ACTION_DOWN, 50);
        for (int y = 100; y <= 450; y += 50) {
            touch(pull, MotionEvent.ACTION_MOVE, y);
        }
        touch(pull, MotionEvent.ACTION_UP, 450);
        Wait.until(() -> BackEnd.requests().stream().filter(r -> "ydbg_SpdSpxxList".equals(r.busiCode)).count() == 2);
        Wait.until(() -> "新的请假".contentEquals(((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.title)).getText()));
        // offset 0 means the reload asked for the first page. One row without the footer means the
        // rows were replaced, not appended.
        assertEquals(0, new JSONObject(BackEnd.last("ydbg_SpdSpxxList").parameters).getInt("offset"));
        assertEquals(1, rows.getCount() - rows.getFooterViewsCount());
    }

    @Test
    public void budgetFormTakesItsStartDateFromThePicker() {
        // No reply is queued; the date picker needs no back end.
        Intent intent = new Intent().putExtra("iscreate", "1").putExtra("spdCode", "OA_SPD_CWGL_QTGWJFYS");
        AddQiTaJingFeiXxActivity form = Robolectric.buildActivity(AddQiTaJingFeiXxActivity.class, intent).setup().get();
        TextView start = form.findViewById(R.id.tvKssj);
        start.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<View> wheels = new ArrayList<>();
        find(picker, NumberPicker.class, wheels);
        // Wheels are set in view order as year, month, day. The field is expected to show
        // 2026-12-03, with the month and day padded to two digits.
        int[] date = {2026, 12, 3};
        for (int i = 0; i < date.length; i++) {
            ((NumberPicker) wheels.get(i)).setValue(date[i]);
        }
        ArrayList<View> confirm = new ArrayList<>();
        picker.findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        assertEquals("2026-12-03", start.getText().toString());
    }

    /** The area picker's list whose adapter is of that type, laid out; null while its page isn't there. */
    private static RecyclerView areaList(Class<?> adapter) {
        // Lays the dialog out on every call so that a newly shown page's list has holders. It
        // returns the first list whose adapter is an instance of the given class.
        Dialog dialog = ShadowDialog.getLatestDialog();
        layOut(dialog.getWindow().getDecorView());
        List<View> lists = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), RecyclerView.class, lists);
        for (View list : lists) {
            if (adapter.isInstance(((RecyclerView) list).getAdapter())) {
                return (RecyclerView) list;
            }
        }
        return null;
    }

    private static int areaRows(Class<?> adapter) {
        RecyclerView list = areaList(adapter);
        // Gives 0 while the page is missing, so Wait.until can poll it without a null check.
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String askedParent() throws JSONException {
        // The parentId of the latest area request. getString throws if the key is absent.
        return new JSONObject(BackEnd.last("ydbg_findDqCodeByParentId").parameters).getString("parentId");
    }

    @Test
    public void destinationIsPickedProvinceCityDistrictInTheAreaPicker() throws JSONException {
        // Replies are keyed by business code plus a parameter value in brackets, one per level:
        // parentId 0 for provinces, 50 for the level under value 50, and 5001 for the one under
        // it.
        BackEnd.reply("ydbg_findDqCodeByParentId[parentId=0]", "{\"data\":[{\"label\":\"北京市\",\"value\":\"11\"},{\"label\":\"重庆市\",\"value\":\"50\"}]}");
        BackEnd.reply("ydbg_findDqCodeByParentId[parentId=50]", "{\"data\":[{\"label\":\"重庆市辖区\",\"value\":\"5001\"}]}");
        BackEnd.reply("ydbg_findDqCodeByParentId[parentId=5001]", "{\"data\":[{\"label\":\"万州区\",\"value\":\"500101\"}]}");
        Intent intent = new Intent().putExtra("iscreate", "1").putExtra("spdCode", "OA_SPD_CLGL_YCSQ");
        AddYcsqXxActivity form = Robolectric.buildActivity(AddYcsqXxActivity.class, intent).setup().get();
        TextView destination = form.findViewById(R.id.tvmdd);
        // tvmdd opens a dialog whose btnAddAddress opens the AreaPickerView. chosen keeps the
        // first dialog for the final confirm.
        destination.performClick();
        Dialog chosen = ShadowDialog.getLatestDialog();
        chosen.findViewById(R.id.btnAddAddress).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof AreaPickerView);

        // row 0 of the city and district pages is the place picked above them
        areaList(ProvinceAdapter.class).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Province row 1 carries value 50, so the city page asks for parentId 50 and shows two
        // rows: the leading row plus the one reply row.
        Wait.until(() -> areaRows(CityAdapter.class) == 2);
        assertEquals("50", askedParent());
        areaList(CityAdapter.class).findViewHolderForAdapterPosition(1).itemView.performClick();
        // City row 1 carries 5001, which is the parentId of the district request. District row 1
        // is 万州区.
        Wait.until(() -> areaRows(AreaAdapter.class) == 2);
        assertEquals("5001", askedParent());
        areaList(AreaAdapter.class).findViewHolderForAdapterPosition(1).itemView.performClick();

        // Confirming on the first dialog should write the picked district's label into tvmdd.
        chosen.findViewById(R.id.btnConfirmAddress).performClick();
        assertEquals("万州区", destination.getText().toString());
    }
}
