/*
 * Supplies a fixed run of five dialog rows, each labelled from its position alone with the text
 * 新增用车申请. Rows reuse inflated views through a holder kept in the view tag.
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

public class DialogAdapter extends BaseAdapter {
    private List<CourtInfo> list;
    private Context context;

    public DialogAdapter(List<CourtInfo> list, Context context) {
        this.list = list;
        this.context = context;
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
        ViewHodler vh;
        if (view == null) {
            vh = new ViewHodler();
            // tvBm holds the tv_carId view from the dialog item layout.
            view = LayoutInflater.from(context).inflate(R.layout.carids_dialog_item_ydba, null);
            vh.tvBm = (TextView) view.findViewById(R.id.tv_carId);
            view.setTag(vh);
        } else {
            vh = (ViewHodler) view.getTag();
        }
        // Positions are zero-based, so the rows read "0 新增用车申请" through "4 新增用车申请".
        vh.tvBm.setText(i +" 新增用车申请");

        return view;
    }

    class ViewHodler {
        public TextView tvBm;
    }

    @Override
    public int getCount() {
        // Fixed at five, whatever the list size.
        return 5;
    }
}
