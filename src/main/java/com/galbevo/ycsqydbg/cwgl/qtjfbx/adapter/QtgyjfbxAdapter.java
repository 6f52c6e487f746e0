/*
 * Binds a list of CcsqModel.RowsModle rows to list item views and opens a screen for a row when it
 * is tapped. getView reuses recycled views through the Holder kept as the view tag, fills the text
 * fields from the row, and switches the time label and the llBlr block on the type set by setType.
 * The tap handler picks its target from the row's column10 and the current type. The target is
 * either a fixed detail activity or an activity whose class name comes from the row's ydbgMblj.
 * The list is kept by reference, so callers change it and then notify the adapter.
 */
package com.galbevo.ycsqydbg.cwgl.qtjfbx.adapter;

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
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.cwgl.qtjfbx.QtgyjfbxDetailActivity;

import java.util.List;

public class QtgyjfbxAdapter extends BaseAdapter {
    public Context context;
    public List<CcsqModel.RowsModle> list;
    /**
     * Defaults to "0". The value "1" shows the llBlr block, and "0" sends every tap down the
     * class-name route in getView.
     */
    private String type="0";
    public QtgyjfbxAdapter(Context context, List<CcsqModel.RowsModle> list) {
        this.context = context;
        this.list = list;
    }
    public void setType(String type) {
        this.type = type;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id moves with its row whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A fresh view is inflated and its children looked up once. A recycled view carries its
        // Holder as the tag, so the lookups are skipped.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.work_qtgyjfbx_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.bmmc = (TextView) convertView.findViewById(R.id.bmmc);
            holder.createUserName = (TextView) convertView.findViewById(R.id.create_user_name);
            holder.nodeName = (TextView) convertView.findViewById(R.id.node_name);
            holder.wh = (TextView) convertView.findViewById(R.id.wh);
            holder.jssj = (TextView) convertView.findViewById(R.id.jssj);
            holder.titlesj = (TextView) convertView.findViewById(R.id.titlesj);
            holder.llBlr = (LinearLayout) convertView.findViewById(R.id.llBlr);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.title.setText(list.get(position).getColumn6());
        holder.nodeName.setText(list.get(position).getNodeName());
        holder.createUserName.setText(list.get(position).getCreateUserName());
        holder.bmmc.setText(list.get(position).getSprmc());
        holder.wh.setText(list.get(position).getWh());
        if ("1".equals(type)) {
            holder.llBlr.setVisibility(View.VISIBLE);
            holder.titlesj.setText("接受时间");
            // Shows only the first ten characters of jssj, so a non-empty value needs at least ten
            // characters; null or empty gives a blank field. Both branches format the time the
            // same way; only the label and the llBlr visibility differ.
            if (list.get(position).getJssj() != null && !"".equals(list.get(position).getJssj())) {
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            } else {
                holder.jssj.setText("");
            }
        } else {
            holder.llBlr.setVisibility(View.GONE);
            holder.titlesj.setText("办理时间");
            if (list.get(position).getJssj() != null && !"".equals(list.get(position).getJssj())) {
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            } else {
                holder.jssj.setText("");
            }
        }
        // The listener is set again on every bind, because a recycled view must open the row at
        // its current position.
        convertView.setOnClickListener(view -> {
            // With column10 set and type not "0", only a column10 of "1" opens
            // QtgyjfbxDetailActivity, and any other value does nothing. For example, column10 "2"
            // with type "1" ignores the tap.
            if (list.get(position).getColumn10()!=null && !"0".equals(type)){
                if ("1".equals(list.get(position).getColumn10())){
                    Intent intent = new Intent(context, QtgyjfbxDetailActivity.class);
                    intent.putExtra("id", list.get(position).getSpdid());
                    intent.putExtra("type", type);
                    intent.putExtra("modulecode", list.get(position).getModuleCode());
                    intent.putExtra("taskid", list.get(position).getTaskId());
                    intent.putExtra("nodeid", list.get(position).getNodeId());
                    context.startActivity(intent);
                }
            }else {
                // Reached when column10 is null or type is "0". The row's ydbgMblj must be a fully
                // qualified activity class name, which is opened for editing. An unknown name is
                // caught and shown as a short toast instead of a screen.
                try {
                    System.out.println("我看看========"+ Class.forName(list.get(position).getYdbgMblj()));
                    Intent intent = new Intent(context, Class.forName(list.get(position).getYdbgMblj()));
                    intent.putExtra("id", list.get(position).getSpdid());
                    intent.putExtra("type", type);
                    intent.putExtra("modulecode", list.get(position).getModuleCode());
                    intent.putExtra("taskid", list.get(position).getTaskId());
                    intent.putExtra("nodeid", list.get(position).getNodeId());
                    //iscreate 1为新建，2为编辑
                    intent.putExtra("iscreate", "2");
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the item's child views so each bind only sets text and visibility.
     */
    class Holder {
        TextView title;
        TextView nodeName;
        TextView createUserName;
        TextView bmmc;
        TextView wh;
        TextView jssj;
        TextView titlesj;
        LinearLayout llBlr;
    }
}
