/*
 * Backs a ListView with ZxydbaZxnNewsModel items and shows only each item's title.
 * item_sfnews_ydba is inflated once per row, and the title view is cached in a Hodler kept as the
 * view's tag. The constructor takes the context first, then the list.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.ZxydbaZxnNewsModel;

import java.util.List;

/**
 * @ClassName SfNewsAdpter
 */
public class SfNewsAdpter extends BaseAdapter {
    Context context;
    List<ZxydbaZxnNewsModel> list;

    public SfNewsAdpter(Context context, List<ZxydbaZxnNewsModel> list) {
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
        // The position is used as the id, which is not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hodler hodler;
        // Inflation happens only for a fresh row. Recycled rows get their cached title view back
        // from the tag.
        if (convertView == null) {
            hodler = new Hodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sfnews_ydba, null);
            hodler.titleView = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();
        }
        // The title is rewritten on every bind, so a reused row drops the previous item's title.
        hodler.titleView.setText(list.get(position).getTitle());


        return convertView;
    }

    class Hodler {
        public TextView titleView;
        public TextView bmmcView;
        public TextView contentView;
        public TextView sjView;
    }
}
