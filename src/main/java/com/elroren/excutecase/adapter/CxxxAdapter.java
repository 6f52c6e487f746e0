/*
 * Shows nine CourtInfo text fields per list row, copying each getter into its own TextView with no
 * formatting or checks. Rows reuse inflated views through a ViewHodler kept in the view tag, so
 * the nine lookups run once per inflated view, not once per bind.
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

public class CxxxAdapter extends BaseAdapter {
    private List<CourtInfo> list;
    private Context context;

    public CxxxAdapter(List<CourtInfo> list, Context context) {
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
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler vh;
        // New rows inflate the item layout and cache their lookups; recycled rows take the holder
        // back from the tag.
        if (view == null) {
            vh = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_ccxx_ydba, null);
            vh.tvYcsy = (TextView) view.findViewById(R.id.tvYcsy);
            vh.tvCfsj = (TextView) view.findViewById(R.id.tvCfsj);
            vh.tvFhsj = (TextView) view.findViewById(R.id.tvFhsj);
            vh.tvSqr = (TextView) view.findViewById(R.id.tvSqr);
            vh.tvSqbm = (TextView) view.findViewById(R.id.tvSqbm);
            vh.tvLxdh = (TextView) view.findViewById(R.id.tvLxdh);
            vh.tvCcrs = (TextView) view.findViewById(R.id.tvCcrs);
            vh.tvCcrmc = (TextView) view.findViewById(R.id.tvCcrmc);
            // The tvMdd field is bound to the view whose id is tvCcmdd.
            vh.tvMdd = (TextView) view.findViewById(R.id.tvCcmdd);

            view.setTag(vh);
        } else {
            vh = (ViewHodler) view.getTag();
        }
        // Every field is set on every bind, so a recycled row never keeps an earlier entry's text;
        // a null value shows as an empty view.
        vh.tvYcsy.setText(list.get(i).getYcsy());
        vh.tvCfsj.setText(list.get(i).getCfsj());
        vh.tvFhsj.setText(list.get(i).getFhsj());
        vh.tvSqr.setText(list.get(i).getSqr());
        vh.tvSqbm.setText(list.get(i).getSqbm());
        vh.tvLxdh.setText(list.get(i).getLxdh());
        vh.tvCcrs.setText(list.get(i).getCcrs());
        vh.tvCcrmc.setText(list.get(i).getCcrmc());
        vh.tvMdd.setText(list.get(i).getMdd());

        return view;
    }

    class ViewHodler {
        public TextView tvYcsy;
        public TextView tvCfsj;
        public TextView tvFhsj;
        public TextView tvSqr;
        public TextView tvSqbm;
        public TextView tvLxdh;
        public TextView tvCcrs;
        private TextView tvCcrmc;
        private TextView tvMdd;

    }
}
