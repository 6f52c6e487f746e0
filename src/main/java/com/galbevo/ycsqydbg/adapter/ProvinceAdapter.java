/*
 * Lists address labels and shows the check view only on the row whose adapter position equals the
 * stored selection index.
 */
package com.galbevo.ycsqydbg.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.AddressBean;

import java.util.List;

public class ProvinceAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    //选中的标签
    private int selectPositon;

    public ProvinceAdapter(int layoutResId, @Nullable List<AddressBean> data, int position) {
        super(layoutResId, data);
        selectPositon = position;

    }

    /**
     * Stores the index only; rows keep their current check state until the adapter is notified to
     * rebind.
     */
    public void setSelectPositon(int position) {
        this.selectPositon = position;

    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.textview, item.getLabel());
        int adapterPosition = helper.getAdapterPosition();
        // With selection 2, row 2 shows R.id.check and the others hide it, which also clears marks
        // left on reused holders.
        if (selectPositon == adapterPosition) {
            helper.getView(R.id.check).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.check).setVisibility(View.GONE);
        }

    }
}
