/*
 * Lists candidate next tasks as radio buttons and keeps one chosen task by setting its type to 1.
 * Under each task whose key is in the person map, it nests a four-column grid backed by
 * LcRyAdapter. Deleting a person from that grid edits the list held in the map supplied through
 * setRymap, so the change lands in that map.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.NextTaskModel;
import com.galbevo.ycsqydbg.model.NextTaskPersonModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleLcAdapter extends RecyclerView.Adapter<SingleLcAdapter.ItemView> {


    private Context context;
    private List<NextTaskModel.NextTaskIncludeGatewayModle> list;

    public SingleLcAdapter(Context context, List<NextTaskModel.NextTaskIncludeGatewayModle> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keyed by a task's next-task key; a row whose key is absent shows no person grid. setRymap
     * replaces the whole map with the caller's map.
     */
    private Map<String, List<NextTaskPersonModel>> map = new HashMap<>();

    public void setRymap(Map<String, List<NextTaskPersonModel>> map) {
        this.map = map;
    }

    OnitemClick onitemClick;

    public void setOnitemClick(OnitemClick onitemClick) {
        this.onitemClick = onitemClick;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemView view = new ItemView(LayoutInflater.from(context).inflate(R.layout.lc_single_item, null));
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView itemView, final int position) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.spd_lc_danxuan_checkbox_style);
        // setCompoundDrawables draws nothing unless bounds are set, so the indicator is fixed at
        // 50 by 50 pixels.
        drawable.setBounds(0, 0, 50, 50);
        itemView.radioButton.setCompoundDrawables(drawable, null, null, null);
        itemView.radioButton.setText("  " + list.get(position).getNextTaskShowName());
        itemView.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks only the clicked task with type 1 and clears the rest. For example,
                // clicking row 1 of three gives types 0,1,0, and notifyDataSetChanged then rebinds
                // every row so the check states follow.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        list.get(i).setType(1);
                    } else {
                        list.get(i).setType(0);
                    }
                }
                if (onitemClick != null) {
                    onitemClick.click(position);
                }
                notifyDataSetChanged();
            }
        });

        // The checked state comes from type alone, so a reused button is reset on every bind.
        if (list.get(position).getType() == 1) {
            itemView.radioButton.setChecked(true);
        } else {
            itemView.radioButton.setChecked(false);
        }
        if (map.containsKey(list.get(position).getNextTaskKey())) {
            List<NextTaskPersonModel> list = map.get(this.list.get(position).getNextTaskKey());
            // 1、创建网格布局管理器
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            itemView.recyclerView.setLayoutManager(manager);
            // A new nested adapter is built on each bind over the map's list for this key. The
            // field is reached as this.list because a local named list is declared just above.
            final LcRyAdapter lcRyAdapter = new LcRyAdapter(context, map.get(this.list.get(position).getNextTaskKey()));
            itemView.recyclerView.setAdapter(lcRyAdapter);
            lcRyAdapter.setOnDeleteButton(new LcRyAdapter.OnDeleteButton() {
                @Override
                public void onClick(int index) {
                    // Removes the person at index from the list the map holds for this row's key,
                    // then refreshes only the nested grid; the outer radio state is untouched.
                    map.get(SingleLcAdapter.this.list.get(position).getNextTaskKey()).remove(index);
                    lcRyAdapter.notifyDataSetChanged();
                }
            });

        } else {
            // Clears any grid left on a reused holder from another task.
            itemView.recyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemView extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public LinearLayout linearLayout;
        public RecyclerView recyclerView;

        public ItemView(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.lc);
            linearLayout = itemView.findViewById(R.id.view);
            recyclerView = itemView.findViewById(R.id.ry);
        }
    }

    public interface OnitemClick {
        public void click(int position);
    }
}
