/*
 * Fills a ListView with one row per BmxtDaglAjstws, each showing only the entry's getXsmc value in
 * the title view of item_zxgjxb_ydba.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.galbevo.net.cn.easysolve.entity.BmxtDaglAjstws;

import java.util.List;

public class ZxgjxbAdpter extends BaseAdapter {
Context context;
/**
 * Kept as the same list object passed in, and read on every count and bind.
 */
List<BmxtDaglAjstws> list;

    public ZxgjxbAdpter(Context context, List<BmxtDaglAjstws> list) {
        this.context = context;
        this.list = list;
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
        // A new row is inflated and its title view cached in the tag, while a recycled row takes
        // the cached holder back. The title is set on every call, so a reused row never shows an
        // earlier entry's text.
        Hodler hodler=null;
        if (convertView==null){
            hodler=new Hodler();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_zxgjxb_ydba,null);
            hodler.titleView=(TextView)convertView.findViewById(R.id.title);
            convertView.setTag(hodler);
        }else {
            hodler=(Hodler) convertView.getTag();
        }
        hodler.titleView.setText(list.get(position).getXsmc());
        return convertView;
    }
    class Hodler{
        public TextView titleView;
        public TextView contentView;
        public TextView bmmcView;
        public TextView sjView;
    }
}
