/*
 * Shows Dqs records as rows with five text fields and a checkbox. It collects the ajbs values of
 * rows as they are checked into a comma-terminated string, saved under "ajbs" in the "dqsAjbs"
 * preferences file. checkedPositions records which positions are ticked, so a recycled checkbox
 * shows the right state for the row it now displays. Each check appends to content and commits at
 * once; unchecking only removes the position from the set.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Dqs;

import com.galbevo.net.cn.ydba.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DfaAdapter extends BaseAdapter {

    private List<Dqs> list;
    private Context context;
    /**
     * Starts empty and only grows: checking rows with ajbs "A" then "B" leaves "A,B,".
     */
    private String content = "";
    private String ajbs;
    /**
     * Row positions currently ticked; each checkbox's state is read from here, not kept in the
     * view.
     */
    private Set<Integer> checkedPositions = new HashSet<Integer>();

    public DfaAdapter(Context context, List<Dqs> list) {
        this.list = list;
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_dqs_ydba, null);

            holder.tvAhqc = (TextView) convertView.findViewById(R.id.tvAhqc);
            holder.tvAy = (TextView) convertView.findViewById(R.id.tvAy);
            holder.tvLarq = (TextView) convertView.findViewById(R.id.tvLarq);
            holder.tvYg = (TextView) convertView.findViewById(R.id.tvYg);
            holder.tvBg = (TextView) convertView.findViewById(R.id.tvBg);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvAhqc.setText(list.get(position).getAhqc());
        holder.tvAy.setText(list.get(position).getLaaymc());
        holder.tvLarq.setText(list.get(position).getLarq());
        holder.tvYg.setText(list.get(position).getDyyg());
        holder.tvBg.setText(list.get(position).getDybg());
        ajbs = list.get(position).getAjbs();


        // The old handler is cleared first, because setChecked on a recycled box would otherwise
        // fire the handler bound to the row it showed before and change that earlier position's
        // entry.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Restores the box from the set while no handler is attached, so restoring fires nothing.
        holder.checkBox.setChecked(checkedPositions.contains(position));
        // A new handler is attached after the state is restored, bound to this call's position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check changes content. Unchecking leaves content and the stored value as
                // they were.
                if (isChecked) {
                    checkedPositions.add(position);
                } else {
                    checkedPositions.remove(position);
                }
                if (isChecked) {
                    content = content + list.get(position).getAjbs() + ",";
                    // Each check rewrites the whole stored string, so after a check the preference
                    // matches content.
                    SharedPreferences preferences_ajbs = context.getSharedPreferences("dqsAjbs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences_ajbs.edit();
                    editor.putString("ajbs", content);
                    editor.commit();
                }
            }
        });


        return convertView;
    }

    class Holder {
        private TextView tvAhqc;
        private TextView tvAy;
        private TextView tvLarq;
        private TextView tvYg;
        private TextView tvBg;
        private CheckBox checkBox;
    }
}
