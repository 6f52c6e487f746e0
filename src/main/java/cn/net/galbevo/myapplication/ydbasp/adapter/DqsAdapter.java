/*
 * Shows Dqs records as rows with five text fields and a checkbox, and forwards taps on the
 * checkbox or the row container to a registered DqsListener. Checked positions are kept in state,
 * and the ajbs values of checked rows build up in content as a comma-terminated string. Every
 * check change rewrites "ajbs" and "boolean" in the "dqsAjbs" preferences file.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Dqs;

import com.galbevo.net.cn.ydba.R;

import java.util.HashMap;
import java.util.List;

public class DqsAdapter extends BaseAdapter {

    private List<Dqs> list;
    private Context context;
    /**
     * Comma-terminated list of ajbs values: "A,B," after checking rows A then B. Unchecking
     * removes one entry.
     */
    private String content = "";
    private String ajbs;
    /**
     * Maps each checked position to true. Unchecked positions are removed rather than stored as
     * false, so an entry's presence alone means checked.
     */
    HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
    private String s;

    public DqsAdapter(Context context, List<Dqs> list) {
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

    public void setOnDqsListListener(DqsListener onListDqsListener) {
        this.onListDqsListener = onListDqsListener;
    }

    public DqsListener onListDqsListener;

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
            holder.llDqs = (LinearLayout) convertView.findViewById(R.id.ll_dqs);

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

        // Built on every getView so taps report the position currently shown. The view id lets the
        // receiver tell the checkbox from the row, and while no listener is set, taps are ignored.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListDqsListener != null) {
                    onListDqsListener.onClick(v.getId(), position);
                }
            }
        };

        holder.checkBox.setOnClickListener(listener);
        holder.llDqs.setOnClickListener(listener);

        // Attached before setChecked below, so restoring a recycled box's state can itself run
        // this handler for the current position.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A check records the position and appends ajbs plus ",". An uncheck removes the
                // position and that ajbs.
                if (isChecked) {
                    // Makes a repeat check of a position already in state a no-op, so its ajbs is
                    // not appended twice, for example when setChecked(true) restores a row that is
                    // already recorded.
                    if (state.containsKey(position)) {
                        return;
                    }
                    state.put(position, isChecked);
                    state.toString();
                    content = content + list.get(position).getAjbs() + ",";
                    String stateText = state.toString();
                    int stateLength = stateText.length();
                } else {
                    state.remove(position);
                    String stateText = state.toString();
                    int stateLength = stateText.length();
                    // The added leading comma lets every entry be matched as ",X,". With content
                    // "A,B," and X equal to "A", ",A,B," becomes ",B," and substring(1) gives
                    // "B,". If X is absent, content stays the same. String.replace swaps every
                    // match, so duplicate entries are all removed.
                    content = ("," + content).replace("," + list.get(position).getAjbs() + ",", ",").substring(1);
                }

                SharedPreferences preferences_ajbs = context.getSharedPreferences("dqsAjbs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences_ajbs.edit();
                editor.putString("ajbs", content);
                // Stores the length of the map's text form, not a count: "{}" gives "2", and one
                // entry such as "{0=true}" gives "8".
                editor.putString("boolean", state.toString().length() + "");
                editor.commit();
            }
        });

        // A position with no entry in state shows as unchecked.
        holder.checkBox.setChecked((state.get(position) == null ? false : true));

        return convertView;
    }

    class Holder {
        private TextView tvAhqc;
        private TextView tvAy;
        private TextView tvLarq;
        private TextView tvYg;
        private TextView tvBg;
        private CheckBox checkBox;
        private LinearLayout llDqs;
    }

    public interface DqsListener {
        public void onClick(int id, int position);
    }
}
