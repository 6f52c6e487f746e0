/*
 * Lists SpdSpyjSxqModle items in single-text rows; each row shows the item's text field instead of
 * its toString.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;

import java.util.List;

/**
 * 选项列表: one row per option, showing its text.
 */
public class ClglSelectClRyAdapter extends ArrayAdapter<SpdSpyjSxqModle> {

    public ClglSelectClRyAdapter(List<SpdSpyjSxqModle> list, Context context) {
        // The layout and text id let the base class inflate and recycle rows itself.
        super(context, R.layout.popuwindow_clgl_select_ry_item, R.id.text, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class fills R.id.text with the item's toString, and the next line replaces it.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.text)).setText(getItem(position).getText());
        return view;
    }
}
