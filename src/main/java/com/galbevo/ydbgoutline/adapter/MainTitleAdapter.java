/*
 * Renders a row of section titles in which the entry at selectPosition is highlighted with blue
 * text and a thicker blue bar beneath it, while the rest get grey text and a thin grey bar. The
 * owner calls setselect to move the highlight, which rebinds every item. The owner learns of taps
 * through the OnItemClickListener it registers.
 */
package com.galbevo.ydbgoutline.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.model.ActivityTitleModle;

import java.util.List;

public class MainTitleAdapter extends RecyclerView.Adapter<MainTitleAdapter.ViewHodler> {
    private Context context;
    private List<ActivityTitleModle> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first title is highlighted until setselect is called.
     */
    private int selectPosition;

    public MainTitleAdapter(Context context, List<ActivityTitleModle> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Redraws all items rather than only the old and new selections, since both of them must
     * change appearance.
     */
    public void setselect(int position) {
        this.selectPosition = position;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of a tapped title; the adapter does not change the selection
     * itself.
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ydbg_main_title_item, null);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        // Bar heights are given in dp, converted to pixels with the screen density and truncated
        // by the int cast: at density 3.0 the selected bar is 4 px (from 4.5) and the others are 1
        // px (from 1.5).
        float density = context.getResources().getDisplayMetrics().density;
        if (selectPosition == position) {
            holder.textView1.setTextColor(context.getResources().getColor(R.color.color_43a1fc));
            ViewGroup.LayoutParams layoutParams = holder.textView2.getLayoutParams();
            layoutParams.height = (int) (1.5 * density);
            holder.textView2.setLayoutParams(layoutParams);
            Drawable backgroundColor2 = context.getResources().getDrawable(R.drawable.main_title_blue_ydbg);
            holder.textView2.setBackground(backgroundColor2);
        } else {
            holder.textView1.setTextColor(context.getResources().getColor(R.color.color_666666));
            ViewGroup.LayoutParams layoutParams = holder.textView2.getLayoutParams();
            layoutParams.height = (int) (0.5 * density);
            holder.textView2.setLayoutParams(layoutParams);
            Drawable backgroundColor2 = context.getResources().getDrawable(R.drawable.main_title_grey_ydbg);
            holder.textView2.setBackground(backgroundColor2);
        }

        holder.textView1.setText(list.get(position).getName());
        // Taps are forwarded only when a listener is set, and the position passed is the one
        // captured at this bind.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.itemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder {
        public TextView textView1;
        public TextView textView2;

        public ViewHodler(@NonNull View view) {
            super(view);
            textView1 = (TextView) view.findViewById(R.id.textView1);
            textView2 = (TextView) view.findViewById(R.id.textView2);

        }
    }
}
