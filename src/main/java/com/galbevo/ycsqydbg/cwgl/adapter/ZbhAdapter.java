/*
 * Read-only rows for budget-indicator items, showing subject, item name and amount in three text
 * views. Rows are inflated and recycled by ArrayAdapter.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.List;

/**
 * 指标 rows, read only: subject, item and amount of each split row.
 */
public class ZbhAdapter extends ArrayAdapter<WorkSwXxModle.ListZb> {

    public ZbhAdapter(Context context, List<WorkSwXxModle.ListZb> list) {
        // The base class inflates ryjfys_item and writes the item's toString into tvKmmc.
        super(context, R.layout.ryjfys_item, R.id.tvKmmc, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All three fields are set on every call, so a recycled row never keeps an earlier item's
        // text.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.tvKmmc)).setText(getItem(position).getKmmc());
        ((TextView) view.findViewById(R.id.tvNrms)).setText(getItem(position).getYsxmmc());
        ((TextView) view.findViewById(R.id.tvYsed)).setText(getItem(position).getBcysje());
        return view;
    }
}
