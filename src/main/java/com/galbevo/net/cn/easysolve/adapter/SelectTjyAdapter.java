/*
 * Lists Tjy entries with their getXm, getScly and getOrgname values, and sends taps on each row's
 * llSelectTjy layout to one SelectTjyListener supplied by the host. The callback receives the
 * clicked view's id and the row position, so the host looks up the Tjy itself, for example through
 * getItem. Rows reuse a holder kept in the view's tag.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Tjy;

import java.util.List;

public class SelectTjyAdapter extends BaseAdapter {
    /**
     * Public and nullable; while it is null, taps are dropped without effect.
     */
    public  SelectTjyListener onListTjyListener;
    private List<Tjy> list;
    private Context context;
    public void setOnTjyListListener(SelectTjyListener onListTjyListener) {
        this.onListTjyListener =  onListTjyListener;
    }

    public interface SelectTjyListener {
        /**
         * view carries the id of the clicked view, taken from getId, not a View reference.
         */
        void onClick(int view, int position);
    }

    public SelectTjyAdapter(List<Tjy> list, Context context) {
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
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.select_tjy_item, null);
            hodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
            hodler.tvScly = (TextView) convertView.findViewById(R.id.tvScly);
            hodler.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            hodler.llSelectTjy=(LinearLayout) convertView.findViewById(R.id.llSelectTjy);
            hodler.tvSelect = (TextView) convertView.findViewById(R.id.tvSelect);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        hodler.tvName.setText(list.get(position).getXm());
        // Concatenation places the getScly text directly after the 擅长领域 prefix with no separator;
        // a null value is printed as the text null.
        hodler.tvScly.setText("擅长领域"+list.get(position).getScly());
        hodler.tvAddress.setText(list.get(position).getOrgname());
        // A new listener is built on each bind and replaces the old one on llSelectTjy, so a
        // recycled row reports its current position, not the one it was created for. The listener
        // field is read at click time, so a listener set after the rows are shown still receives
        // taps.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListTjyListener != null) {
                    onListTjyListener.onClick(v.getId(), position);
                }
            }
        };
        hodler.llSelectTjy.setOnClickListener(listener);
        return convertView;
    }

    class ViewHodler {
        public TextView tvName;    //名字
        public TextView tvScly;//领域
        public TextView tvAddress;//单位
        public LinearLayout llSelectTjy;
        public TextView tvSelect;
    }
}
