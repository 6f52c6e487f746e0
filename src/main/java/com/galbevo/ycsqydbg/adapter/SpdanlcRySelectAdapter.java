/*
 * Lists people by full name with a check box. It works in single-choice mode when type is 1 and in
 * multi-choice mode otherwise. Selection lives in each item's own type field (1 selected, 0 not).
 * The click handlers rewrite that field, call the OnSpdanlcRySelectClick listener, then rebind
 * every row, and binding reads the field back into the check box. Because the state sits in the
 * items, the caller's list carries the choices.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class SpdanlcRySelectAdapter extends RecyclerView.Adapter<SpdanlcRySelectAdapter.ItemView> {
    public List<SpdLcRyModle> list;
    public Context context;
    /**
     * Mode flag set at construction. With 1, choosing a row clears the others; with any other
     * value, rows toggle independently.
     */
    int type;

    public SpdanlcRySelectAdapter(Context context, List<SpdLcRyModle> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public void setOnSpdanlcRySelectClick(OnSpdanlcRySelectClick onSpdanlcRySelectClick) {
        this.onSpdanlcRySelectClick = onSpdanlcRySelectClick;
    }

    OnSpdanlcRySelectClick onSpdanlcRySelectClick;

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemView itemView = new ItemView(LayoutInflater.from(context).inflate(R.layout.ry_duo_item, parent, false));
        return itemView;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView holder, final int position) {
        holder.textView.setText("  " + list.get(position).getFullname());
        // Driven by the item's field, so a reused holder does not keep a previous row's check.
        if (list.get(position).getType() == 1) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (type == 1) {
            // Single mode uses the radio-style drawable at 48 by 48 pixels and multi mode the
            // check-box style at 50 by 48. Bounds must be set, or setCompoundDrawables shows
            // nothing.
            Drawable drawable = context.getResources().getDrawable(R.drawable.spd_lc_danxuan_checkbox_style);
            drawable.setBounds(0, 0, 48, 48);
            holder.checkBox.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.spd_lc_duoxuan_checkbox_style);
            drawable.setBounds(0, 0, 50, 48);
            holder.checkBox.setCompoundDrawables(drawable, null, null, null);

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // In single mode, tapping row 2 of four sets the types to 0,0,1,0.
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i) {
                            list.get(i).setType(1);
                        } else {
                            list.get(i).setType(0);
                        }
                    }
                } else {
                    // Multi mode flips only this row; any value other than 1 counts as unselected
                    // and becomes 1.
                    if (list.get(position).getType() != 1) {
                        list.get(position).setType(1);
                    } else {
                        list.get(position).setType(0);
                    }
                }
                if (onSpdanlcRySelectClick != null) {
                    // The row tap reports the adapter's mode as the second argument, while the
                    // check box tap below reports the item's new type.
                    onSpdanlcRySelectClick.selected(position, type);
                }
                notifyDataSetChanged();
            }
        });


        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same selection rules as the row tap, so both targets leave the list in the same
                // state.
                if (type == 1) {
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i) {
                            list.get(i).setType(1);
                        } else {
                            list.get(i).setType(0);
                        }
                    }
                } else {
                    if (list.get(position).getType() != 1) {
                        list.get(position).setType(1);
                    } else {
                        list.get(position).setType(0);
                    }
                }
                if (onSpdanlcRySelectClick != null) {
                    onSpdanlcRySelectClick.selected(position, list.get(position).getType());
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemView extends RecyclerView.ViewHolder {
        private TextView textView;
        private CheckBox checkBox;

        public ItemView(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.lcname);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    public interface OnSpdanlcRySelectClick {
        public void selected(int position, int isSlected);
    }
}
