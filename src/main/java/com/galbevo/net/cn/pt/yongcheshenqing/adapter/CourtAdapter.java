/*
 * Feeds a list of Court records to an Android list view, one row per court, inflated from
 * item_court and showing the court's standard name. The adapter keeps the caller's own list, so
 * getCount, getItem and getView all index into the same entries. Rows are recycled: a newly
 * inflated row gets a Holder stored as its tag, and a reused row gets that Holder back before its
 * text is set.
 */
package com.galbevo.net.cn.pt.yongcheshenqing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.yongcheshenqing.model.Court;

import java.util.List;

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
        // The position is also the row id, so an id follows the slot, not the court, if the list
        // is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_court, null);
            holder.tvCourt = (TextView) convertView.findViewById(R.id.tv_court);
            holder.llCourt = (LinearLayout) convertView.findViewById(R.id.ll_select_court);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The row shows only courtStdName; if it is null the TextView is simply left empty.
        Court court = list.get(position);
        holder.tvCourt.setText(court.getCourtStdName());

        return convertView;
    }

    class Holder {

        private TextView tvCourt;

        private LinearLayout llCourt;
    }
}
