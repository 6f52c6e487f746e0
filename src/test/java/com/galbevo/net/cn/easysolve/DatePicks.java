/*
 * Sets a date in the open date dialog. It casts the latest dialog, finds the first DatePicker and
 * the first Button in its view tree, and drives them.
 */
package com.galbevo.net.cn.easysolve;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import com.codbking.widget.DatePickDialog;

import org.robolectric.shadows.ShadowDialog;

/** Test helper: picks a date in the date dialog that is open, as a user does, and confirms it. */
final class DatePicks {
    private DatePicks() {}

    static void pick(int year, int month, int day) {
        DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The month is taken 1-based and passed to DatePicker 0-based, so month 1 becomes 0.
        find(root, DatePicker.class).updateDate(year, month - 1, day);
        // The first Button in depth-first order is the one clicked.
        find(root, Button.class).performClick();
    }

    /**
     * Depth-first, pre-order search. Returns the view itself when it matches, otherwise the first
     * match among its children in order, otherwise null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
