/*
 * Binds Area names into a RecyclerView, one area_item per entry, and highlights the row whose
 * position matches the shared index in SelectedNavItem. Taps on a name go to an AreaListener set
 * by the owner, with the tapped view's id and the bound position. The highlight is worked out only
 * while binding, so after the shared index changes the owner must rebind the rows for the colors
 * to move.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.util.SelectedNavItem;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    private Context context;
    private List<Area> mList;
    /**
     * Null until set; taps made while it is null are dropped.
     */
    public AreaListener onListAreaListener;

    public AreaAdapter(List<Area> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    public void setOnAreaListListener(AreaListener onListAreaListener) {
        this.onListAreaListener = onListAreaListener;
    }

    @NonNull
    @Override
    public AreaAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.area_item, null);
        return new AreaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AreaAdapter.ViewHolder holder, final int position) {
        Area area = mList.get(position);
        holder.tvArea.setText(area.getName());
        // Both branches set background and text color because a reused holder keeps whatever the
        // previous row gave it. The unselected color string has eight hex digits, which parseColor
        // reads as alpha followed by RGB.
        if (position == SelectedNavItem.getSlectedNavItem()) {
            holder.tvArea.setBackground(context.getResources().getDrawable(R.drawable.area_style_select));
            holder.tvArea.setTextColor(Color.parseColor("#1A96ED"));
        }else {
            holder.tvArea.setBackground(context.getResources().getDrawable(R.drawable.area_style));
            holder.tvArea.setTextColor(Color.parseColor("#aaA39E9E"));
        }
        // A new listener is made on each bind so a reused holder reports the position it now
        // shows, not the one it was created for.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListAreaListener != null) {
                    onListAreaListener.onClick(v.getId(), position);
                }
            }
        };
        holder.tvArea.setOnClickListener(listener);
        // Stores the bound position on the row view itself, for code that holds only the view.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvArea;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvArea = itemView.findViewById(R.id.tvArea);
        }
    }

    public interface AreaListener {
        void onClick(int id, int position);
    }
}
