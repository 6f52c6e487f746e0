/*
 * Renders CcsqModel.RowsModle rows for the list screen and opens a row's screen when it is tapped.
 * The row list is the caller's own instance, so the owner changes it and then calls
 * notifyDataSetChanged. type is set by the owner after each load and decides the time label,
 * whether llBlr is shown and which screen a tap opens.
 */
package com.galbevo.ycsqydbg.cwgl.gwjdys.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.gwjdys.GwjdysDetailActivity;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;

import java.util.List;

public class GwjdysAdapter extends BaseAdapter {

    public Context context;

    public List<CcsqModel.RowsModle> list;

    //type  1 待办 2已办 0草稿
    private String  type="0";


    /**
     * Keeps the passed list without copying it. The context must be an Activity, because the tap
     * handler casts it to start screens.
     */
    public GwjdysAdapter(Context context,List<CcsqModel.RowsModle> list) {
        this.context = context;
        this.list=list;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids reflect only the current order.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder=null;
        // Inflates a row only when the list view supplies no recycled one. The Holder stored in
        // the tag avoids repeated findViewById calls on reuse, so every field is set below for
        // each row to clear leftover values.
        if(view==null){
            holder=new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.work_gwjdjfys_item, null);
            holder.title=(TextView)view.findViewById(R.id.title);
            holder.bmmc=(TextView)view.findViewById(R.id.bmmc);
            holder.createUserName=(TextView)view.findViewById(R.id.create_user_name);
            holder.nodeName=(TextView)view.findViewById(R.id.node_name);
            holder.wh=(TextView)view.findViewById(R.id.wh);
            holder.jssj=(TextView)view.findViewById(R.id.jssj);
            holder.titlesj=(TextView)view.findViewById(R.id.titlesj);
            holder.llBlr=(LinearLayout)view.findViewById(R.id.llBlr);
            view.setTag(holder);
        }else{
            holder=(Holder) view.getTag();
        }

        holder.title.setText(list.get(position).getColumn7());
        holder.nodeName.setText(list.get(position).getNodeName());
        holder.createUserName.setText(list.get(position).getCreateUserName());
        holder.bmmc.setText(list.get(position).getSprmc());
        holder.wh.setText(list.get(position).getWh());

        //待办显示接受时间，其余显示办理时间
        if("1".equals(type)){
            holder.llBlr.setVisibility(View.VISIBLE);
            holder.titlesj.setText("接受时间");
            if(list.get(position).getJssj()!=null  && !"".equals(list.get(position).getJssj())){
                holder.jssj.setText(list.get(position).getJssj().substring(0,10));
            }else {
                holder.jssj.setText("");
            }

        }else{
            holder.llBlr.setVisibility(View.GONE);
            holder.titlesj.setText("办理时间");
            if(list.get(position).getJssj()!=null  && !"".equals(list.get(position).getJssj())){
                holder.jssj.setText(list.get(position).getJssj().substring(0,10));
            }else {
                holder.jssj.setText("");
            }
        }



        // A new listener is set on every bind so it captures the current position, not the one the
        // recycled view was first created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Outside the draft tab, a row with column10 set opens GwjdysDetailActivity only
                // when column10 is "1" and does nothing for other values. Draft rows and rows
                // without column10 open the screen whose class name is in ydbgMblj, with iscreate
                // "2". An unknown class name shows a toast instead.
                if(list.get(position).getColumn10() != null && !"0".equals(type)){

                    if("1".equals(list.get(position).getColumn10())){
                        Intent intent=new Intent(context, GwjdysDetailActivity.class);
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type",type);
                        intent.putExtra("modulecode",list.get(position).getModuleCode());
                        intent.putExtra("taskid",list.get(position).getTaskId());
                        intent.putExtra("nodeid",list.get(position).getNodeId());
                        ((Activity)context).startActivity(intent);
                    }
                }else{
                    try {
                        Intent intent = new Intent(context,Class.forName(list.get(position).getYdbgMblj()));
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type",type);
                        intent.putExtra("modulecode",list.get(position).getModuleCode());
                        intent.putExtra("taskid",list.get(position).getTaskId());
                        intent.putExtra("nodeid",list.get(position).getNodeId());
                        intent.putExtra("iscreate", "2");
                        ((Activity)context).startActivity(intent);

                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();

                    }
                }

            }
        });
        return view;
    }

    class Holder{
     TextView title,bmmc,createUserName,nodeName,wh,titlesj,jssj;
     LinearLayout llBlr;

    }


}
