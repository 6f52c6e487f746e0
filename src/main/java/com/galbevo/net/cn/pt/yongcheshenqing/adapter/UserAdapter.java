/*
 * Feeds a list of YongChenUser records to an Android list view, one row per user, inflated from
 * item_user and showing the username. The adapter keeps the caller's own list, which getCount,
 * getItem and getView all read by position. Recycled rows keep their Holder in the view tag, so
 * the tv_court lookup in item_user runs once per inflated row rather than on every bind.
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
import com.galbevo.ydbgoutline.model.YongChenUser;

import java.util.List;

public class UserAdapter extends BaseAdapter {

    private List<YongChenUser> list;
    private Context context;

    public UserAdapter(Context context, List<YongChenUser> list) {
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
        // The position is also the row id, so an id follows the slot, not the user, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (null == convertView) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user, null);
            holder.tvCourt = (TextView) convertView.findViewById(R.id.tv_court);
            holder.llCourt = (LinearLayout) convertView.findViewById(R.id.ll_select_court);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        YongChenUser court = list.get(position);
        // The holder field keeps its tvCourt name, but here it shows the user's username.
        holder.tvCourt.setText(court.getUsername());

        return convertView;
    }

    class Holder {

        private TextView tvCourt;

        private LinearLayout llCourt;
    }
}
