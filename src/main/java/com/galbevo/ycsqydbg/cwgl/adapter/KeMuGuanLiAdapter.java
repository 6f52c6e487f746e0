/*
 * Lists KeMuGuanLi entries as single text rows showing getName; getItem returns the entry and item
 * ids are plain positions.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLi;

import java.util.List;

public class KeMuGuanLiAdapter extends BaseAdapter {

    private Context context;
    List<KeMuGuanLi> list;

    public KeMuGuanLiAdapter(List<KeMuGuanLi> list, Context context) {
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
        return position;
    }

    class ViewHodler {
        public TextView tvKuMuGuanLiName;
    }


    public interface OnclickItem {
        void onclick(int viewId, int position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // A new row is inflated on every call and convertView is not reused, so no holder is
        // stored as a tag.
        ViewHodler viewHodler = new ViewHodler();
        view = LayoutInflater.from(context).inflate(R.layout.item_kemu_guanli, null);
        viewHodler.tvKuMuGuanLiName = view.findViewById(R.id.tvKuMuGuanLiName);
        // Only the name view is bound; no click listener is attached to the row here.
        viewHodler.tvKuMuGuanLiName.setText(list.get(position).getName());

        return view;
    }


}
