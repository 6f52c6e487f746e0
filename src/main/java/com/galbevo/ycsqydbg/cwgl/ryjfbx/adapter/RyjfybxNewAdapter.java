/*
 * A read-only list adapter that shows, for each budget item, its subject, item name, budget,
 * claimed amount and approved amount. Rows are recycled through a Holder kept in the view tag.
 * Unlike the editable adapter, no watcher is attached, so the list items are never changed here.
 */
package com.galbevo.ycsqydbg.cwgl.ryjfbx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.List;

public class RyjfybxNewAdapter extends BaseAdapter {
    public Context context;
    public List<WorkSwXxModle.ListKm> list;
    private String type = "0";

    public RyjfybxNewAdapter(Context context,
                         List<WorkSwXxModle.ListKm> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=null;
        Holder holder = null;
        // A view is inflated and its five text views are looked up only when no recycled view is
        // given. Otherwise the Holder comes back from the tag.
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.ryjfbx_item, null);
            holder.tvKmmc=view.findViewById(R.id.tvKmmc);
            holder.tvNrms=view.findViewById(R.id.tvNrms);
            holder.tvYsed=view.findViewById(R.id.tvYsed);
            holder.tvBcbxed=view.findViewById(R.id.tvBcbxed);
            holder.tvHeZhunJinE=view.findViewById(R.id.tvHeZhunJinE);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        // All five fields are set again on every bind, so a recycled row never shows the previous
        // item's values. A null value shows as empty text.
        holder.tvKmmc.setText(list.get(position).getKmmc());
        holder.tvNrms.setText(list.get(position).getYsxmmc());
        holder.tvYsed.setText(list.get(position).getBcysje());
        holder.tvBcbxed.setText(list.get(position).getBcbxje());
        holder.tvHeZhunJinE.setText(list.get(position).getHzje());


        return view;
    }

    /**
     * getView assigns only the five tv fields.
     */
    class Holder {
        TextView bmmc;
        TextView title;
        TextView createUserName;
        TextView nodeName;
        TextView wh;
        TextView titlesj;
        TextView jssj;
        TextView tvKmmc;
        TextView tvNrms;
        TextView tvYsed;
        TextView tvBcbxed;
        TextView tvHeZhunJinE;

    }
}
