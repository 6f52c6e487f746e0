/*
 * Builds a confirm dialog entirely in code: a vertical layout holding a title, a subtitle and a
 * right-aligned row of two text buttons, all spaced from one 16dp step. Each click handler reads
 * its listener only at click time, so listeners may be set before or after the dialog is shown.
 * Callers fill the subtitle and button texts through the getters, because the title is the only
 * part with a setter.
 */
package com.lanvilio.module.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.utils.DensityUtils;

/**
 * A title, a line of explanation, and two buttons: left cancels, right confirms. A listener that
 * returns true closes the dialog.
 */
public class ComConfirmDialog extends Dialog {
    private final TextView mTvTitle;
    private final TextView mTvSubTitle;
    private final TextView mTvLeft;
    private final TextView mTvRight;
    private ConfirmListener mConfirmListener;
    private CancelListener mCancelListener;

    public ComConfirmDialog(Activity activity) {
        super(activity);
        // All spacing comes from this one value: the subtitle gets half of it above and all of it
        // below, and each button gets half of it top and bottom. For example, if pad comes out as
        // 32 px, the button text sits 16 px from its top and bottom edges.
        int pad = DensityUtils.dp2px(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mTvTitle = new TextView(activity);
        mTvTitle.setTextSize(17);
        mTvSubTitle = new TextView(activity);
        mTvSubTitle.setPadding(0, pad / 2, 0, pad);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        mTvLeft = new TextView(activity);
        mTvRight = new TextView(activity);
        mTvLeft.setPadding(pad, pad / 2, pad, pad / 2);
        mTvRight.setPadding(pad, pad / 2, pad, pad / 2);
        buttons.addView(mTvLeft);
        buttons.addView(mTvRight);
        root.addView(mTvTitle);
        root.addView(mTvSubTitle);
        root.addView(buttons);
        setContentView(root);
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no cancel listener, the left button always closes the dialog. With one, the
                // dialog stays open whenever onCancel returns false.
                if (mCancelListener == null || mCancelListener.onCancel()) {
                    dismiss();
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button follows the same rule. It passes the dialog itself, so the
                // listener can read its views or dismiss it later.
                if (mConfirmListener == null || mConfirmListener.onConfirm(ComConfirmDialog.this)) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Only this int overload writes to the custom title view; setTitle(CharSequence) is not
     * overridden here.
     */
    @Override
    public void setTitle(int titleId) {
        mTvTitle.setText(titleId);
    }

    public TextView getTvSubTitle() {
        return mTvSubTitle;
    }

    public TextView getTvLeft() {
        return mTvLeft;
    }

    public TextView getTvRight() {
        return mTvRight;
    }

    public void setConfirmListener(ConfirmListener listener) {
        mConfirmListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        mCancelListener = listener;
    }

    public interface ConfirmListener {
        boolean onConfirm(ComConfirmDialog dialog);
    }

    public interface CancelListener {
        boolean onCancel();
    }
}
