/*
 * Binds each announcement row to a list item showing its date, case text and court. It holds the
 * caller's list by reference, so the activity's clear and addAll calls appear once it calls
 * notifyDataSetChanged. Row views are inflated once and reused through a holder kept in each
 * view's tag.
 */
package com.galbevo.net.cn.ys.ktgg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;

import java.util.List;

public class KtggAdapter extends BaseAdapter {
    private List<KtggEntity> list;
    private Context context;
    OnclickItem onclikItemAdapte;

    /*
    构造
     */
    public KtggAdapter(List<KtggEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }


    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
    }

    @Override
    public int getCount() {
        // The count follows the shared list live, so the list must change only together with a
        // data-change notification.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list is refilled.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // A new row gets its child views looked up once, and a recycled row takes them back from
        // its tag.
        if (null == convertView) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_ktgg, null);
            hodler.tvKtrq = (TextView) convertView.findViewById(R.id.tvKtrq);
            hodler.tvAjbs = (TextView) convertView.findViewById(R.id.tvAjbs);
            hodler.tvCourt = (TextView) convertView.findViewById(R.id.tvCourt);


            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        View.OnClickListener myListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclikItemAdapte != null) {
                    onclikItemAdapte.onclick(v.getId(), position);
                }
            }
        };


        // The three texts are set on every call, so a recycled row never shows stale data.
        hodler.tvKtrq.setText(list.get(position).getGgrq());
        hodler.tvAjbs.setText(list.get(position).getAhqc());
        hodler.tvCourt.setText(list.get(position).getFymc());


        return convertView;
    }


    /**
     * Caches the three text views of one row.
     */
    class ViewHodler {

        public TextView tvKtrq;
        public TextView tvAjbs;
        public TextView tvCourt;

    }

    /**
     * Callback receiving the clicked view's id and the row position.
     */
    public interface OnclickItem {
        void onclick(int id, int position);
    }

}
