/*
 * Shows one row per basis document, with the file name in a text view and the basis name on a
 * checkbox. A check change is passed to the registered OnclickItem as (R.id.checkBox, position).
 * The receiver must look up or toggle the item itself, since the new checked value is not passed
 * on.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.model.YiJuZhaiYao;

import java.util.List;

/**
 * 依据摘要: a checkbox row per basis document; ticking or unticking a row reports (R.id.checkBox, position).
 */
public class YiJuZhaiYaoAdapter extends ArrayAdapter<YiJuZhaiYao.RowsBean> {
    /**
     * Null until setOnclikItemAdapter is called; changes are dropped while it is null.
     */
    private OnclickItem onclikItemAdapte;

    public YiJuZhaiYaoAdapter(List<YiJuZhaiYao.RowsBean> list, Context context) {
        super(context, R.layout.item_yijuzhaiyao, R.id.tvYiJuZhaiYao, list);
    }

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a fresh row whose checked state comes only
        // from the layout; nothing here sets it from the item.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_yijuzhaiyao, null);
        ((TextView) view.findViewById(R.id.tvYiJuZhaiYao)).setText(getItem(position).getWjmc());
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        checkBox.setText(getItem(position).getMc());
        // Set after the text, so filling the row never fires it; only a user toggle (or a later
        // setChecked) does.
        checkBox.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (onclikItemAdapte != null) {
                onclikItemAdapte.onclick(R.id.checkBox, position);
            }
        });
        return view;
    }

    /**
     * viewId is always R.id.checkBox from this adapter.
     */
    public interface OnclickItem {
        void onclick(int viewId, int position);
    }
}
