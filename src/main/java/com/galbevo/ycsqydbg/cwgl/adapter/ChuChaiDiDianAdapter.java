/*
 * Shows each RowsBean as a checkbox labelled with getSfmc and keeps the checked state per position
 * in the checks array, so ticks survive rows being rebuilt while scrolling. Clicks on a checkbox
 * are also forwarded to an optional OnclickItem callback, along with the checkbox id and the row
 * position.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.model.ChuChaiDiDian;

import java.util.List;

//出差地点多选的适配器
public class ChuChaiDiDianAdapter extends BaseAdapter {


    private Context context;
    private List<ChuChaiDiDian.RowsBean> list;
    /**
     * One flag per position, sized from the list length in the constructor and indexed by adapter
     * position.
     */
    private boolean[] checks;


    private OnclickItem onclikItemAdapte;

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
    }


    public ChuChaiDiDianAdapter(List<ChuChaiDiDian.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
        checks = new boolean[list.size()];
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

    class ViewHodler {
        public TextView tvYiJuZhaiYao;
        public CheckBox checkBox;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // Every call inflates a new row and ignores convertView, so no listener left over from
        // another position can fire on this row.
        ViewHodler viewHodler = new ViewHodler();
        view = LayoutInflater.from(context).inflate(R.layout.item_yijuzhaiyao, null);
        viewHodler.tvYiJuZhaiYao = view.findViewById(R.id.tvYiJuZhaiYao);
        viewHodler.checkBox = view.findViewById(R.id.checkBox);
        view.setTag(viewHodler);
        viewHodler.checkBox.setText(list.get(position).getSfmc());
        // This change listener is attached before setChecked below, so restoring the state fires
        // it and simply writes the same flag back.
        viewHodler.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checks[position] = isChecked;
            System.out.println("选中地址========="+ position);
        });
        viewHodler.checkBox.setChecked(checks[position]);

        View.OnClickListener o = v -> {
            // With no callback registered, a click only toggles the checkbox and updates checks.
            if (onclikItemAdapte != null) {
                onclikItemAdapte.onclick(v.getId(), position);
            }
        };
        viewHodler.checkBox.setOnClickListener(o);
        return view;

    }


    public interface OnclickItem {
        void onclick(int viewId, int position);
    }


}
