/*
 * Shows one editable row per budget-indicator item: subject, item name and amount. Typing into the
 * amount writes the text back into that item's bcysje and then calls changeAfter. A tap on 删除
 * reports the view id and position to OnclickItem. The adapter only reports the tap and removes
 * nothing itself, so the host must change the list and refresh.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.List;

/**
 * 指标 rows, editable: the amount typed is stored in bcysje and reported through
 * YuSuanEeDuTextChangedListener; 删除 reports (R.id.tvDelete, position).
 */
public class ZbAdapter extends ArrayAdapter<WorkSwXxModle.ListZb> {
    /**
     * Null until setOnclikItemAdapter is called; delete taps are ignored while null.
     */
    private OnclickItem onclikItemAdapte;
    /**
     * Only one listener is held; a second add replaces the first.
     */
    private YuSuanEeDuTextChangedListener yuSuanEeDuTextChangedListener;

    public ZbAdapter(Context context, List<WorkSwXxModle.ListZb> list, String symbel) {
        super(context, R.layout.activity_add_km_detail, R.id.tvKmmc, list);
    }

    public interface YuSuanEeDuTextChangedListener {
        void changeAfter();
    }

    public void addYuSuanEeDuTextChangedListener(YuSuanEeDuTextChangedListener yuSuanEeDuTextChangedListener) {
        this.yuSuanEeDuTextChangedListener = yuSuanEeDuTextChangedListener;
    }

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // a new row each time, so no watcher of an earlier row stays attached
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_add_km_detail, null);
        // Captured final by the watcher, so edits go to the item this row was built for.
        final WorkSwXxModle.ListZb zb = getItem(position);
        ((TextView) view.findViewById(R.id.tvKmmc)).setText(zb.getKmmc());
        ((TextView) view.findViewById(R.id.tvNrms)).setText(zb.getYsxmmc());
        TextView tvYsed = view.findViewById(R.id.tvYsed);
        // Filled before the watcher is attached, so loading the row neither writes back nor calls
        // changeAfter.
        tvYsed.setText(zb.getBcysje());
        tvYsed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text, empty or not a number as typed, e.g. clearing the field
                // stores "".
                zb.setBcysje(String.valueOf(s));
                if (yuSuanEeDuTextChangedListener != null) {
                    // changeAfter carries no data; the listener must reread the items' bcysje (for
                    // a total, say) from the list it owns.
                    yuSuanEeDuTextChangedListener.changeAfter();
                }
            }
        });
        // v.getId() is always R.id.tvDelete here.
        view.findViewById(R.id.tvDelete).setOnClickListener(v -> {
            if (onclikItemAdapte != null) {
                onclikItemAdapte.onclick(v.getId(), position);
            }
        });
        return view;
    }

    public interface OnclickItem {
        void onclick(int id, int position);
    }
}
