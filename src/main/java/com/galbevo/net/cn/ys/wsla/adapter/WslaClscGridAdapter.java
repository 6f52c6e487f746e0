/*
 * Fills a grid with one centred TextView per material directory and sends taps to an OnclickItem
 * listener, if one is set.
 */
package com.galbevo.net.cn.ys.wsla.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.Clsc;

import java.util.List;

/**
 * 材料的一级目录：网格里每格一个目录标题（R.id.text），点按交给 OnclickItem。
 */
public class WslaClscGridAdapter extends ArrayAdapter<Clsc> {
    private OnclickItem onclickItem;

    /**
     * Gets the clicked view's id, which is always R.id.text, its position, and the TextView
     * itself, so the caller can restyle the cell.
     */
    public interface OnclickItem {
        void onclick(int viewId, int position, TextView textView);
    }

    public WslaClscGridAdapter(List<Clsc> list, Context context) {
        super(context, 0, list);
    }

    public void setOnclikItemAdapter(OnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Casting a recycled view is safe because this adapter only ever creates TextViews.
        TextView textView = convertView == null ? new TextView(getContext()) : (TextView) convertView;
        textView.setId(R.id.text);
        textView.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so cells look tighter on dense screens.
        textView.setPadding(8, 24, 8, 24);
        textView.setText(getItem(position).getBt());
        // The listener is set again on every bind, so a recycled cell reports its current
        // position. Taps before setOnclikItemAdapter are ignored.
        textView.setOnClickListener(v -> {
            if (onclickItem != null) {
                onclickItem.onclick(v.getId(), position, textView);
            }
        });
        return textView;
    }
}
