/*
 * Shows message entries, each with a case label, content text, a time and a marker for unread
 * items. getView fills a recycled or newly inflated row from the CourtInfo at that position and
 * decides the marker from the read flag.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.CourtInfo;

import java.util.List;

public class TxxxAdapter extends BaseAdapter {
    private List<CourtInfo> list;
    private Context context;


    public TxxxAdapter(List<CourtInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Holder lookups follow the same tag scheme as the other list adapters, so findViewById runs
     * only when a row is first inflated.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        if (view == null) {
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_txxx_ydba, null);
            hodler.tvAjbs = view.findViewById(R.id.tvAjbs);
            hodler.tvContent = view.findViewById(R.id.tvContent);
            hodler.tvTime = view.findViewById(R.id.tvTime);
            hodler.ivNew = view.findViewById(R.id.ivNew);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }


        hodler.tvAjbs.setText(list.get(i).getAhqc());
        hodler.tvContent.setText(list.get(i).getContent());
        hodler.tvTime.setText(list.get(i).getTxsj());

        // A read flag of exactly "0" marks the item as new; any other value, such as "1", hides
        // the marker. The flag must not be null, because equals is called on it.
        if (list.get(i).getReadFlag().equals("0")) {
            hodler.ivNew.setVisibility(View.VISIBLE);
            // The image is set on each bind so the marker appears whichever row this view was
            // recycled from.
            hodler.ivNew.setImageResource(R.mipmap.tub_59);

        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so text stays aligned between
            // read and unread rows.
            hodler.ivNew.setVisibility(View.INVISIBLE);
        }

        return view;
    }


    class ViewHodler {
        public TextView tvAjbs, tvContent, tvTime;
        public ImageView ivNew;

    }
}
