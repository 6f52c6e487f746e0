/*
 * Feeds the court list to a ListView, one row per CourtUseCar, each showing its cDmms text.
 * getView reuses recycled rows through a Holder stored as the view tag, so the row layout is
 * inflated and its children are looked up only when no recycled view is supplied.
 */
package com.elroren.excutecase.activity.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elroren.excutecase.R;

import java.util.List;

public class UseCarApplyCourtAdapter extends BaseAdapter {
    private List<CourtUseCar> list;
    private Context context;

    public UseCarApplyCourtAdapter(Context context, List<CourtUseCar> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The adapter holds the caller's list by reference, so the list's size at call time is
        // what the ListView sees.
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
        View view;
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            // Inflating with a null parent means the row root's layout parameters are not resolved
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.item_court_ydba, null);
            holder.tvCourt = view.findViewById(R.id.tv_court);
            holder.llCourt = view.findViewById(R.id.ll_select_court);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }


        holder.tvCourt.setText(list.get(position).getcDmms());


        return view;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class Holder {
        private TextView tvCourt;
        private LinearLayout llCourt;
    }
}
