/*
 * Fills a list view with department names from CourtInfo entries, one text row per entry, and
 * reuses inflated rows through a holder kept in the view tag.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.CourtInfo;

import java.util.List;

public class BmAdapter extends BaseAdapter {
    private List<CourtInfo> list;
    private Context context;

    public BmAdapter(List<CourtInfo> list, Context context) {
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
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler vh;
        // New rows inflate the item layout; recycled rows read the holder back from the tag.
        if (view == null) {
            vh = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_bm_ydba, null);
            vh.tvBm = (TextView) view.findViewById(R.id.tvBm);
            view.setTag(vh);
        } else {
            vh = (ViewHodler) view.getTag();
        }

        // Only the department name is shown; this row uses no other CourtInfo field.
        vh.tvBm.setText(list.get(i).getDeptName());

        return view;
    }

    class ViewHodler {
        public TextView tvBm;
    }
}
