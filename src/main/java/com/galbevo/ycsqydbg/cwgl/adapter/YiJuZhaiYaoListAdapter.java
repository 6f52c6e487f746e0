/*
 * Lists YiJuZhaiYaoList entries in single-text rows showing each file name (getWjmc); rows are
 * inflated and recycled by ArrayAdapter.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.model.YiJuZhaiYaoList;

import java.util.List;

/**
 * 已选依据: one row per chosen basis document, showing its file name.
 */
public class YiJuZhaiYaoListAdapter extends ArrayAdapter<YiJuZhaiYaoList> {

    public YiJuZhaiYaoListAdapter(List<YiJuZhaiYaoList> list, Context context) {
        super(context, R.layout.popuwindow_clgl_select_ry_item, R.id.text, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaces the toString text that the base class wrote into R.id.text.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.text)).setText(getItem(position).getWjmc());
        return view;
    }
}
