/*
 * Feeds a list widget one row per Alzy, filling the alcl_item layout with dsr, a shortened pjjg
 * and systime. getView either inflates a new row and caches its three text views in a ViewHodler
 * kept as the row's tag, or reads that holder back from a recycled row, and then rebinds every
 * field for the current item.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Alzy;

import java.util.List;

public class AlckAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list is kept by reference, so changes the caller makes to it show once the
     * widget refreshes.
     */
    private List<Alzy> list;

    public AlckAdapter(List<Alzy> list, Context context) {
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
        // The id is just the position, so it does not stay with an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.alcl_item, null);
            hodler.tvTitle = convertView.findViewById(R.id.tvTitle);
            hodler.tvContent = convertView.findViewById(R.id.tvContent);
            hodler.tvTime = convertView.findViewById(R.id.tvTime);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        hodler.tvTitle.setText(list.get(position).getDsr());
        // Texts over 50 characters are cut to their first 50 plus "...": an 80-character pjjg
        // shows as 53 characters, while one of exactly 50 is left whole. getPjjg must not return
        // null here.
        if (list.get(position).getPjjg().length() > 50) {
            hodler.tvContent.setText(list.get(position).getPjjg().substring(0, 50) + "...");
        } else {
            hodler.tvContent.setText(list.get(position).getPjjg());
        }
        hodler.tvTime.setText(list.get(position).getSystime());
        return convertView;
    }

    class ViewHodler {

        public TextView tvTitle;

        public TextView tvContent;

        public TextView tvTime;
    }
}
