/*
 * Feeds a list widget from a list of Area items, showing each item's getDmms text in one TextView.
 * The row whose position equals SelectedNavItemTwo.getSlectedNavItem() is colored blue and every
 * other row black. Rows are recycled through a holder stored in the view's tag.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.util.SelectedNavItemTwo;

import java.util.List;

public class SelectNoCountAdapter extends BaseAdapter {
    private List<Area> list;
    private Context context;

    public SelectNoCountAdapter(List<Area> list, Context context) {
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
        // The position itself is the id, so an item's id changes when items move within the list.
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.select_no_count_item, null);
            hodler.tvType = (TextView) convertView.findViewById(R.id.tvType);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();

        }
        // Both branches set a color because a recycled row keeps the color of the row it last
        // showed. The selected index is read on each bind, so a new selection only shows once rows
        // are rebound, for example after notifyDataSetChanged.
        if(position== SelectedNavItemTwo.getSlectedNavItem()){
            hodler.tvType.setTextColor(Color.parseColor("#1A96ED"));
        }else{
            hodler.tvType.setTextColor(Color.parseColor("#000000"));
        }
        hodler.tvType.setText(list.get(position).getDmms());
        return convertView;
    }

    class ViewHodler {
        public TextView tvType;
    }
}
