/*
 * Binds a list of Yqs records to the rows of a list view, one row per record, in list order.
 * getView inflates item_yqs_ydba only when no recycled row is offered. It caches that row's seven
 * text views in a Holder kept as the view's tag, and every call refills them from the record at
 * the given position, so reused rows never show stale data. The list is held by reference, and
 * count and contents are read from it on each call.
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

public class YqsAdapter extends BaseAdapter {
    private List<Yqs> list;
    private Context context;

    public YqsAdapter(Context context,List<Yqs> list) {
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
        // The id is just the position, so it changes whenever records are added, removed or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no recycled row is available, and only then is the layout
        // inflated and searched. The else branch depends on the Holder tag set in this branch.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yqs_ydba, null);
            holder.tvAh=(TextView)convertView.findViewById(R.id.tvAh);
            holder.tvAy=(TextView)convertView.findViewById(R.id.tvAy);
            holder.tvLarq=(TextView)convertView.findViewById(R.id.tvLarq);
            holder.tvYg=(TextView)convertView.findViewById(R.id.tvYg);
            holder.tvBg=(TextView)convertView.findViewById(R.id.tvBg);
            holder.tvJarq=(TextView)convertView.findViewById(R.id.tvJsrq);
            holder.tvJafs=(TextView)convertView.findViewById(R.id.tvJafs);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvAh.setText(list.get(position).getAhqc());
        holder.tvAy.setText(list.get(position).getLaaymc());
        holder.tvLarq.setText(list.get(position).getLarq());
        holder.tvYg.setText(list.get(position).getDyyg());
        String dybg=list.get(position).getDybg();
        // Long values are cut: a value over 20 characters keeps its first 15 plus a one-character
        // suffix, so 25 characters become 16. Values of 16 to 20 characters are shown whole.
        if(dybg.length()>20){
            dybg=dybg.substring(0,15)+"等";
            holder.tvBg.setText(dybg);
        }else{
            holder.tvBg.setText(list.get(position).getDybg());
        }
        holder.tvJarq.setText(list.get(position).getJarq());
        holder.tvJafs.setText(list.get(position).getJafsmc());

        return convertView;
    }

    class Holder {
        private TextView tvAh;
        private TextView tvAy;
        private TextView tvLarq;
        private TextView tvYg;
        private TextView tvBg;
        private TextView tvJarq;
        private TextView tvJafs;
    }

}
