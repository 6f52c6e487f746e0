/*
 * Binds a list of Alzy items into rows of the jflx_item layout, writing each item's getXm into the
 * single tvJflx label. The inflated row keeps its holder in the tag, so reused rows skip the
 * lookup.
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

public class TjxxTjyAdapter extends BaseAdapter {
    private List<Alzy> list;
    private Context context;

    public TjxxTjyAdapter(List<Alzy> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position is returned as the id, so the id belongs to the slot, not to the item.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.jflx_item, null);
            hodler.tvJflx = (TextView) convertView.findViewById(R.id.tvJflx);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();

        }
        // The text is set on every call and replaces whatever a recycled row showed before.
        hodler.tvJflx.setText(list.get(position).getXm());


        return convertView;
    }

    class ViewHodler {
        public TextView tvJflx;


    }
}
