/*
 * Binds a list of WorkSwXxModle.ListKm rows to the ccbx1_item layout, showing four text fields per
 * row. Views are recycled through a Holder kept in each row's tag. A tap on the first field is
 * passed to an OnclickItem callback together with the tapped view's id and the row position.
 */
package com.galbevo.ycsqydbg.cwgl.ccbx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.List;

public class Ccbx1Adapter extends BaseAdapter {
    public Context context;
    public List<WorkSwXxModle.ListKm> list;

    public Ccbx1Adapter(Context context, List<WorkSwXxModle.ListKm> list) {
        this.context = context;

        this.list = list;
    }

    /**
     * Callback for row taps: what receives the id of the tapped view and position receives the row
     * index.
     */
    public interface OnclickItem {
        public void onclick(int what, int position);
    }

    public OnclickItem onclickItem;

    public void setOnclickItem(OnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder = null;

        // A layout is inflated only when there is no recycled view; the holder stored in the tag
        // spares later binds the findViewById lookups.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.ccbx1_item, null);


            holder.tvKmmc = (TextView) convertView.findViewById(R.id.tvKmmc);
            holder.tvNrms = (TextView) convertView.findViewById(R.id.tvNrms);
            holder.tvYsed = (TextView) convertView.findViewById(R.id.tvYsed);
            holder.tvBcbxed = (TextView) convertView.findViewById(R.id.tvBcbxed);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvKmmc.setText(list.get(position).getKmmc());
        holder.tvNrms.setText(list.get(position).getYsxmmc());
        holder.tvYsed.setText(list.get(position).getBcysje());
        holder.tvBcbxed.setText(list.get(position).getBcbxje());

        // The listener is set again on every bind so that its captured position matches the row
        // after the view is recycled.
        holder.tvKmmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnclickItem must have been called before a tap reaches this line.
                onclickItem.onclick(v.getId(), position);
            }
        });

        return convertView;
    }

    class Holder {
        TextView title;
        TextView wh;
        TextView titlesj;
        TextView tvKmmc;
        TextView tvNrms;
        TextView tvYsed;
        TextView tvBcbxed;
        TextView bmmc;
        TextView nodeName;
        TextView createUserName;
        TextView jssj;
    }

    private String type = "0";

    public void setType(String type) {
        this.type = type;
    }


}
