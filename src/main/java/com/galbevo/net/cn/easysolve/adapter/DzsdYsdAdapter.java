/*
 * Read-only list adapter for Dzsd items in the dzsd_item_ysd layout: each row shows bt as the
 * title plus prefixed sdsj and qssj dates. Recycled rows keep their three text views in a
 * ViewHodler tag, so rebinding skips the lookups.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Dzsd;

import java.util.List;

public class DzsdYsdAdapter extends BaseAdapter {

    private Context context;
    private List<Dzsd> list;

    public DzsdYsdAdapter(List<Dzsd> list, Context context) {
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.dzsd_item_ysd, null);
            hodler.tvDzsd = convertView.findViewById(R.id.tvDzsd);
            hodler.tvTime = convertView.findViewById(R.id.tvTime);
            hodler.tvQsrq = convertView.findViewById(R.id.tvQsrq);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // All three fields are set on every bind, since a reused row still shows the previous
        // item's text; string concatenation turns a null date into the text "null" after the
        // prefix.
        hodler.tvTime.setText("送达日期:" + list.get(position).getSdsj());
        hodler.tvDzsd.setText(list.get(position).getBt());
        hodler.tvQsrq.setText("签收日期:" + list.get(position).getQssj());
        return convertView;
    }

    class ViewHodler {

        public TextView tvDzsd;

        public TextView tvTime;

        public TextView tvQsrq;
    }

}
