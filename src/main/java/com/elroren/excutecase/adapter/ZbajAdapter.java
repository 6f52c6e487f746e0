/*
 * Lists SpAjjbxx case entries with a category icon, the ahqc title, the dyyg and dybg values, and
 * the larq value with its laaymc name. getView inflates or reuses a row, chooses the icon from the
 * ajlb code and copies five text fields. The category code must be non-null because equals is
 * called on it.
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

public class ZbajAdapter extends BaseAdapter {
    private List<SpAjjbxx> list;
    private Context context;


    public ZbajAdapter(List<SpAjjbxx> list, Context context) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        if (view == null) {
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_zbaj_ydba, null);
            hodler.tvBt = view.findViewById(R.id.tvBt);
            hodler.tvYg = view.findViewById(R.id.tvYg);
            hodler.tvBg = view.findViewById(R.id.tvBg);
            hodler.imageView = view.findViewById(R.id.imageView);
            hodler.imageView2 = view.findViewById(R.id.imageView2);

            hodler.tvLarq = view.findViewById(R.id.tvLarq);

            hodler.tvLamc = view.findViewById(R.id.tvLamc);

            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        // "1", "2" and "8" select tub_56, tub_55 and tub_54; "6" and "7" both select the launcher
        // icon.
        if (list.get(i).getAjlb().equals("1")) {
            hodler.imageView.setImageResource(R.mipmap.tub_56);

        } else if (list.get(i).getAjlb().equals("2")) {
            hodler.imageView.setImageResource(R.mipmap.tub_55);
        } else if (list.get(i).getAjlb().equals("8")) {
            hodler.imageView.setImageResource(R.mipmap.tub_54);
        } else if (list.get(i).getAjlb().equals("6")) {
            hodler.imageView.setImageResource(R.mipmap.ic_launcher);
        } else if (list.get(i).getAjlb().equals("7")) {
            hodler.imageView.setImageResource(R.mipmap.ic_launcher);
        } else {
            // Any other code, e.g. "3", shows no icon; clearing the drawable keeps a recycled row
            // from showing the previous case's icon.
            hodler.imageView.setImageDrawable(null);
        }
        // Text is assigned on every bind so recycled rows show only the current entry.
        hodler.tvBt.setText(list.get(i).getAhqc());
        hodler.tvYg.setText(list.get(i).getDyyg());
        hodler.tvBg.setText(list.get(i).getDybg());

        hodler.tvLarq.setText(list.get(i).getLarq());
        hodler.tvLamc.setText(list.get(i).getLaaymc());
        return view;
    }


    /**
     * Holder filled once per inflated row and read back from the view tag.
     */
    class ViewHodler {
        public TextView tvBt, tvYg, tvBg, tvLarq, tvJamc, tvLamc;
        private ImageView imageView;
        private ImageView imageView2;
    }
}
