/*
 * Binds a list of TDzsdInfo, owned by the caller, to item_dzsd_info_list rows showing getXsmc,
 * getFymc and getSdsj. The list is held by reference, so the owner changes it in place and calls
 * notifyDataSetChanged instead of passing a new list. Taps on a row's llDzsd reach the OnclickItem
 * set through setOnclikItemAdapter, with the view id and the row position.
 */
package com.galbevo.net.cn.ys.dzsd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.TDzsdInfo;

import java.util.List;

public class DzsdInfoAdapter extends BaseAdapter {
    private List<TDzsdInfo> list;
    private Context context;
    OnclickItem onclikItem;

    /**
     * Receives the clicked view's id and the row position. The receiver uses the position to index
     * its own copy of the list.
     */
    public interface OnclickItem {
        void onclick(int resid, int potion);
    }

    public DzsdInfoAdapter(List<TDzsdInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnclikItemAdapter(DzsdInfoAdapter.OnclickItem onclikItem) {
        this.onclikItem = onclikItem;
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
        // The row position doubles as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }
    class ViewHodler {
        public TextView titleTextview;
        public TextView jssjTextView;
        public TextView fymcTextView;
        public LinearLayout llDzsd;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler holder = null;
        View view = null;
        // Recycled rows reuse the holder stored in their tag, so findViewById runs only for newly
        // inflated rows.
        if (convertView == null) {
            holder = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_dzsd_info_list, null);

            holder.titleTextview = view.findViewById(R.id.title);
            holder.jssjTextView = view.findViewById(R.id.fsrq);
            holder.fymcTextView = view.findViewById(R.id.fymc);
            holder.llDzsd = view.findViewById(R.id.llDzsd);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHodler) convertView.getTag();
        }

        holder.titleTextview.setText(list.get(position).getXsmc());
        holder.fymcTextView.setText(list.get(position).getFymc());
        holder.jssjTextView.setText(list.get(position).getSdsj());

        // A new listener on each bind captures this position, so a recycled row never reports its
        // old position. With no callback set, taps do nothing.
        View.OnClickListener onClickListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclikItem != null) {
                    onclikItem.onclick(v.getId(), position);
                }
            }
        };
        holder.llDzsd.setOnClickListener(onClickListener);
        return view;
    };


    /**
     * Keeps the first 16 characters and returns shorter strings unchanged. A null argument throws
     * NullPointerException.
     */
    public String getstr(String str) {
        if (str.length() > 16) {
            str = str.substring(0, 16);
        }
        return str;
    }




}
