/*
 * Binds a list of Yqs records to list rows, one row per record, each showing four text fields.
 * getView inflates the item layout only when no recycled row is passed in. It then caches the
 * row's TextViews in a Holder stored as the view's tag and refills them from the record at the
 * given position.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Yqs;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class CqwjAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, not copied, so later getCount and getView calls read
     * whatever it holds at that moment.
     */
    private List<Yqs> list;
    private Context context;
    public CqwjAdapter(Context context, List<Yqs> list) {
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
        // The position doubles as the id, so ids shift when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_cqwj_ydba, null);

            holder.tvAh = (TextView) convertView.findViewById(R.id.tvAh);
            holder.tvAy = (TextView) convertView.findViewById(R.id.tvAy);
            holder.tvYg = (TextView) convertView.findViewById(R.id.tvYg);
            holder.tvBg = (TextView) convertView.findViewById(R.id.tvBg);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries the Holder set when it was inflated, so no view
            // lookup is repeated.
            holder = (Holder) convertView.getTag();
        }

        holder.tvAh.setText(list.get(position).getAhqc());
        holder.tvAy.setText(list.get(position).getLaaymc());
        holder.tvYg.setText(list.get(position).getDyyg());

        // Long text is shortened to its first 15 characters followed by "等"
        String bg = list.get(position).getDybg();
        // getDybg must not return null here. Only strings longer than 20 characters are cut: a
        // 21-character value shows as 15 characters plus "等", while a 20-character value is shown
        // whole.
        if (bg.length()>20){
            String s = bg.substring(0,15);
            s = s+"等";
            holder.tvBg.setText(s);
        }else {
            holder.tvBg.setText(bg);
        }

        return convertView;
    }

    class Holder {
        private TextView tvAh;
        private TextView tvAy;
        private TextView tvLarq;
        private TextView tvJafs;
        private TextView tvYg;
        private TextView tvBg;
        private TextView tvJarq;
    }
}
