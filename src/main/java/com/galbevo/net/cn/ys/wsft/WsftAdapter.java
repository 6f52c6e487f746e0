/*
 * Binds Wsftxx records to list rows. getView inflates item_wsft_list only when no recycled row is
 * offered, caches the child views in a ViewHodler kept as the row's tag, then fills the texts and
 * sets the visibility of the sections from each record. Clicks on the three sections all go to one
 * WsftListener with the clicked view id and the row position, so the host tells the actions apart
 * by id; clicks made while no listener is set are dropped.
 */
package com.galbevo.net.cn.ys.wsft;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.wsft.modle.Wsftxx;

import java.util.List;

public class WsftAdapter extends BaseAdapter {
    private List<Wsftxx> list;
    private Context context;
    public WsftListener onWsftListener;

    public WsftAdapter(List<Wsftxx> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnWsftListListener(WsftListener onWsftListener) {
        this.onWsftListener = onWsftListener;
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
        // The row position doubles as the id, so an id follows the position rather than the record
        // if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        View view = null;
        // A null convertView means no recycled row is available; otherwise the holder stored in
        // the tag is reused, which avoids repeated findViewById lookups.
        if (convertView == null) {
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_wsft_list, null);
            hodler.tvAhqc = (TextView) view.findViewById(R.id.ahqc);
            hodler.tvYg = (TextView) view.findViewById(R.id.tvYg);
            hodler.tvBg = (TextView) view.findViewById(R.id.tvBg);
            hodler.tvKtsj = (TextView) view.findViewById(R.id.tvKtsj);
            hodler.tvJssj = (TextView) view.findViewById(R.id.tvJssj);
            hodler.tvState = (TextView) view.findViewById(R.id.tvState);
            hodler.llJrts = view.findViewById(R.id.llJrts);
            hodler.llTsbl  = view.findViewById(R.id.llTsbl);
            hodler.llSdhz  = view.findViewById(R.id.llSdhz);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
            view = convertView;
        }

        hodler.tvAhqc.setText("案号：" + list.get(position).getAhqc());
        hodler.tvYg.setText(list.get(position).getDyyg());
        hodler.tvBg.setText(list.get(position).getDybg());
        hodler.tvKtsj.setText(list.get(position).getPqrqKssj());
        hodler.tvJssj.setText(list.get(position).getPqrqJssj());




        String sspdz = list.get(position).getSpdz();
        // Reset to GONE first because a recycled row may still show this section from an earlier
        // record in state "1".
        hodler.llJrts.setVisibility(View.GONE);
        // Only state "1" reveals llJrts; "2" and any other value change just the status text, so
        // an unexpected state falls to the last label.
        if(list.get(position).getState().equals("1")) {
            hodler.llJrts.setVisibility(View.VISIBLE);
            hodler.tvState.setText("庭审中");
        } else if(list.get(position).getState().equals("2")) {
            hodler.tvState.setText("已结束");
        } else {
            hodler.tvState.setText("未开始");

        }

        // INVISIBLE rather than GONE keeps the section's space, so rows keep one layout whether or
        // not a Tsbl value exists; null and empty both hide it.
        if(list.get(position).getTsbl()==null || list.get(position).getTsbl().equals("")) {
            hodler.llTsbl.setVisibility(View.INVISIBLE);
        } else {
            hodler.llTsbl.setVisibility(View.VISIBLE);

        }
        // A new listener is built on every bind, so a recycled row reports the position it shows
        // now rather than the one it was first created for.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (onWsftListener != null) {
                onWsftListener.onClick(v.getId(), position);
            }
        }
        };
        hodler.llTsbl.setOnClickListener(onClickListener);
        hodler.llJrts.setOnClickListener(onClickListener);
        hodler.llSdhz.setOnClickListener(onClickListener);

        return view;
    }


    class ViewHodler {
        public TextView tvAhqc;
        public TextView tvYg;
        public TextView tvBg;
        public TextView tvKtsj;
        public TextView tvJssj;
        public TextView tvState;
        private LinearLayout llJrts;
        private LinearLayout llTsbl ;
        private LinearLayout llSdhz  ;
    }

    public interface WsftListener {
        public void onClick(int id, int position);
    }

}
