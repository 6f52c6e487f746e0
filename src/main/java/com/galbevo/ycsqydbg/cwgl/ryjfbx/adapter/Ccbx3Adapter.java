/*
 * A list adapter that shows one row per budget item and lets the user type an amount to claim in
 * each row. Each call to getView inflates a new row and attaches a TextWatcher tied to that row's
 * position. When the text changes, the watcher checks the entered amount against the item's budget
 * and writes accepted amounts back into the shared list item. After each stored change it calls
 * the registered YuSuanEeDuTextChangedListener. That listener must be set before the adapter binds
 * any row, because the watcher calls it without a null check.
 */
package com.galbevo.ycsqydbg.cwgl.ryjfbx.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.List;

public class Ccbx3Adapter extends BaseAdapter {
    public Context context;
    public List<WorkSwXxModle.ListKm> list;
    private String type = "0";
    /**
     * Called after each stored change to an item's claimed amount, including changes caused by
     * binding a row whose item already holds an amount.
     */
    private YuSuanEeDuTextChangedListener yuSuanEeDuTextChangedListener;
    public Ccbx3Adapter(Context context,
                        List<WorkSwXxModle.ListKm> list) {
        this.context = context;
        this.list = list;
    }
    public void addYuSuanEeDuTextChangedListener(YuSuanEeDuTextChangedListener yuSuanEeDuTextChangedListener) {
        this.yuSuanEeDuTextChangedListener = yuSuanEeDuTextChangedListener;
    }
    public void setType(String type) {
        this.type = type;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each row view carries exactly one watcher, and that watcher
        // writes only to its own position's item.
        final Holder holder = new Holder();
        View view = LayoutInflater.from(context).inflate(R.layout.ccbx3_item, null);
        holder.tvKmmc=view.findViewById(R.id.tvKmmc);
        holder.tvNrms=view.findViewById(R.id.tvNrms);
        holder.tvYsed=view.findViewById(R.id.tvYsed);
        holder.tvBcbxed=view.findViewById(R.id.tvBcbxed);
        holder.tvHeZhunJinE=view.findViewById(R.id.tvHeZhunJinE);
        view.setTag(holder);
        holder.tvBcbxed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = null;
                str = holder.tvBcbxed.getText().toString();
                // Empty text clears the stored amount and tells the listener.
                if (str != null && !"".equals(str)) {
                    // Entered text that does not parse yet, such as a lone ".", is ignored.
                    double je;
                    try {
                        je = Double.valueOf(str);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // A null budget puts no upper limit on the entry. With a budget of "500", an
                    // entry of "499.5" is stored, while "600" is rejected.
                    if (list.get(position).getBcysje()!=null) {
                        // The budget must parse as a decimal number for this comparison.
                        Double dou = Double.valueOf(list.get(position).getBcysje());
                        // entered amount exceeds this item's budget
                        if (je > dou) {
                            // Clearing the field fires afterTextChanged again with empty text,
                            // which clears the stored amount.
                            holder.tvBcbxed.setText("");
                            Toast.makeText(context, "本次预算金额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The raw text is stored, not the parsed number, so "12.50" stays "12.50".
                    list.get(position).setBcbxje(str);
                    yuSuanEeDuTextChangedListener.changeAfter();
                } else if (list.get(position).getBcbxje() != null && !"".equals(list.get(position).getBcbxje())) {
                    list.get(position).setBcbxje("");
                    yuSuanEeDuTextChangedListener.changeAfter();
                }
            }
        });
        holder.tvKmmc.setText(list.get(position).getKmmc());
        holder.tvNrms.setText(list.get(position).getYsxmmc());
        holder.tvYsed.setText(list.get(position).getBcysje());
        // The watcher is already attached, so this setText runs afterTextChanged. A non-empty
        // stored amount is re-stored and changeAfter is called during binding.
        holder.tvBcbxed.setText(list.get(position).getBcbxje());
        holder.tvHeZhunJinE.setText(list.get(position).getHzje());
        return view;
    }
    class Holder {
        TextView bmmc;
        TextView title;
        TextView createUserName;
        TextView nodeName;
        TextView wh;
        TextView titlesj;
        TextView jssj;
        TextView tvKmmc;
        TextView tvNrms;
        TextView tvYsed;
        TextView tvBcbxed;
        TextView tvHeZhunJinE;

    }
    /**
     * Notified after an item's claimed amount is stored or cleared.
     */
    public interface YuSuanEeDuTextChangedListener{

        void changeAfter();
    }

    /**
     * An implementer supplies only listview(), and the default changeAfter forwards every change
     * notification to it.
     */
    public interface YuSuanChangedListener extends YuSuanEeDuTextChangedListener {
        void listview();

        default void changeAfter() {
            listview();
        }
    }
}
