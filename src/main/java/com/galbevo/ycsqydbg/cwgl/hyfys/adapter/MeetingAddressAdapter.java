/*
 * Supplies a pick list of Hydd entries. Each entry is drawn as a single text row, using the shared
 * popup item layout, that shows the entry's getMc value.
 */
package com.galbevo.ycsqydbg.cwgl.hyfys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.Hydd;

import java.util.List;

public class MeetingAddressAdapter extends BaseAdapter {
    List<Hydd> list;
    Context context;

    public MeetingAddressAdapter(List<Hydd> list, Context context) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Hodler hodler;
        // The layout is inflated only when no recycled view is passed in. A recycled view already
        // carries its text view in its tag, and the text is overwritten every time, so rows never
        // show stale names.
        if (convertView == null) {
            hodler = new Hodler();
            view = LayoutInflater.from(context).inflate(R.layout.popuwindow_clgl_select_ry_item, null);
            hodler.textView = view.findViewById(R.id.text);
            view.setTag(hodler);
        } else {
            view = convertView;
            hodler = (Hodler) view.getTag();
        }
        hodler.textView.setText(list.get(position).getMc());
        return view;
    }


    class Hodler {
        TextView textView;
    }
}
