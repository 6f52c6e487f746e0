/*
 * Binds AddressBean items into a quick-adapter list, showing each item's label and wiring only the
 * delete view to report clicks. The listener set through setOnClikItemAdapter receives the clicked
 * view's id and the row position, so a caller can remove that entry from its own list.
 */
package com.galbevo.ycsqydbg.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.AddressBean;

import java.util.List;

public class AddressSelectAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * Nullable callback; clicks on the delete view are dropped while it is unset.
     */
    private OnclickItem onclikItemAdapte;

    public void setOnClikItemAdapter(OnclickItem onClickItemAdapter) {
        this.onclikItemAdapte = onClickItemAdapter;
    }


    public AddressSelectAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.text, item.getLabel());
        // Read once at bind time; the click reports this value, not the position at the moment of
        // the click.
        int position = helper.getAdapterPosition();
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclikItemAdapte != null) {
                    onclikItemAdapte.onclick(v.getId(), position);
                }
            }
        };
        helper.setOnClickListener(R.id.delete, onClickListener);
    }

    public interface OnclickItem {
        public void onclick(int id, int position);
    }




}
