/*
 * Shows Dsp records as rows with three text fields: getBt goes into tvTitle, getSqrmc into tvSqr
 * and getSqrq into tvSqrq. A row is inflated only when none is recycled, and its TextViews are
 * cached in a Holder set as the view's tag. Every getView call refills them from the record at
 * that position.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Dsp;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class DspAdapter extends BaseAdapter {

    /**
     * Held by reference, so later getCount and getView calls read the caller's current list.
     */
    private List<Dsp> list;
    private Context context;
    public DspAdapter(Context context, List<Dsp> list) {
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
        // The position is the id, so an id does not stay with its record when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_dsp_ydba, null);

            holder.tvBt = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvSqr = (TextView) convertView.findViewById(R.id.tvSqr);
            holder.tvSqrq = (TextView) convertView.findViewById(R.id.tvSqrq);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvBt.setText(list.get(position).getBt());
        holder.tvSqr.setText(list.get(position).getSqrmc());
        holder.tvSqrq.setText(list.get(position).getSqrq());

        return convertView;
    }

    class Holder {
        private TextView tvBt;
        private TextView tvSqr;
        private TextView tvSqrq;
        private TextView tvDsp;
    }
}
