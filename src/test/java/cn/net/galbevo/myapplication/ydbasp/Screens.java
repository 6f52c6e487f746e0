package cn.net.galbevo.myapplication.ydbasp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galbevo.testing.Wait;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.BackEnd;

/** What the ydbasp tests share: starting a screen, reading a list's rows, tapping popups and dialogs. */
final class Screens {
    private Screens() {}

    static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the screen started, as the app would launch it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Waits until the list holds n rows and returns row i as it is drawn. */
    static View row(ListView list, int n, int i) {
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        return list.getAdapter().getView(i, null, list);
    }

    /** Every text a view shows, itself and its children. */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /** Taps row i of the list (with n rows) in the popup window shown last, once it is not {@code after}. */
    static PopupWindow tapPopup(PopupWindow after, int listId, int n, int i) {
        Wait.until(() -> latestPopup() != null && latestPopup() != after);
        PopupWindow p = latestPopup();
        tap(p.getContentView().findViewById(listId), n, i);
        return p;
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps item i (of n) of the list in the dialog shown last. */
    static void tapDialog(int n, int i) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        tap(find(d.getWindow().getDecorView(), ListView.class).get(0), n, i);
    }

    static void tap(ListView list, int n, int i) {
        View v = row(list, n, i);
        list.performItemClick(v, i, i);
    }

    static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The parameters of the last request with this business code, once it has been sent. */
    static String sent(String busiCode) {
        Wait.until(() -> BackEnd.last(busiCode) != null);
        return BackEnd.last(busiCode).parameters;
    }
}
