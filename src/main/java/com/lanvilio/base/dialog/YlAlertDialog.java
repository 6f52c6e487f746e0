/*
 * Builds an android AlertDialog from settings collected on a Builder: always the message and an OK
 * button, and the title only when it is non-empty. The Builder's listener is wired to two places:
 * OK calls onConfirm, and a dismiss listener set on the built dialog calls onDialogDismiss, so
 * pressing OK reports onConfirm and then, as the dialog closes, onDialogDismiss.
 */
package com.lanvilio.base.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The SDK's alert: a title (when there is one), the message, and an OK button.
 */
public class YlAlertDialog {

    public static class Builder {
        private final Context mContext;
        private DialogType mDialogType = DialogType.TITLE_CONTENT_BOTTOM_BTN;
        private String mTitle;
        private String mContent;
        /**
         * Starts as a no-op listener, so a dialog built without setListener still has something to
         * call.
         */
        private OnDialogClickListener mListener = new OnDialogClickListener.DefaultLisener();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setDialogType(DialogType dialogType) {
            mDialogType = dialogType;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setListener(OnDialogClickListener listener) {
            mListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage(mContent)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mListener.onConfirm(dialog);
                        }
                    });
            // A null or empty title is left unset rather than set to an empty string.
            if (!TextUtils.isEmpty(mTitle)) {
                builder.setTitle(mTitle);
            }
            AlertDialog dialog = builder.create();
            // Set on the built dialog because a dismiss comes for each way it closes, whether by
            // OK, back or a cancel.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mListener.onDialogDismiss(dialog);
                }
            });
            return dialog;
        }
    }
}
