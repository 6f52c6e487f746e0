/*
 * Binds a list of Tjbl records into rows of the tjbl_item layout, filling six labels per row from
 * getTjahqc, getTjbh, getJflxmc, getLaqc, getSqr and getTjrq. Two labels get fixed prefixes, 申请人:
 * and 调解日期:. The holder with its looked-up labels is created once per inflated view and kept in
 * the view's tag. Every label is rewritten on each call, so no stale text remains.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Tjbl;

import java.util.List;

public class TjblAdapter extends BaseAdapter {
    private List<Tjbl> list;
    private Context context;


    public TjblAdapter(List<Tjbl> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Position doubles as the id, so ids are not stable when the list is reordered.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // Only a new view pays for inflation and the findViewById lookups; a recycled view gets
        // its holder back from the tag set here.
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.tjbl_item, null);
            hodler.tvTjzh = (TextView) convertView.findViewById(R.id.tvTjzh);
            hodler.tvTjbh = (TextView) convertView.findViewById(R.id.tvTjbh);
            hodler.tvJflx = (TextView) convertView.findViewById(R.id.tvJflx);
            hodler.tvLaah = (TextView) convertView.findViewById(R.id.tvLaah);
            hodler.tvSqr = (TextView) convertView.findViewById(R.id.tvSqr);
            hodler.tvSqrq = (TextView) convertView.findViewById(R.id.tvSqrq);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();

        }
        hodler.tvTjzh.setText(list.get(position).getTjahqc());
        hodler.tvTjbh.setText(list.get(position).getTjbh());
        hodler.tvJflx.setText(list.get(position).getJflxmc());
        hodler.tvLaah.setText(list.get(position).getLaqc());
        // Produces 申请人: followed directly by the getSqr text; the date line below follows the same
        // pattern with 调解日期:.
        hodler.tvSqr.setText("申请人:" + list.get(position).getSqr());
        hodler.tvSqrq.setText("调解日期:" + list.get(position).getTjrq());


        return convertView;
    }

    class ViewHodler {
        public TextView tvTjzh;    //调解案号
        public TextView tvTjbh;//调解编号
        public TextView tvJflx;
        public TextView tvLaah;
        public TextView tvSqr;
        public TextView tvSqrq;

    }
}
