/*
 * Supplies rows for an AdapterView from a list of Court objects, showing each court's standard
 * name in an item_court row. getView inflates a row only when no recycled view is offered. It
 * caches that row's child views in a Holder stored as the view's tag, so later calls reuse them
 * without new lookups.
 */
package com.galbevo.ydbgoutline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.model.Court;

import java.util.List;

public class CourtAdapter extends BaseAdapter {

    private Context context;

    private List<Court> list;

    public CourtAdapter(Context context, List<Court> list){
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
        // The position doubles as the id, so an id does not follow its court if the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if(view==null){
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_court,null);
            holder.tvCourt = (TextView) view.findViewById(R.id.tv_court);
            holder.llCourt = (LinearLayout) view.findViewById(R.id.ll_select_court);

            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        // The text is set on every call, so a recycled row never keeps the previous court's name.
        holder.tvCourt.setText(list.get(i).getCourtStdName());
        return view;
    }

    class Holder{
        private LinearLayout llCourt;
        private TextView tvCourt;

    }
}
