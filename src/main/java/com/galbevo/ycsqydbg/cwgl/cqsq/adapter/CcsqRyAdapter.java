/*
 * Shows the people in listCcsq as rows with their values and a delete control, and reports taps to
 * an outside callback. getView builds a new row on every call rather than reusing one. Taps on the
 * name or delete view both go through one listener. That listener passes the tapped view's id and
 * the row position, and the receiver decides what to do, for example removing the entry and
 * refreshing.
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
 * 出差人员信息的适配器
 */

public class CcsqRyAdapter extends BaseAdapter {

    public Context context;
    public List<WorkSwXxModle.ListSqxx> listCcsq;
    /**
     * The callback stays null until setOnclikItemAdapter is called, and taps are ignored until
     * then.
     */
    public OnclickItem onclikItemAdapte;

    public void setOnclikItemAdapter(OnclickItem onclickItem) {
        this.onclikItemAdapte = onclickItem;
    }

    public CcsqRyAdapter(Context context, List<WorkSwXxModle.ListSqxx> listCcsq) {
        this.context = context;
        this.listCcsq = listCcsq;
    }

    public interface OnclickItem {
        /**
         * id is the resource id of the tapped view, either tvXm or tvDelete, so the receiver can
         * tell a name tap from a delete tap.
         */
        void onclick(int id, int position);
    }

    @Override
    public int getCount() {
        return listCcsq.size();

    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, boxed as an Integer, not the list entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        holder = new Holder();

        // convertView is ignored, so a new row and Holder are made on every call and the stored
        // tag is never read back.
        convertView = LayoutInflater.from(context).inflate(R.layout.activity_add_person_baseic_info_detail, null);
        holder.tvXm = (TextView) convertView.findViewById(R.id.tvXm);
        holder.tvSfzhm = (TextView) convertView.findViewById(R.id.tvSfzhm);
        holder.tvSsbm = (TextView) convertView.findViewById(R.id.tvSsbm);
        holder.tvJb = (TextView) convertView.findViewById(R.id.tvJb);
        holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
        convertView.setTag(holder);

        holder.tvXm.setText(listCcsq.get(position).getRymc());
        holder.tvSfzhm.setText(listCcsq.get(position).getSfzhm());
        holder.tvSsbm.setText(listCcsq.get(position).getBmmc());
        holder.tvJb.setText(listCcsq.get(position).getJbmc());

        View.OnClickListener clickListener = v -> {
            if (onclikItemAdapte != null) {
                onclikItemAdapte.onclick(v.getId(), position);
            }
        };

        // With a single entry, delete is made INVISIBLE, which keeps its space, so the last person
        // offers no delete tap. With two entries, both rows show delete; once one is removed and
        // the list refreshed, the remaining row hides it.
        if (listCcsq.size() == 1) {
            holder.tvDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        holder.tvXm.setOnClickListener(clickListener);
        holder.tvDelete.setOnClickListener(clickListener);
        return convertView;
    }
}
