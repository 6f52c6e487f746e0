/*
 * Shows a multi-select list of SpdLcRyModle people, each with a checkbox whose checked state
 * mirrors the item's type field, where 1 means selected and any other value means not. Tapping the
 * row or the checkbox flips type between 1 and 0 on the caller's list and redraws every row, so
 * the caller reads selections straight from the list it passed in.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.SpdLcRyModle;

import java.util.List;

public class CySpdRySelectAdapter extends RecyclerView.Adapter<CySpdRySelectAdapter.ItemVIew> {

    List<SpdLcRyModle> list ;
    Context context ;
    public CySpdRySelectAdapter(List<SpdLcRyModle> list,Context context){
        this.list = list;
        this.context = context;
    }


    @NonNull
    @Override
    public ItemVIew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemVIew(LayoutInflater.from(context).inflate(R.layout.ry_duo_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVIew holder, int position) {
        holder.name.setText("  "+list.get(position).getFullname());

        int positon = position;
        // 使用代码设置drawableleft
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        Drawable img = context.getResources().getDrawable(R.drawable.spd_lc_duoxuan_checkbox_style);
        // Converts 14 dp to pixels: at a density of 3.0 the drawable is 42 by 42 px. setBounds is
        // needed because setCompoundDrawables draws the drawable at the bounds it already has.
        int size = (int) (14 * density);
        img.setBounds(0, 0, size, size);
        holder.checkBox.setCompoundDrawables(img, null, null, null);


        // Set on every bind, since a recycled holder still carries the previous row's checked
        // state.
        if(list.get(position).getType() == 1){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }

        // Both listeners toggle the same way; the list is never reordered here, so the bind-time
        // index positon still points at the same item when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( list.get(positon).getType() != 1){
                    list.get(positon).setType(1);
                }else{
                    list.get(positon).setType(0);
                }
                notifyDataSetChanged();
            }
        });

        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( list.get(positon).getType() != 1){
                    list.get(positon).setType(1);
                }else{
                    list.get(positon).setType(0);
                }
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public  class ItemVIew extends RecyclerView.ViewHolder{
        public CheckBox checkBox;
        public TextView name;
        public ItemVIew(View view ){
           super(view);
            checkBox =(CheckBox)view.findViewById(R.id.checkBox);
            name = (TextView) view.findViewById(R.id.lcname);
        }
    }

}
