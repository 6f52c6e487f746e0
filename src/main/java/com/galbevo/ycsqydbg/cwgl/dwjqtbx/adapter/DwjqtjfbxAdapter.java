/*
 * Renders CcsqModel.RowsModle rows from a list it shares with the caller, reusing row views
 * through Holder. The type set by setType controls whether the llBlr block is shown and which time
 * label appears. It also controls how a tap opens a row: by the class name the row carries, or
 * with DwjqtjfbxDetailActivity.
 */
package com.galbevo.ycsqydbg.cwgl.dwjqtbx.adapter;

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
import com.galbevo.ycsqydbg.cwgl.dwjqtbx.DwjqtjfbxDetailActivity;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;

import java.util.List;

public class DwjqtjfbxAdapter extends BaseAdapter {
    public Context context;
    /**
     * The constructor keeps the caller's reference, so rows the activity adds or clears appear
     * after notifyDataSetChanged.
     */
    public List<CcsqModel.RowsModle> list;
    // 流程类型
    private String type = "0";

    public DwjqtjfbxAdapter(Context context, List<CcsqModel.RowsModle> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 设置流程类型
     */
    public void setType(String _type){
        type = _type;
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
        // The item id is simply the position.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A Holder is built only when a new row is inflated and is stored in the view's tag, so
        // recycled rows skip the findViewById lookups.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.work_dwjqtjfbx_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.createUserName = (TextView) view.findViewById(R.id.create_user_name);
            holder.nodeName = (TextView) view.findViewById(R.id.node_name);
            holder.bmmc = (TextView) view.findViewById(R.id.bmmc);
            holder.wh = (TextView) view.findViewById(R.id.wh);
            holder.jssj = (TextView) view.findViewById(R.id.jssj);
            holder.titlesj = (TextView) view.findViewById(R.id.titlesj);
            holder.llBlr = (LinearLayout) view.findViewById(R.id.llBlr);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.title.setText(list.get(position).getBt());
        holder.nodeName.setText(list.get(position).getNodeName());
        holder.createUserName.setText(list.get(position).getCreateUserName());
        holder.bmmc.setText(list.get(position).getSprmc());
        holder.wh.setText(list.get(position).getWh());
        // Type "1" shows llBlr and labels the date "接受时间"; every other type hides llBlr and uses
        // "办理时间". Both cases show jssj.
        if ("1".equals(type)){
            holder.llBlr.setVisibility(View.VISIBLE);
            holder.titlesj.setText("接受时间");
            if (list.get(position).getJssj()!=null && !"".equals(list.get(position).getJssj())){
                // Shows the first 10 characters of jssj, which assumes any non-empty jssj is at
                // least 10 characters long.
                holder.jssj.setText(list.get(position).getJssj().substring(0,10));
            }else{
                holder.jssj.setText("");
            }
        }else{
            holder.llBlr.setVisibility(View.GONE);
            holder.titlesj.setText("办理时间");
            if (list.get(position).getJssj()!=null && !"".equals(list.get(position).getJssj())){
                holder.jssj.setText(list.get(position).getJssj().substring(0,10));
            }else{
                holder.jssj.setText("");
            }
        }

        // A new listener is set on every bind, capturing the current position, so a recycled view
        // opens the row it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Example: column10 null, or tab type "0", opens the class named by the row;
                // column10 "1" on another tab opens DwjqtjfbxDetailActivity; any other column10
                // value does nothing.
                if (list.get(position).getColumn10()==null || "0".equals(type)) {
                    // 按条目给出的类名打开页面
                    try {
                        // The target Activity is found by name from the row; an unknown name shows
                        // a toast instead of navigating.
                        intent = new Intent(context, Class.forName(list.get(position).getYdbgMblj()));
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type", type);
                        intent.putExtra("modulecode", list.get(position).getModuleCode());
                        intent.putExtra("taskid", list.get(position).getTaskId());
                        intent.putExtra("nodeid", list.get(position).getNodeId());
                        // Only this path sends iscreate, with the value "2".
                        intent.putExtra("iscreate", "2");
                        ((Activity) context).startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();
                    }
                }else if("1".equals(list.get(position).getColumn10())){
                    // Navigation casts context to Activity, so the adapter must be built with an
                    // Activity, as DwjqtjfbxActivity does by passing itself.
                    intent = new Intent(context, DwjqtjfbxDetailActivity.class);
                    intent.putExtra("id", list.get(position).getSpdid());
                    intent.putExtra("type", type);
                    intent.putExtra("modulecode", list.get(position).getModuleCode());
                    intent.putExtra("taskid", list.get(position).getTaskId());
                    intent.putExtra("nodeid", list.get(position).getNodeId());
                    ((Activity) context).startActivity(intent);
                }
            }
        });

        return view;
    }

    /**
     * Caches the row's child views so each bind only sets text and visibility.
     */
    class Holder {
        TextView title;
        TextView createUserName;
        TextView nodeName;
        TextView bmmc;
        TextView wh;
        TextView jssj;
        TextView titlesj;
        LinearLayout llBlr;
    }
}
