/*
 * Shows material directories as simple text rows. ArrayAdapter with simple_list_item_1 shows each
 * item's toString.
 */
package com.galbevo.net.cn.ys.wsla.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.galbevo.net.cn.ys.model.Clsc;

import java.util.List;

/**
 * 材料目录的列表：每行显示目录标题（Clsc.toString 即 bt）。
 */
public class ClscListAdapter extends ArrayAdapter<Clsc> {

    /**
     * The adapter holds the given list, so changes to it appear after notifyDataSetChanged.
     */
    public ClscListAdapter(List<Clsc> list, Context context) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
