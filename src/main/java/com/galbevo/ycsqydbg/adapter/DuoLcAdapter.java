/*
 * Presents next-step tasks as a checkbox list where each item's type field holds its checked
 * state, and reports every change through OnDuoLcClick. Under a task whose key appears in the
 * people map, a nested four-column grid built with LcRyAdapter shows that task's people, and its
 * delete callback removes an entry from the map's list in place. The map is shared with the caller
 * through setRymap, so removals are visible to the caller, and the caller must refresh this
 * adapter after changing the map.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.NextTaskModel;
import com.galbevo.ycsqydbg.model.NextTaskPersonModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DuoLcAdapter extends RecyclerView.Adapter<DuoLcAdapter.ItemView> {

    Context context;
    List<NextTaskModel.NextTaskIncludeGatewayModle> list;
    OnDuoLcClick onDuoLcClick;
    /**
     * Keyed by getNextTaskKey; starts empty, so no task shows a nested grid until setRymap
     * supplies entries.
     */
    private Map<String,List<NextTaskPersonModel>> map = new HashMap<>();

    public DuoLcAdapter(Context context,List<NextTaskModel.NextTaskIncludeGatewayModle> list){
        this.context = context;
        this.list = list;
    }

    public void setOnDuoLcClick(OnDuoLcClick onDuoLcClick){
        this.onDuoLcClick = onDuoLcClick;
    }

    public  void  setRymap(Map<String,List<NextTaskPersonModel>> rymap){
        this.map = rymap;
    }

    @NonNull
    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemView(LayoutInflater.from(context).inflate(R.layout.lc_duo_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView view, int position) {

        //使用代码设置drawableleft
        Drawable img = context.getResources().getDrawable(R.drawable.spd_lc_duoxuan_checkbox_style);
        // Bounds are a fixed 50 by 50 pixels, not scaled by screen density.
        img.setBounds(0, 0, 50, 50);
        view.checkBox.setCompoundDrawables(img, null, null, null);

        view.textView.setText("  "+list.get(position).getNextTaskShowName());
        if(list.get(position).getType() == 1){
            view.checkBox.setChecked(true);
        }else{
            view.checkBox.setChecked(false);
        }

        // Tapping the row only ever selects (type 1) and never clears; only the checkbox toggles.
        view.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 list.get(position).setType(1);
                 if(onDuoLcClick!=null){
                     onDuoLcClick.selected(position,1);
                 }
                 notifyDataSetChanged();
            }
        });
        // Toggles type between 1 and 0, then reports the new value: an unchecked item reports
        // selected(position, 1), a checked one selected(position, 0).
        view.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.get(position).getType() != 1) {
                    list.get(position).setType(1);
                }else{
                    list.get(position).setType(0);
                }

                if(onDuoLcClick!=null){
                    onDuoLcClick.selected(position,list.get(position).getType());
                }

                notifyDataSetChanged();
            }
        });

        // A new grid layout manager and nested adapter are made on every bind, so the grid always
        // shows the map's current list for this key.
        if(map.containsKey(list.get(position).getNextTaskKey())){
            view.recyclerView.setVisibility(View.VISIBLE);
            List<NextTaskPersonModel> nextTaskPersonModelList = map.get(list.get(position).getNextTaskKey());

            GridLayoutManager layoutManager = new GridLayoutManager(context,4);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            view.recyclerView.setLayoutManager(layoutManager);
            LcRyAdapter lcRyAdapter = new LcRyAdapter(context,map.get(list.get(position).getNextTaskKey()));
            view.recyclerView.setAdapter(lcRyAdapter);
            lcRyAdapter.setOnDeleteButton(new LcRyAdapter.OnDeleteButton() {
                @Override
                public void onClick(int itemPosition) {
                    // Looks the list up again at click time with the outer bind-time position and
                    // removes the person at itemPosition; only the nested adapter is refreshed,
                    // the outer row is not rebound.
                    List<NextTaskPersonModel> itemlist = map.get(list.get(position).getNextTaskKey());
                    itemlist.remove(itemPosition);
                    lcRyAdapter.notifyDataSetChanged();
                }
            });

        }else{
            view.recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemView extends RecyclerView.ViewHolder{
        private TextView textView;
        private CheckBox checkBox;
        private RecyclerView recyclerView;
        public ItemView(View view ){
            super(view);
            textView = (TextView) view.findViewById(R.id.lcname);
            checkBox=(CheckBox)view.findViewById(R.id.checkBox);
            recyclerView = (RecyclerView)view.findViewById(R.id.ry);
        }
    }

    public interface OnDuoLcClick{
        void selected(int position, int type);
    }

}
