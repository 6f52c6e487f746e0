/*
 * Modal dialog in the dialog_mdd layout whose add button calls OnClickBottomListener.onAddClick
 * when a listener is set. The setter returns the dialog so calls can be chained, as in new
 * SelecteDialog(ctx).setOnClickBottomListener(l).show().
 */
package com.galbevo.ycsqydbg.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ycsqydbg.R;

public class SelecteDialog extends Dialog {
    private RecyclerView lvAddress;
    private Button btnAddAddress;

    public SelecteDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public OnClickBottomListener onClickBottomListener;

    public SelecteDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mdd);
        setCanceledOnTouchOutside(false);
        // initView must come before initEvent, which attaches the click handler to btnAddAddress.
        initView();
        initEvent();

    }

    private void initEvent() {
        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing; this check also covers a listener that
                // was cleared by passing null.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onAddClick();
                }
            }
        });
    }

    private void initView() {
        btnAddAddress = (Button) findViewById(R.id.btnAddAddress);
        lvAddress = (RecyclerView) findViewById(R.id.lvAddrss);
    }


    public interface OnClickBottomListener {
        void onAddClick();
    }
}
