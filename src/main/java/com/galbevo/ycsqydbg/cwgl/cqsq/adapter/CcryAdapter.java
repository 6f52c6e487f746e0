/*
 * Shows each entry of the list as one row inflated from ccry_item, with four text views filled
 * from the entry's getRymc, getBmmc, getJbmc and getSfzhm values. getView reuses recycled rows:
 * the first time a row is built, its views are found once and kept in a Holder stored as the row's
 * tag. Later calls read that tag back instead of searching the layout again.
 */
package com.galbevo.ycsqydbg.cwgl.cqsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.List;

/**
 * 人员信息列表的适配器
 */
public class CcryAdapter extends BaseAdapter {
    public Context context;
    /**
     * The constructor keeps this reference as given, and getCount and getView read it directly, so
     * changes to the list appear after notifyDataSetChanged.
     */
    public List<WorkSwXxModle.ListSqxx> list;
    private String type = "0";

    public CcryAdapter(Context context, List<WorkSwXxModle.ListSqxx> list) {
        this.context = context;
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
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
        // The position is used as the id, so an id follows the slot, not the entry, if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no recycled row exists yet, so the layout is inflated and its
        // views are cached in the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ccry_item, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvSsbm = (TextView) convertView.findViewById(R.id.tvSsbm);
            holder.tvJb = (TextView) convertView.findViewById(R.id.tvJb);
            holder.tvSfzhm = (TextView) convertView.findViewById(R.id.tvSfzhm);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        // All four fields are set on every call, because a recycled row still shows the values of
        // the entry it last displayed.
        holder.tvName.setText(list.get(position).getRymc());
        holder.tvSsbm.setText(list.get(position).getBmmc());
        holder.tvJb.setText(list.get(position).getJbmc());
        holder.tvSfzhm.setText(list.get(position).getSfzhm());
        return convertView;
    }

    class Holder {
        TextView title;
        TextView bmmc;
        TextView createUserName;
        TextView nodeName;
        TextView wh;
        TextView titlesj;
        TextView jssj;
        TextView tvName;
        TextView tvSsbm;
        TextView tvJb;
        TextView tvSfzhm;
    }
}
