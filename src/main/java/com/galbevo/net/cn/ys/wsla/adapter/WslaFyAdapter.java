/*
 * Lists courts to choose from as simple text rows. ArrayAdapter with simple_list_item_1 shows each
 * BmFy's toString.
 */
package com.galbevo.net.cn.ys.wsla.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.galbevo.net.cn.ys.model.BmFy;

import java.util.List;

/**
 * 选择法院的列表：每行显示法院名称（BmFy.toString 即 dmms）。
 */
public class WslaFyAdapter extends ArrayAdapter<BmFy> {

    /**
     * The adapter holds the given list, so updates appear after notifyDataSetChanged.
     */
    public WslaFyAdapter(List<BmFy> list, Context context) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
