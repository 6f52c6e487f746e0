/*
 * Supplies rows from a list of CourtUseCar objects, showing each entry's getcDmms() value in the
 * same item_court row layout used for courts. getView inflates a row only when no recycled view is
 * offered. Otherwise it reuses the Holder stored as the view's tag.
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
import com.galbevo.ydbgoutline.model.CourtUseCar;

import java.util.List;

public class UseCarApplyCourtAdapter extends BaseAdapter {

    private Context context;

    private List<CourtUseCar> list;

    public UseCarApplyCourtAdapter(Context context, List<CourtUseCar>list){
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
        // The position serves as the id, so it does not follow an item if the list is reordered.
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
        // The text is set on every call, so a recycled row shows the current item.
        holder.tvCourt.setText(list.get(i).getcDmms());
        return view;
    }

    class Holder{
        private LinearLayout llCourt;
        private TextView tvCourt;

    }
}
