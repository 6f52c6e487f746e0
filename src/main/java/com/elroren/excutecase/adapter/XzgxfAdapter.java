/*
 * Lists persons as CourtInfo entries, one per row, showing a name, a case number, a status and two
 * dates. getView inflates or reuses a row and copies five fields into it with no branching, so
 * every row shows exactly what its entry holds.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.CourtInfo;

import java.util.List;

/**
 * 被执行人
 */
public class XzgxfAdapter extends BaseAdapter {
    private List<CourtInfo> list;
    private Context context;

    public XzgxfAdapter(List<CourtInfo> list, Context context) {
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

    /**
     * Every field is set on each bind, which overwrites whatever a recycled row showed before.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        if (view == null) {
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_sxxg_ydba, null);
            hodler.tvSxr = view.findViewById(R.id.tvSxr);
            hodler.tvLbmc = view.findViewById(R.id.tvLbmc);
            hodler.tvJarq = view.findViewById(R.id.tvJarq);
            hodler.tvPbrq = view.findViewById(R.id.tvPbrq);
            hodler.tvAhqc = view.findViewById(R.id.tvAhqc);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }

        hodler.tvSxr.setText(list.get(i).getXm());
        hodler.tvAhqc.setText(list.get(i).getAh());
        // The xzzt value goes into the view named tvLbmc.
        hodler.tvLbmc.setText(list.get(i).getXzzt());
        hodler.tvJarq.setText(list.get(i).getJarq());
        // The larq value is shown in the view named tvPbrq.
        hodler.tvPbrq.setText(list.get(i).getLarq());

        return view;
    }


    /**
     * Holds the five text views found once at inflation time and read back from the view tag.
     */
    class ViewHodler {
        public TextView tvSxr, tvLbmc, tvJarq, tvPbrq, tvAhqc;

    }
}
