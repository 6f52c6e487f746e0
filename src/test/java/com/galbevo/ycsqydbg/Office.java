package com.galbevo.ycsqydbg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.testing.Wait;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.BackEnd;

/** What the part's tests share: the office login the screens read, and the requests they sent. */
public final class Office {
    private Office() {}

    /** The back-end stand-in, emptied, and the prefs that the office login (ydbg_login_bs) leaves. */
    public static void login() {
        // a phone's storage, where downloads go
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BackEnd.start();
        BackEnd.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("basicInfo", Context.MODE_PRIVATE).edit()
                .putString("fydm", "M00").putString("fyjc", "高院").putString("fymc", "高级人民法院")
                .putString("name", "张明").putString("department", "办公室").putString("deptNo", "0101")
                .putString("id", "u0001").putString("mobile", "13800000001").commit();
    }

    /** A parameter of the last request with that business code. */
    public static String sent(String busiCode, String key) {
        try {
            return new JSONObject(BackEnd.last(busiCode).parameters).optString(key, null);
        } catch (Exception e) {
            throw new AssertionError(busiCode + " not sent", e);
        }
    }

    /** A new form as its list's 新增 opens it (iscreate "1" and its spdCode), once the server has made it. */
    public static <T extends Activity> T newForm(Class<T> form, String spdCode, String moduleCode) {
        BackEnd.reply("ydbg_create_spd_xx", json("{'data':{'spdid':'','spdModel':{'spdbm':'" + spdCode + "','moduleCode':'"
                + moduleCode + "','flowCode':'" + spdCode.replace("_SPD_", "_FLOW_") + "','version':'1'}}}"));
        Intent intent = new Intent().putExtra("iscreate", "1").putExtra("spdCode", spdCode);
        T activity = Robolectric.buildActivity(form, intent).setup().get();
        Wait.until(() -> BackEnd.last("ydbg_create_spd_xx") != null);
        return activity;
    }

    /** JSON written with single quotes, for readable replies. */
    public static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    /** A reply whose "data" is a JSON text in a string, as the save codes answer. */
    public static String dataAsText(String singleQuoted) {
        return "{\"data\":" + JSONObject.quote(json(singleQuoted)) + "}";
    }

    /** Taps 确定 on the date picker that is showing; values, if given, go on its wheels first (year, month, day ...). */
    public static void confirmPicker(int... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = all(root, NumberPicker.class);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Every view of that type in a tree, in order. */
    public static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The option list that a picker's reply opened: its row at position is tapped. */
    public static void pick(int position) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.listview);
        options.performItemClick(options.getAdapter().getView(position, null, options), position, position);
    }

    /** Measures and lays out a view tree at a phone's size, so lists bind their rows. */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps the row at position of a RecyclerView (or the view of that id in it), laid out first. */
    public static void tap(RecyclerView list, int position, int id) {
        layOut(list.getRootView());
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The rows a list shows (its load-more footer left out). */
    public static int rows(ListView listView) {
        return listView.getAdapter() == null ? 0 : listView.getCount() - listView.getFooterViewsCount();
    }
}
