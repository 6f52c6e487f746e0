/*
 * Builds tiles from ActivityTitleModle entries in a RecyclerView. Each tile shows a name and an
 * icon looked up by resource name. Tapping a tile starts the activity whose class name the entry
 * holds and passes the entry's csmc under the "csmc" extra. Icon lookup and activity launch both
 * depend on the strings stored in each entry.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.ActivityTitleModle;

import java.util.List;

/**
 * @ClassName TitleAdater
 */
public class TitleAdater extends RecyclerView.Adapter<TitleAdater.ItemView> {
    private List<ActivityTitleModle> list;
    private Context context;

    public TitleAdater(List<ActivityTitleModle> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the item layout's XML width and height, so the layout
        // manager supplies default params.
        return new ItemView(LayoutInflater.from(context).inflate(R.layout.item_tile_main_ydba, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView holder, final int position) {
        holder.textView.setText(list.get(position).getName());
        // getIdentifier searches this package's mipmap resources by name and returns 0 when
        // nothing matches. For example, a name with no matching mipmap falls back to tub1_06.
        int drawable=context.getResources().getIdentifier(list.get(position).getDrawable(), "mipmap", context.getPackageName());
        if(drawable==0){
            holder.imageView.setImageResource( R.mipmap.tub1_06);
        }else {
            holder.imageView.setImageResource( drawable);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Class.forName needs the fully qualified class name. When the name is
                    // unknown, ClassNotFoundException is caught and printed, and the tap starts
                    // nothing.
                    Intent intent = new Intent(context, Class.forName(list.get(position).getActivity()));
                    intent.putExtra("csmc", list.get(position).getCsmc());
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so the list must not be null.
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;

        public ItemView(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.text);
        }
    }
}
