/*
 * Shows a modal dialog with a single confirm button and passes that button's click to the listener
 * given to setOnClickBottomListener. The setter returns the dialog so it can be chained after the
 * constructor. If no listener is set, the click does nothing.
 */
package com.galbevo.ycsqydbg.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galbevo.ycsqydbg.R;

public class UpdatePasswordDialog extends Dialog {

    public OnClickBottomListener onClickBottomListener;

    private Button btnConfirm;
    private Context context;

    public interface OnClickBottomListener {
        public void onUpdateClick();
    }

    public UpdatePasswordDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public UpdatePasswordDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_update_password);
        // Only outside touches are ignored. The dialog stays cancelable, so the back key still
        // closes it.
        setCanceledOnTouchOutside(false);

        initView();
        // initEvent must run after initView because it attaches to the button that initView looks
        // up.
        initEvent();
    }

    private void initView() {
        btnConfirm = (Button) findViewById(R.id.btnConfirm);
    }

    private void initEvent() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onClickBottomListener) {
                    onClickBottomListener.onUpdateClick();
                }
            }
        });
    }
}
