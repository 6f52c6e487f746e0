/*
 * Binds a list of DzsdYw, owned by the caller, to item_dzsd_yw_list rows showing getBt,
 * getJsdzsdr, getQssj and getSdsj. The list is held by reference, so the owner changes it in place
 * and then calls notifyDataSetChanged. The title and the row's linear layout share one click
 * listener per bind. Each reports the tapped view's own id and the position to the OnclickItem, so
 * the receiver can tell the two targets apart.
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
import com.galbevo.net.cn.ys.model.DzsdYw;

import java.util.List;

public class DzsdYwAdapter extends BaseAdapter {
    private List<DzsdYw> list;
    private Context context;
    OnclickItem onclikItem;

    /**
     * Receives the tapped view's id (title or linear) and the row position, which indexes the
     * owner's list.
     */
    public interface OnclickItem {
        void onclick(int resid, int potion);
    }

    public DzsdYwAdapter(List<DzsdYw> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnclikItemAdapter(DzsdYwAdapter.OnclickItem onclikItem) {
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
        // The row position doubles as the id, so ids are not stable when rows change.
        return position;
    }
    class ViewHodler {
        public TextView titleTextview;
        public TextView jssjTextView;
        public TextView sdsjTextView;
        public TextView jsrTextView;
        private LinearLayout linear;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler holder = null;
        View view = null;
        // A new row is inflated and its views are cached in a holder on the tag. A recycled row
        // reads them back without further lookups.
        if (convertView == null) {
            holder = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_dzsd_yw_list, null);

            holder.titleTextview = view.findViewById(R.id.title);
            holder.jssjTextView = view.findViewById(R.id.jssj);
            holder.sdsjTextView = view.findViewById(R.id.fssj);
            holder.jsrTextView = view.findViewById(R.id.jsr);
            holder.linear = (LinearLayout) view.findViewById(R.id.linear);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHodler) convertView.getTag();
        }

        holder.titleTextview.setText(list.get(position).getBt());

        holder.jsrTextView.setText(list.get(position).getJsdzsdr());

        holder.jssjTextView.setText(list.get(position).getQssj());
        holder.sdsjTextView.setText(list.get(position).getSdsj());

        list.get(position).getSdzt();

        // Created on each bind so the captured position always matches the row now shown. Taps are
        // ignored until a callback is set.
        View.OnClickListener onClickListener =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclikItem != null) {
                    onclikItem.onclick(v.getId(), position);
                }
            }
        };

        // Both views get the same listener. The activity's callback acts only when the reported id
        // is R.id.linear.
        holder.titleTextview.setOnClickListener(onClickListener);
        holder.linear.setOnClickListener(onClickListener);
        return view;
    };


    /**
     * Truncates to the first 16 characters, so a 20-character string comes back as its first 16. A
     * null argument throws NullPointerException.
     */
    public String getstr(String str) {
        if (str.length() > 16) {
            str = str.substring(0, 16);
        }
        return str;
    }

}
