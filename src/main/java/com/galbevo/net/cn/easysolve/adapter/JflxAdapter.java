/*
 * Shows each Area's dmms text in a one-field jflx_item row. Recycled rows reuse their cached text
 * view through a ViewHodler tag instead of searching the layout again.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Area;

import java.util.List;

public class JflxAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list itself; getCount and getView read it on each call, so its current
     * contents are what the widget shows after a refresh.
     */
    private List<Area> list;

    public JflxAdapter(List<Area> list, Context context) {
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
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.jflx_item, null);
            hodler.tvJflx = convertView.findViewById(R.id.tvJflx);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        hodler.tvJflx.setText(list.get(position).getDmms());
        return convertView;
    }

    class ViewHodler {

        public TextView tvJflx;

    }
}
