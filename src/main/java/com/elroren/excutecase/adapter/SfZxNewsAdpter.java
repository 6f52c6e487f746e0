/*
 * Backs a ListView with NewsNews items, showing each item's title, department name and added date
 * in item_sfzxnew_ydba rows. Row views are inflated once, cached in a Hodler held in the view's
 * tag, and reused for later positions. The constructor takes the context first, then the list.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.NewsNews;

import java.util.List;

/**
 * @ClassName SfZxNewsAdpter
 */
public class SfZxNewsAdpter extends BaseAdapter {
    Context context;
    List<NewsNews> list;

    public SfZxNewsAdpter(Context context, List<NewsNews> list) {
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
        // The position acts as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hodler hodler;
        // A new row is inflated only when the widget offers none to recycle, and its views are
        // looked up once here.
        if (convertView == null) {
            hodler = new Hodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sfzxnew_ydba, null);
            hodler.titleView = (TextView) convertView.findViewById(R.id.title);
            hodler.bmmcView = (TextView) convertView.findViewById(R.id.bmmc);
            hodler.contentView = (TextView) convertView.findViewById(R.id.content);
            hodler.sjView = (TextView) convertView.findViewById(R.id.sj);

            // The tag must be set here because the else branch casts it back to a Hodler.
            convertView.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();
        }
        // Text views are rewritten on each bind so recycled rows show the current item. The
        // department comes from getDepname and the time from getAddeddate.
        hodler.titleView.setText(list.get(position).getTitle());
        hodler.bmmcView.setText(list.get(position).getDepname());
        hodler.sjView.setText(list.get(position).getAddeddate());


        return convertView;
    }

    class Hodler {
        public TextView titleView;
        public TextView bmmcView;
        public TextView contentView;
        public TextView sjView;
    }
}
