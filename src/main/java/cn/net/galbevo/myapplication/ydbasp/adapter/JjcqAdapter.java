/*
 * Shows Yqs records as list rows with case number, cause, plaintiff and defendant. Rows are
 * recycled through a Holder kept in the view's tag, and long defendant text is shortened before
 * display.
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

public class JjcqAdapter extends BaseAdapter {

    private List<Yqs> list;
    private Context context;

    public JjcqAdapter(Context context, List<Yqs> list) {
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
        // The position serves as id, so ids follow places in the list, not items.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;

        // Inflating and finding views happens only for a new row; reused rows take their Holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_cqwj_ydba, null);
            holder = new Holder();

            holder.tvAh = (TextView) convertView.findViewById(R.id.tvAh);
            holder.tvAy = (TextView) convertView.findViewById(R.id.tvAy);
            holder.tvYg = (TextView) convertView.findViewById(R.id.tvYg);
            holder.tvBg = (TextView) convertView.findViewById(R.id.tvBg);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // All four texts are rewritten on each bind so a recycled row drops the old item's values.
        holder.tvAh.setText(list.get(position).getAhqc());
        holder.tvAy.setText(list.get(position).getLaaymc());
        holder.tvYg.setText(list.get(position).getDyyg());

        // 被告过长时截断显示
        String x = list.get(position).getDybg();
        // Over 20 characters, only the first 15 are kept and "等" appended: 30 characters become
        // 16; 20 or fewer are shown unchanged. getDybg must not be null.
        if (x.length()>20){
            String a = x.substring(0,15) +"等";
            holder.tvBg.setText(a);
        }else {
            holder.tvBg.setText(x);
        }
        return convertView;
    }


    class Holder {
        private TextView tvAh;
        private TextView tvAy;
        private TextView tvYg;
        private TextView tvBg;
        private TextView tvJarq;
        private TextView tvLarq;
        private TextView tvJafs;
    }

}
