package com.lanvilio.base.dialog;

import android.content.DialogInterface;

/**
 * What happens to an alert: its button is pressed, and it goes away.
 */
public interface OnDialogClickListener {
    void onConfirm(DialogInterface dialog);

    void onDialogDismiss(DialogInterface dialog);

    class DefaultLisener implements OnDialogClickListener {
        @Override
        public void onConfirm(DialogInterface dialog) {
        }

        @Override
        public void onDialogDismiss(DialogInterface dialog) {
        }
    }
}
