/*
 * Dialog that lists the caller's addresses in a vertical RecyclerView, lets rows be deleted, and
 * passes its add and confirm buttons on to an OnClickBottomListener. onCreate inflates the layout
 * and runs initView. initView binds the views, switches between the list and an empty placeholder,
 * installs the adapter, and wires the buttons last through initEvent. The address list passed in
 * is shared: an item delete removes the entry from it directly, then notifyDataSetChanged
 * refreshes both the placeholder state and the adapter.
 */
package com.galbevo.ycsqydbg.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.AddressSelectAdapter;
import com.galbevo.ycsqydbg.model.AddressBean;

import java.util.List;

public class SelectedDialog extends Dialog{


    private Context context;

    private Button btnConfirm,btnAddAddress;

    private RecyclerView lvAddress;

    private LinearLayout llNoAddress;

    private List<AddressBean> addressBeans;

    /**
     * May stay null; both button handlers skip the call in that case.
     */
    public OnClickBottomListener onClickBottomListener;

    /**
     * Returns this so the listener can be chained onto the constructor call.
     */
    public SelectedDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * The list is kept by reference, so deletes made in the dialog also shrink the caller's list.
     */
    public SelectedDialog(Context context,List<AddressBean> addressBeans) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.addressBeans = addressBeans;
    }

    AddressSelectAdapter addressSelectAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mdd);
        // Touching outside the dialog does not close it.
        this.setCanceledOnTouchOutside(false);
        initView();
    }

    private void initEvent(){

        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onAddClick();
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onConfirmClick();
                }
            }
        });
    }

    private void initView(){

        btnAddAddress = findViewById(R.id.btnAddAddress);

        btnConfirm = findViewById(R.id.btnConfirmAddress);

        lvAddress = (RecyclerView)findViewById(R.id.lvAddrss);

        llNoAddress = findViewById(R.id.llNoAddress);

        addressSelectAdapter = new  AddressSelectAdapter(R.layout.adapter_address_select, addressBeans);

        // An empty list shows the placeholder and hides the RecyclerView; any other size does the
        // reverse. The same check runs again in notifyDataSetChanged after each delete.
        if (addressBeans.size() == 0){
            llNoAddress.setVisibility(View.VISIBLE);
            lvAddress.setVisibility(View.GONE);
        }else {
            llNoAddress.setVisibility(View.GONE);
            lvAddress.setVisibility(View.VISIBLE);
        }


        LinearLayoutManager layoutManager=new LinearLayoutManager(context);

        layoutManager.setOrientation(RecyclerView.VERTICAL);

        lvAddress.setLayoutManager(layoutManager);

        lvAddress.setAdapter(addressSelectAdapter);


        addressSelectAdapter.setOnClikItemAdapter(new AddressSelectAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int position) {
                // Only taps on the delete view act. The row's position is removed from the shared
                // list, so deleting the last row (size 1 to 0) switches the dialog to the
                // placeholder.
                if(id==R.id.delete){
                    addressBeans.remove(position);
                    notifyDataSetChanged();
                }

            }
        });

        initEvent();

    }

    /**
     * Uses the views found in onCreate, so call it only after the dialog has been created. It
     * repeats the empty check and then redraws every row.
     */
    public void notifyDataSetChanged(){
        if (addressBeans.size() == 0){
            llNoAddress.setVisibility(View.VISIBLE);
            lvAddress.setVisibility(View.GONE);
        }else {
            llNoAddress.setVisibility(View.GONE);
            lvAddress.setVisibility(View.VISIBLE);
        }

        addressSelectAdapter.notifyDataSetChanged();
    }

    public  interface  OnClickBottomListener {
        public void  onAddClick();

        public  void onConfirmClick();

    }

}
