/*
 * Shows each Mcjs entry's bt in a single-title mcjs_item row. A new row inflates the layout and
 * stores its found text view in a ViewHodler tag, and later reuses of that row read it back.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Mcjs;

import java.util.List;

public class McjsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the caller's later edits to the list are what getCount and getView see
     * on the next refresh.
     */
    private List<Mcjs> list;

    public McjsAdapter(List<Mcjs> list, Context context) {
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
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.mcjs_item, null);
            hodler.tvTitle = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Set on every bind because a reused row still holds the previous entry's title.
        hodler.tvTitle.setText(list.get(position).getBt());
        return convertView;
    }

    class ViewHodler {

        public TextView tvTitle;

    }
}
