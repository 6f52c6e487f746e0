/*
 * Binds a list of Ysp records to list rows built from item_ysp_ydba, with the same view-holder
 * pattern as YqsAdapter. A row view is inflated only when none is recycled, and its four text
 * views are cached in a Holder kept as the view tag. Every getView call rewrites them from the
 * record at that position. The list is kept by reference, so count and contents are read live.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Ysp;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class YspAdapter extends BaseAdapter {
    private List<Ysp> list;
    private Context context;

    public YspAdapter(Context context,List<Ysp> list) {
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
        // Position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ysp_ydba, null);
            holder.tvBt=(TextView)convertView.findViewById(R.id.tvBt);
            holder.tvJd=(TextView)convertView.findViewById(R.id.tvJd);
            holder.tvSpr=(TextView)convertView.findViewById(R.id.tvSpr);
            holder.tvSprq=(TextView)convertView.findViewById(R.id.tvSprq);
            convertView.setTag(holder);
        } else {
            // Reading the tag back skips repeated findViewById calls. It relies on every row
            // having been created by the branch above.
            holder = (Holder) convertView.getTag();
        }

        holder.tvBt.setText(list.get(position).getBt());
        holder.tvJd.setText(list.get(position).getNodename());
        holder.tvSpr.setText(list.get(position).getSqrmc());
        holder.tvSprq.setText(list.get(position).getSqrq());

        return convertView;
    }

    class Holder {
        private TextView tvBt;
        private TextView tvJd;
        private TextView tvSpr;
        private TextView tvSprq;
    }

}
