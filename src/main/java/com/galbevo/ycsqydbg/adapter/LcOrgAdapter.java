/*
 * Lists QtryOrg departments by name and, for departments with a person list, nests a
 * SpdanlcRySelectAdapter to pick people, passing it the type given at construction. A tap on a
 * department row goes to OnLcOrgClick.onClick, and each person selection goes to onSelectRyList
 * with the department position, person position and new type. When a person is selected, every
 * person in each other department is reset to type 0, keeping selections within one department;
 * this adapter is not refreshed here, so the caller must notify it for other rows to redraw.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.QtryOrg;

import java.util.List;

public class LcOrgAdapter extends RecyclerView.Adapter<LcOrgAdapter.ItemVIew>{

    private Context context;
    private List<QtryOrg> list ;
    private OnLcOrgClick onLcOrgClick;

    /**
     * Passed unchanged to each nested SpdanlcRySelectAdapter, which gives it its meaning.
     */
    private  int type;

    public  void setOnLcOrgClick(OnLcOrgClick onLcOrgClick){
        this.onLcOrgClick = onLcOrgClick;
    }


    public LcOrgAdapter(Context context, List<QtryOrg> list,int type){
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @NonNull
    @Override
    public ItemVIew onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemVIew(LayoutInflater.from(context).inflate(R.layout.item_lc_org,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemVIew holder, int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onLcOrgClick!=null){
                    onLcOrgClick.onClick(position);
                }
            }
        });

        holder.textView.setText(list.get(position).getDeptName());

        // A null list hides the nested view; an empty non-null list still shows it with no
        // entries.
        if(list.get(position).getList() != null){
            holder.recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            SpdanlcRySelectAdapter spdanlcRySelectAdapter = new SpdanlcRySelectAdapter(context,list.get(position).getList(),type);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(spdanlcRySelectAdapter);
            spdanlcRySelectAdapter.setOnSpdanlcRySelectClick(new SpdanlcRySelectAdapter.OnSpdanlcRySelectClick() {
                @Override
                public void selected(int p, int type) {
                  // Here type is the callback argument, not the field. Example: with three
                  // departments and a selection in department 1, people in departments 0 and 2 all
                  // get type 0, while department 1's own people are left unchanged.
                  if(type == 1){
                      for(int i = 0;i<list.size();i++){
                          if(i!=position){
                              if(list.get(i).getList()!=null &&  list.get(i).getList().size() >0){
                                  for(int j = 0;j<list.get(i).getList().size();j++){
                                      list.get(i).getList().get(j).setType(0);
                                  }
                              }
                          }
                      }
                  }

                  if(onLcOrgClick!=null){
                      onLcOrgClick.onSelectRyList(position,p,type);
                  }
                }
            });
        }else{
            holder.recyclerView.setVisibility(View.GONE);
        }




    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemVIew extends RecyclerView.ViewHolder{
        private TextView textView;
        private RecyclerView recyclerView;
        public ItemVIew(View view ){
            super(view);
            textView = (TextView) view.findViewById(R.id.name);
            recyclerView = (RecyclerView)view.findViewById(R.id.ry);
        }
    }
    public interface OnLcOrgClick{
        void onClick(int p);
        void onSelectRyList(int p, int cp, int type);
    }

}
