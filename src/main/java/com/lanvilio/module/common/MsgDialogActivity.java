/*
 * Shows the message for a business error code as an alert dialog inside a transparent, undimmed
 * activity, so the alert can be raised from any Context, including one that is not an activity.
 * start packs the code and title into the Intent, onCreateCustom styles the window, and
 * showMsgDialog reads the extras back. The activity finishes itself when the dialog is dismissed,
 * or at once for the one code that the show policy suppresses.
 */
package com.lanvilio.module.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.framework.YlCompatActivity;
import com.lanvilio.module.common.utils.ErrorUtils;
import com.lanvilio.module.common.utils.Oem;

public class MsgDialogActivity extends YlCompatActivity {

    private static final String KEY_ERROR_CODE = "ERROR_CODE";
    private static final String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";

    public static void start(Context context, int errorCode) {
        start(context, errorCode, "");
    }

    public static void start(Context context, int errorCode, String dialogTitle) {
        // A code of 0 means no error, so nothing is launched.
        if (errorCode == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, MsgDialogActivity.class);
        intent.putExtra(KEY_ERROR_CODE, errorCode);
        intent.putExtra(KEY_DIALOG_TITLE, dialogTitle);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity; REORDER_TO_FRONT
        // brings a running instance forward instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background and zero dim leave only the dialog visible over the screen
        // behind it.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setDimAmount(0.0f);
        showMsgDialog();
    }

    private void showMsgDialog() {
        // -1 is used only if the extra is missing, since start never sends 0.
        int errorCode = getIntent().getIntExtra(KEY_ERROR_CODE, -1);
        // 显示策略为0时，该错误码不弹出对话框
        if(Oem.getInstance().getShowPolicy() == 0 && errorCode == 902109){
            // Finishing before any dialog is built keeps an invisible activity from staying on
            // top.
            finish();
            return;
        }

        String dialogTitle = getIntent().getStringExtra(KEY_DIALOG_TITLE);
        new YlAlertDialog.Builder(MsgDialogActivity.this)
                .setDialogType(DialogType.TITLE_CONTENT_BOTTOM_BTN)
                .setTitle(dialogTitle)
                .setContent(ErrorUtils.getBizCodeMessage(errorCode))
                .setListener(new OnDialogClickListener.DefaultLisener() {
                    @Override
                    public void onDialogDismiss(DialogInterface dialog) {
                        // Finishing on dismiss stops the transparent activity from staying on top
                        // after the dialog closes.
                        finish();
                    }
                }).create().show();
    }

}
