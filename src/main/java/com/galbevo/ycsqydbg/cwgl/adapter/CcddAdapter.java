/*
 * Backs a list view whose rows each show one string from the supplied list. Recycled rows are
 * reused through a holder stored as the view tag, so each row's text view is looked up only once.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;

import java.util.List;

public class CcddAdapter extends BaseAdapter {
    Context context;
    List<String> list;

    public CcddAdapter( List<String> list, Context context) {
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
    /**
     * Caches the row's text view; it is attached as the row's tag when the row is first inflated.
     */
    class Hodler {
        TextView textView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Hodler hodler;
        if (convertView == null) {
            hodler = new Hodler();
            view = LayoutInflater.from(context).inflate(R.layout.popuwindow_clgl_select_ry_item, null);
            hodler.textView =  view.findViewById(R.id.text);
            view.setTag(hodler);
        } else {
            // A recycled row carries the holder tagged when it was inflated above, so the cast
            // holds and no lookup is repeated.
            hodler = (Hodler) convertView.getTag();
            view = convertView;
        }
        hodler.textView.setText(list.get(position));


        return view;
    }
}
