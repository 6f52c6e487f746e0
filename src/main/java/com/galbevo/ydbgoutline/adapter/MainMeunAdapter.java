/*
 * Builds a vertical list of menu sections, one per ActivityTitleModle, each showing the section
 * name above a nested grid of that section's child entries. Binding picks the grid shape and the
 * child adapter from the section name. It sizes the last section to the height given at
 * construction, while every other section wraps its content.
 */
package com.galbevo.ydbgoutline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.model.ActivityTitleModle;

import java.util.List;

public class MainMeunAdapter extends RecyclerView.Adapter<MainMeunAdapter.ItemVIew> {
    private Context context;
    private List<ActivityTitleModle> list;
    private int height;
    public MainMeunAdapter(Context context, List<ActivityTitleModle> list, int height) {
        this.context = context;
        this.list = list;
        this.height = height;
    }
    @Override
    public ItemVIew onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so its root has no layout params until the
        // RecyclerView supplies them; onBindViewHolder checks for null before editing them.
        View view = LayoutInflater.from(context).inflate(R.layout.ydbg_main_meun, null);
        return new ItemVIew(view);
    }

    @Override
    public void onBindViewHolder(ItemVIew holder, int position) {
        holder.textView.setText(list.get(position).getName());
        holder.recyclerView.setMinimumWidth(1500);
        // The section named "财务管理" gets a 2-column grid driven by MeunItem2Adater, and every other
        // section gets 4 columns driven by MeunItemAdapter. A new layout manager and adapter are
        // built on every bind, so a recycled holder never keeps the previous section's grid.
        if ("财务管理".equals(list.get(position).getName())) {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
            linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            MeunItem2Adater meunItemAdapter = new MeunItem2Adater(context, list.get(position).getList());
            holder.recyclerView.setAdapter(meunItemAdapter);
        } else {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 4);
            linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            MeunItemAdapter meunItemAdapter = new MeunItemAdapter(context, list.get(position).getList());
            holder.recyclerView.setAdapter(meunItemAdapter);
        }
        // Only the last section takes the fixed height passed to the constructor. Other positions
        // are reset to WRAP_CONTENT, because a holder last bound at the final position would
        // otherwise keep that fixed height when it is recycled.
        if (position == list.size() - 1) {
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        } else if (holder.itemView.getLayoutParams() != null) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemVIew extends RecyclerView.ViewHolder{
        public TextView textView;
        public RecyclerView recyclerView;
        public LinearLayout linearLayout;
        public ItemVIew(@NonNull View view) {
            super(view);
            textView = (TextView)view.findViewById(R.id.textview);
            recyclerView = (RecyclerView) view.findViewById(R.id.recylerview);
            linearLayout = (LinearLayout)view.findViewById(R.id.main_meun);
        }
    }

}
