/*
 * Static helpers that build and show a loading dialog with a message, and later dismiss it. The
 * caller keeps the returned Dialog and passes it to closeDialog.
 */
package com.elroren.excutecase.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elroren.excutecase.R;

/**
 * 加载中对话框: createLoadingDialog 显示带提示文字的转圈对话框, closeDialog 关闭它.
 */
public class WeiboDialogUtils {

    public static Dialog createLoadingDialog(Context context, String msg) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) v.findViewById(R.id.tipTextView)).setText(msg);
        Dialog loadingDialog = new Dialog(context);
        // The back key cancels the dialog, but a touch outside it does not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(v);
        loadingDialog.show();
        return loadingDialog;
    }

    public static void closeDialog(Dialog mDialogUtils) {
        // A null dialog or one that is no longer showing is ignored, so calling this twice does
        // nothing extra.
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }
}
