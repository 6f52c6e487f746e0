/*
 * Shows each entry as a checkbox labelled with getSfmc and keeps each entry's checked state on the
 * entry itself. Rows are recycled through a ViewHodler tag. Each checkbox change writes the new
 * state and the position into that entry, then redraws the list. The four ID lists are created
 * empty and exposed through getters.
 */
package com.galbevo.ycsqydbg.cwgl.cqsq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.model.ChuChaiDiDian;

import java.util.ArrayList;
import java.util.List;

public class ChuChaiDiDianAdapter extends BaseAdapter {

    private Context context;
    private List<ChuChaiDiDian.RowsBean> list;
    /**
     * The getters return these live lists, not copies, so callers see and change the same objects.
     */
    private List<String> checkBoxIDList;
    private List<String> checkBoxIDList2;
    private List<String> checkBoxIDList3;
    private List<String> checkBoxIDList4;

    public List<String> getCheckBoxIDList() {
        return checkBoxIDList;
    }

    public List<String> getCheckBoxIDList2() {
        return checkBoxIDList2;
    }

    public List<String> getCheckBoxIDList3() {
        return checkBoxIDList3;
    }

    public List<String> getCheckBoxIDList4() {
        return checkBoxIDList4;
    }

    public ChuChaiDiDianAdapter(List<ChuChaiDiDian.RowsBean> list, Context context) {
        this.list = list;
        this.context = context;
        checkBoxIDList = new ArrayList<>();
        checkBoxIDList2 = new ArrayList<>();
        checkBoxIDList3 = new ArrayList<>();
        checkBoxIDList4 = new ArrayList<>();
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

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHodler holder;
        // Views are inflated and looked up only when no recycled row is passed in.
        if (view==null){
            holder=new ViewHodler();
            view= LayoutInflater.from(context).inflate(R.layout.item_yijuzhaiyao, null);
            holder.tvYiJuZhaiYao=(TextView)view.findViewById(R.id.tvYiJuZhaiYao);
            holder.checkBox=(CheckBox)view.findViewById(R.id.checkBox);
            view.setTag(holder);
        }else{
            holder=(ViewHodler)view.getTag();
        }
        // The label is set on the checkbox itself, not on a separate text view.
        holder.checkBox.setText(list.get(position).getSfmc());
        // The listener is replaced before setChecked runs. If a recycled row's box changes state,
        // the new listener writes the value into this position's entry. With the reverse order,
        // the previous entry would receive the new entry's state.
        holder.checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            list.get(position).setChecked(b);
            list.get(position).setPosition(position);
            // Every toggle redraws all visible rows, which reapplies each entry's stored state.
            notifyDataSetChanged();
        });
        holder.checkBox.setChecked(list.get(position).isChecked());

        return view;
    }

    class ViewHodler {
        public TextView tvYiJuZhaiYao;
        public CheckBox checkBox;
    }
}
