/*
 * Backs a list view of ListYsSqxx entries, showing each entry's getRymc value as the row text.
 * Rows are recycled with a tag-stored holder, and getItem hands back the whole entry rather than
 * the shown text.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.List;

public class CcryAdapter extends BaseAdapter {
    Context context;
    List<WorkSwXxModle.ListYsSqxx> list;

    public CcryAdapter( List<WorkSwXxModle.ListYsSqxx> list, Context context) {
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
    class Hodler {
        TextView textView;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Hodler hodler;
        // Inflate and look up the text view only for a brand-new row; recycled rows reuse the
        // holder stored as their tag.
        if (convertView == null) {
            hodler = new Hodler();
            view = LayoutInflater.from(context).inflate(R.layout.popuwindow_clgl_select_ry_item, null);
            hodler.textView =  view.findViewById(R.id.text);
            view.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();
            view = convertView;
        }
        // Only the text changes on rebinding, so a recycled row ends up showing the new entry's
        // value.
        hodler.textView.setText(list.get(position).getRymc());


        return view;
    }
}
