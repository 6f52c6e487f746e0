/*
 * Feeds a list of Court objects to a ListView, one item_court row per entry showing the name from
 * getcDmms. It holds the caller's list itself, so later changes show after the adapter is
 * notified.
 */
package com.galbevo.net.cn.pt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.model.Court;

import java.util.List;

/**
 * 法院列表: 每行一个 item_court, 显示法院名称(cDmms)
 */
public class CourtAdapter extends BaseAdapter {

    private List<Court> list;
    private Context context;

    public CourtAdapter(Context context, List<Court> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced.
        if (convertView == null) {
            // Inflating with a null parent drops the layout params of item_court's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_court, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_court)).setText(list.get(position).getcDmms());
        return convertView;
    }
}
