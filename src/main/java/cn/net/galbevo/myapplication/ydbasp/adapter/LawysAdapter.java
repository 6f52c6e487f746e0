/*
 * Binds Sawl records to rows showing case number, cause, plaintiff, defendant and two dates,
 * reusing rows through a Holder stored as the view's tag. Long defendant text is shortened before
 * display; the list is kept by reference and positions serve as ids.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Sawl;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class LawysAdapter extends BaseAdapter {

    private List<Sawl> list;
    private Context context;

    public LawysAdapter(Context context, List<Sawl> list) {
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
        // Position as id: ids change whenever items are inserted or removed before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;

        // Inflation and view lookup run only for a new row; a recycled one reuses the Holder from
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_lawys_ydba, null);
            holder = new Holder();

            holder.tvAh = (TextView) convertView.findViewById(R.id.tvAh);
            holder.tvAy = (TextView) convertView.findViewById(R.id.tvAy);
            holder.tvYg = (TextView) convertView.findViewById(R.id.tvYg);
            holder.tvBg = (TextView) convertView.findViewById(R.id.tvBg);
            holder.tvSarq = (TextView) convertView.findViewById(R.id.tvSarq);
            holder.tvLarq = (TextView) convertView.findViewById(R.id.tvLarq);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Each text is set on every bind so a recycled row never keeps the previous item's values.
        holder.tvAh.setText(list.get(position).getAhqc());
        holder.tvAy.setText(list.get(position).getLaaymc());
        holder.tvSarq.setText(list.get(position).getSarq());
        holder.tvYg.setText(list.get(position).getDyyg());
        holder.tvLarq.setText(list.get(position).getLarq());

        // 被告过长时截断显示
        String x = list.get(position).getDybg();

        // Text longer than 20 characters shows its first 15 plus "等", e.g. 22 characters become
        // 16; up to 20 are shown as is. getDybg must not return null.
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
        private TextView tvSarq;
        private TextView tvLarq;
    }
}
