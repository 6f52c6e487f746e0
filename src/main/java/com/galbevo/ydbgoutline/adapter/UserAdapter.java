/*
 * Supplies rows from a list of YongChenUser objects, showing each user's name in an item_user row.
 * A row is inflated only when getView receives no recycled view. Its TextView is found once and
 * kept in a Holder set as the view's tag, so reused rows skip the lookups.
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
import com.galbevo.ydbgoutline.model.YongChenUser;

import java.util.List;

public class UserAdapter extends BaseAdapter {

    private Context context;

    private List<YongChenUser> list;

    public UserAdapter(Context context, List<YongChenUser>list){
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if(view==null){
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_user,null);
            // The field names follow the court rows, but here tv_court is the view inside
            // item_user that displays the username.
            holder.tvCourt = (TextView) view.findViewById(R.id.tv_court);
            holder.llCourt = (LinearLayout) view.findViewById(R.id.ll_select_court);

            view.setTag(holder);
        }else{
            holder = (Holder) view.getTag();
        }
        holder.tvCourt.setText(list.get(i).getUsername());
        return view;
    }

    class Holder{
        private LinearLayout llCourt;
        private TextView tvCourt;

    }
}
