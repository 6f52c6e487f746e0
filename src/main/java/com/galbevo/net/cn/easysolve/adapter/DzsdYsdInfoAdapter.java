/*
 * Lists Dzsd records in dzsd_item_ysd_info rows, each showing ahqc, wjmc, dsrmc and czsj behind
 * fixed label prefixes. A new row inflates the layout and caches its four text views in a
 * ViewHodler tag; a recycled row reads that holder back, and both paths then overwrite all four
 * texts for the current item.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Dzsd;

import java.util.List;

public class DzsdYsdInfoAdapter extends BaseAdapter {
    private Context context;
    private List<Dzsd> list;

    public DzsdYsdInfoAdapter(List<Dzsd> list, Context context) {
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
        // The position serves as the id, so an id follows the row slot rather than the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.dzsd_item_ysd_info, null);
            hodler.tvAhqc = convertView.findViewById(R.id.tvAhqc);
            hodler.tvWsmc = convertView.findViewById(R.id.tvWsmc);
            hodler.tvDsrmc = convertView.findViewById(R.id.tvDsrmc);
            hodler.tvSdrq = convertView.findViewById(R.id.tvSdrq);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Each label is followed by two spaces before the value; a null value prints as "null"
        // because of string concatenation.
        hodler.tvAhqc.setText("案号全称:  " + list.get(position).getAhqc());
        hodler.tvWsmc.setText("文书名称:  " + list.get(position).getWjmc());
        hodler.tvDsrmc.setText("当事人名称:  " + list.get(position).getDsrmc());
        hodler.tvSdrq.setText("送达日期:  " + list.get(position).getCzsj());
        return convertView;
    }

    /**
     * Filled only when a row is first inflated; reused rows get it back from the view tag.
     */
    class ViewHodler {

        public TextView tvDsrmc;

        public TextView tvWsmc;

        public TextView tvSdrq;

        public TextView tvAhqc;
    }
}
