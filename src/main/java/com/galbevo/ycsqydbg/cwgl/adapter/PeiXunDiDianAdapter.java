/*
 * Lists Pxdd places in single-text rows, showing mc. Rows are recycled by ArrayAdapter.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.model.Pxdd;

import java.util.List;

/**
 * 培训地点: one row per training place, showing its name.
 */
public class PeiXunDiDianAdapter extends ArrayAdapter<Pxdd> {

    public PeiXunDiDianAdapter(List<Pxdd> list, Context context) {
        super(context, R.layout.popuwindow_clgl_select_ry_item, R.id.text, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class first writes the item's toString, and this overwrites it with mc.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.text)).setText(getItem(position).getMc());
        return view;
    }
}
