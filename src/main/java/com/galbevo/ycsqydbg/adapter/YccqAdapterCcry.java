/*
 * Lists selectable rows from string maps, each showing its "mc" value next to a check box whose
 * state comes from the row's "type" value. Taps on the row layout or on the check box both go to
 * the OnclickItem callback with the view id and row position. The adapter never writes to the
 * maps, so the caller must update "type" and redraw for a change to last.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;

import java.util.List;
import java.util.Map;

public class YccqAdapterCcry extends BaseAdapter {

    List<Map<String, String>> list;
    private Context context;
    /**
     * Must be set before any row or box is tapped, because both click handlers call it without a
     * null check.
     */
    OnclickItem onclikItemAdapte;


    public YccqAdapterCcry(List<Map<String, String>> list, Context context) {
        this.list = list;
        this.context = context;

    }

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // convertView is ignored, so each call inflates a fresh row and attaches new listeners.
        final ViewHodler viewHodler = new ViewHodler();
        View view = LayoutInflater.from(context).inflate(
            R.layout.item_yscq_pc_ccry, null);
        viewHodler.tvCcry = (TextView) view.findViewById(R.id.tvCcry);
        viewHodler.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        viewHodler.linearLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        viewHodler.tvCcry.setText(list.get(i).get("mc"));
        // "0" means unchecked. Any other value, including a missing key that gives null, shows the
        // box checked.
        if ("0".equals(list.get(i).get("type"))) {
            viewHodler.checkBox.setChecked(false);
        } else {
            viewHodler.checkBox.setChecked(true);
        }
        viewHodler.linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclikItemAdapte.onclick(v.getId(), i);
            }
        });
        // The box toggles itself when tapped, but the next redraw resets it from "type" unless the
        // callback has changed the map.
        viewHodler.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onclikItemAdapte.onclick(v.getId(), i);
            }
        });


        return view;
    }

    class ViewHodler {
        public TextView tvCcry;
        public CheckBox checkBox;
        public LinearLayout linearLayout;
    }

    public interface OnclickItem {
        void onclick(int id, int index);
    }
}
