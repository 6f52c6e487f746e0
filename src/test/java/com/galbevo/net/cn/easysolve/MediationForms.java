/*
 * Fills a mediation form through its popups in a fixed order: dispute type, then description, then
 * request. The description and request are each saved with tvSave before the next row is tapped.
 * Every step reads the most recent popup window, so each popup must be opened just before it is
 * used.
 */
package com.galbevo.net.cn.easysolve;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galbevo.testing.Wait;

import org.robolectric.RuntimeEnvironment;

/** Test helper: fills a mediation form's dispute type (the first one listed), description and request. */
final class MediationForms {
    private MediationForms() {}

    static void fill(Activity host, String jfms, String sqsx) {
        host.findViewById(R.id.llJflx).performClick();
        ListView types = popup().findViewById(R.id.lvJflx);
        // Waits for the type list to load exactly one entry before picking index 0; any other
        // count keeps waiting.
        Wait.until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 1);
        shadowOf(types).performItemClick(0);
        host.findViewById(R.id.llJfms).performClick();
        ((EditText) popup().findViewById(R.id.etJfms)).setText(jfms);
        popup().findViewById(R.id.tvSave).performClick();
        host.findViewById(R.id.llSqsx).performClick();
        ((EditText) popup().findViewById(R.id.etSqsx)).setText(sqsx);
        popup().findViewById(R.id.tvSave).performClick();
    }

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
