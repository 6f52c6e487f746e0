/*
 * Binds SpAjjbxx entries to list rows that show a category icon, seven text fields and an optional
 * counter badge. The icon is chosen from the ajlb code, and the badge appears only when fgzlNum is
 * above one. Rows reuse views through a ViewHodler stored in the view tag. Each bind sets the icon
 * and the badge, so a recycled row carries neither over.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.SpAjjbxx;

import java.util.List;

public class FgzlAjAdapter extends BaseAdapter {
    private List<SpAjjbxx> list;
    private Context context;

    public FgzlAjAdapter(List<SpAjjbxx> list, Context context) {
        this.list = list;
        this.context = context;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler vh;
        if (view == null) {
            vh = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_fgzl_ydba, null);
            vh.tvBt = (TextView) view.findViewById(R.id.tvBt);
            vh.tvYg = (TextView) view.findViewById(R.id.tvYg);
            vh.tvBg = (TextView) view.findViewById(R.id.tvBg);
            vh.imageView = (ImageView) view.findViewById(R.id.imageView);
            // No cast is needed here, because findViewById infers the TextView type from the
            // assigned field.
            vh.numView = view.findViewById(R.id.num);
            vh.tvLarq = (TextView) view.findViewById(R.id.tvLarq);
            vh.tvJarq = (TextView) view.findViewById(R.id.tvJarq);
            vh.tvLamc = (TextView) view.findViewById(R.id.tvLamc);
            vh.tvJamc = (TextView) view.findViewById(R.id.tvJamc);
            view.setTag(vh);
        } else {
            vh = (ViewHodler) view.getTag();
        }
        // Codes "1", "2" and "8" each have their own icon, "6" and "7" share the launcher icon,
        // and any other code falls back to the same icon as "8"; for example, "3" shows tub_54. A
        // null ajlb throws.
        if (list.get(i).getAjlb().equals("1")) {
            vh.imageView.setImageResource(R.mipmap.tub_56);
        } else if (list.get(i).getAjlb().equals("2")) {
            vh.imageView.setImageResource(R.mipmap.tub_55);
        } else if (list.get(i).getAjlb().equals("8")) {
            vh.imageView.setImageResource(R.mipmap.tub_54);
        } else if (list.get(i).getAjlb().equals("6")) {
            vh.imageView.setImageResource(R.mipmap.ic_launcher);
        } else if (list.get(i).getAjlb().equals("7")) {
            vh.imageView.setImageResource(R.mipmap.ic_launcher);
        } else {
            vh.imageView.setImageResource(R.mipmap.tub_54);
        }
        vh.tvBt.setText(list.get(i).getAhqc());
        vh.tvYg.setText(list.get(i).getDyyg());
        vh.tvBg.setText(list.get(i).getDybg());
        vh.tvLarq.setText(list.get(i).getLarq());
        vh.tvJarq.setText(list.get(i).getJarq());
        vh.tvLamc.setText(list.get(i).getLaaymc());
        vh.tvJamc.setText(list.get(i).getJaaymc());
        // The badge appears only for counts of two or more: 3 shows "3", while 1 or 0 hides it. A
        // null count throws.
        if (list.get(i).getFgzlNum().intValue()>1){
            vh.numView.setVisibility(View.VISIBLE);
            vh.numView.setText(list.get(i).getFgzlNum().toString());
        }else {
            // Hiding in the else branch matters because a recycled row may still show the previous
            // entry's badge.
            vh.numView.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHodler {
        public TextView tvBt;
        public TextView tvYg;
        public TextView tvBg;
        public TextView tvLarq;
        public TextView tvJarq;
        public TextView tvLamc;
        public TextView tvJamc;
        /**
         * Private, yet getView can still reach it because the holder is an inner class of the
         * adapter.
         */
        private ImageView imageView;
        private TextView numView;
    }
}
