/*
 * Shows a RecyclerView list of year labels with one highlighted position and reports taps by
 * position. The caller sets the highlighted index with setPostion; onBindViewHolder colours that
 * row blue and the rest black, appends the 年 suffix to each label and forwards clicks to
 * OnClickYearAdater. The highlight is read only during binding, so a new postion shows once rows
 * are rebound.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elroren.excutecase.R;

import java.util.List;

public class YearAdapter extends RecyclerView.Adapter<YearAdapter.ViewHolder> {
    List<String> list;
    Context context;
    OnClickYearAdater onClickYearAdater;
    String yeartype;
    /**
     * Index of the highlighted row; an int field starts at 0, so the first entry is highlighted
     * until setPostion is called.
     */
    int postion;

    public YearAdapter(List<String> list, Context context, String yeartype) {
        this.list = list;
        this.context = context;
        this.yeartype = yeartype;
    }

    public void setOnClickYearAdater(OnClickYearAdater onClickYearAdater) {
        this.onClickYearAdater = onClickYearAdater;
    }

    public void setYear(String yeartype) {
        this.yeartype = yeartype;
    }
    public void setPostion(int postion) {
        this.postion = postion;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the item's root layout params are not taken from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_year_ydba, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Both branches set the colour because holders are recycled; without the else, a reused
        // holder would keep the highlight colour of an earlier row.
        if (postion==i){
            viewHolder.tvYear.setTextColor(Color.parseColor("#0D60A2"));
        }else {
            viewHolder.tvYear.setTextColor(Color.parseColor("#000000"));
        }
        // An entry "X" is displayed as "X年".
        viewHolder.tvYear.setText(list.get(i)+"年");
        viewHolder.tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickYearAdater!=null){
                    // Reports the position captured at bind time, which is the index into list for
                    // that row.
                    onClickYearAdater.onCick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvYear;

        public ViewHolder(View view) {
            super(view);
            tvYear = view.findViewById(R.id.tvYear);
        }
    }

    public interface OnClickYearAdater {
        public void onCick(int position);
    }
}
