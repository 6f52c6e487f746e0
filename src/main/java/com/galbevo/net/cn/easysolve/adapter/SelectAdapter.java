/*
 * Lists Area options in select_item rows as a dmms label plus a bracketed count, coloring the
 * chosen option blue and the rest black. How the choice is found is fixed by type at construction:
 * type 1 compares the row position with the shared index in SelectedNavItemTwo, and any other type
 * compares the row's dm with the jflx code passed in. Neither input is watched, so the owner must
 * refresh or rebuild the adapter after the choice changes.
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

public class SelectAdapter extends BaseAdapter {

    private Context context;
    private List<Area> list;
    private int type;
    /**
     * Used only when type is not 1, and then it must not be null, because equals is called on it.
     */
    private String jflx;

    public SelectAdapter(List<Area> list, Context context, int type, String jflx) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.jflx = jflx;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.select_item, null);
            hodler.tvType = convertView.findViewById(R.id.tvType);
            hodler.tvTypeCount = convertView.findViewById(R.id.tvTypeCount);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Both text colors are set in every branch so a recycled row drops the highlight of the
        // item it showed before.
        if (type == 1) {
            if (position == SelectedNavItemTwo.getSlectedNavItem()) {
                hodler.tvType.setTextColor(Color.parseColor("#1A96ED"));
                hodler.tvTypeCount.setTextColor(Color.parseColor("#1A96ED"));
            } else {
                hodler.tvType.setTextColor(Color.parseColor("#000000"));
                hodler.tvTypeCount.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            if (jflx.equals(list.get(position).getDm())) {
                hodler.tvType.setTextColor(Color.parseColor("#1A96ED"));
                hodler.tvTypeCount.setTextColor(Color.parseColor("#1A96ED"));
            } else {
                hodler.tvType.setTextColor(Color.parseColor("#000000"));
                hodler.tvTypeCount.setTextColor(Color.parseColor("#000000"));
            }
        }
        hodler.tvType.setText(list.get(position).getDmms());
        // The first row gets no count at all; any other row shows its count in parentheses, so a
        // count of 7 becomes "(7)".
        if (position == 0) {
            hodler.tvTypeCount.setText("");
        } else {
            hodler.tvTypeCount.setText("(" + list.get(position).getCount() + ")");
        }
        return convertView;
    }


    class ViewHodler {

        public TextView tvType;

        public TextView tvTypeCount;

    }
}
