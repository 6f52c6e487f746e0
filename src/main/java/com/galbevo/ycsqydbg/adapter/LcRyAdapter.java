/*
 * Displays the names of a list of next-task people, each row with a text cell and a delete area.
 * Binding puts a row in its delete-visible state. A tap hides the delete area and swaps the
 * background, and a long press restores it. Tapping the delete area only reports the bound
 * position to OnDeleteButton, whose owner must remove the entry and refresh this adapter.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.NextTaskPersonModel;

import java.util.List;

public class LcRyAdapter extends RecyclerView.Adapter<LcRyAdapter.ItemVIew> {
    /**
     * Read by position on bind; nothing in this adapter removes from it.
     */
    List<NextTaskPersonModel> list;
    Context context;

    public LcRyAdapter(Context context, List<NextTaskPersonModel> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Optional; while it is null, delete taps are ignored.
     */
    OnDeleteButton onDeleteButton;

    public void setOnDeleteButton(OnDeleteButton onDeleteButton) {
        this.onDeleteButton = onDeleteButton;
    }

    @NonNull
    @Override
    public ItemVIew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVIew itemVIew = new ItemVIew(LayoutInflater.from(context).inflate(R.layout.ry_show_item, parent, false));
        return itemVIew;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVIew holder, int position) {
        holder.textView.setText(list.get(position).getNextPersonName());
        // Every bind resets the row to delete-visible with background ry_show_item2. A row hidden
        // by a tap therefore shows its delete area again after a refresh or when its holder is
        // reused.
        holder.linearLayout.setVisibility(View.VISIBLE);
        holder.textView.setBackground(context.getResources().getDrawable(R.drawable.ry_show_item2));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.linearLayout.setVisibility(View.VISIBLE);
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.ry_show_item2));
                return true;
            }
        });
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteButton != null) {
                    // Passes the position captured at bind time rather than looking it up again
                    // when tapped.
                    onDeleteButton.onClick(position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap hides the delete area and switches to ry_show_item1; the long press above
                // undoes both.
                holder.linearLayout.setVisibility(View.GONE);
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.ry_show_item1));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemVIew extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout linearLayout;

        public ItemVIew(@NonNull View itemView) {
            super(itemView);
            //初始化控件对象，最有重要的是初始化布局控件
            textView = (TextView) itemView.findViewById(R.id.name);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.del);
        }
    }

    public interface OnDeleteButton {
        public void onClick(int position);
    }
}
