/*
 * Shows a list of AddressBean entries by writing each item's label into the row's textview, with
 * no click handling or selection state; the row layout comes from the caller through the
 * constructor.
 */
package com.galbevo.ycsqydbg.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.AddressBean;

import java.util.List;

public class AreaAdapter  extends BaseQuickAdapter<AddressBean, BaseViewHolder>{



    public AreaAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.textview, item.getLabel());
    }

}
