/*
 * Lists AddressBean labels and shows the check view only on the row whose adapter position equals
 * the stored selection index.
 */
package com.galbevo.ycsqydbg.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.AddressBean;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * Selection index in adapter positions; a value outside 0 to count minus one marks no row.
     * setSelectPositon does not redraw rows itself, so the caller must notify the adapter before
     * the check mark moves.
     */
    private int selectPositon;

    public CityAdapter(int layoutResId, @Nullable List<AddressBean> data, int selectPositon) {
        super(layoutResId, data);
        this.selectPositon  = selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.textview, item.getLabel());
        int position = helper.getAdapterPosition();

        if (selectPositon == position) {
            helper.getView(R.id.check).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.check).setVisibility(View.GONE);
        }

    }

}
