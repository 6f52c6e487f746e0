/*
 * Binds approval rows into a list and opens a detail screen when a row is tapped. getView reuses
 * inflated rows through a Holder kept in the view tag, fills the text fields from the row model,
 * and switches the date label and the visibility of the llBlr block on the current type. The click
 * handler chooses between QtgyjfysDetailActivity and an activity class whose name the row
 * supplies, passing the same identifying extras either way. The type field is shared by binding
 * and click handling, so setType should be called before the list is shown or refreshed.
 */
package com.galbevo.ycsqydbg.cwgl.qtjfys.adapter;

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
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.cwgl.qtjfys.QtgyjfysDetailActivity;

import java.util.List;

public class QtgyjfysAdapter extends BaseAdapter {
    public Context context;
    public List<CcsqModel.RowsModle> list;

    /**
     * "1" shows the llBlr block and the 接受时间 label, and any other value hides them. "0" also sends
     * every click down the class-name path.
     */
    private String type = "0";

    public QtgyjfysAdapter(Context context, List<CcsqModel.RowsModle> list) {
        this.context = context;
        this.list = list;
    }

    public void setType(String type){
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A recycled row already carries its Holder in the tag, so the findViewById lookups run
        // only once for each inflated view.
        Holder holder;
        if (view == null) {
            holder = new Holder();
            // The view is inflated with a null parent, so layout parameters from the item root are
            // not applied against the list.
            view = LayoutInflater.from(context).inflate(R.layout.work_qtgyjfys_item, null);

            holder.title = view.findViewById(R.id.title);
            holder.bmmc = view.findViewById(R.id.bmmc);
            holder.createUserName = view.findViewById(R.id.create_user_name);
            holder.nodeName = view.findViewById(R.id.node_name);
            holder.wh = view.findViewById(R.id.wh);
            holder.jssj = view.findViewById(R.id.jssj);
            holder.titlesj = view.findViewById(R.id.titlesj);
            holder.llBlr = view.findViewById(R.id.llBlr);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.title.setText(list.get(position).getColumn7());
        holder.nodeName.setText(list.get(position).getNodeName());
        holder.createUserName.setText(list.get(position).getCreateUserName());
        holder.bmmc.setText(list.get(position).getSprmc());
        holder.wh.setText(list.get(position).getWh());

        // Both branches fill jssj the same way and differ only in the label text and the llBlr
        // visibility.
        if ("1".equals(type)) {
            holder.llBlr.setVisibility(View.VISIBLE);
            holder.titlesj.setText("接受时间");
            if (list.get(position).getJssj() != null && !"".equals(list.get(position).getJssj())) {
                // The date text must have at least ten characters, and only the first ten are
                // shown. A null or empty value clears the field instead, so a recycled row never
                // keeps the previous row's date.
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
        // A new listener is attached on every bind so that it captures the current position rather
        // than the position the view first showed.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A null column10, or type "0", goes to the class-name path. Otherwise only
                // column10 "1" opens the detail screen, and any other column10 value makes the tap
                // do nothing.
                if (list.get(position).getColumn10() != null && !"0".equals(type)) {
                    if ("1".equals(list.get(position).getColumn10())) {
                        Intent intent = new Intent(context, QtgyjfysDetailActivity.class);
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type", type);
                        intent.putExtra("modulecode", list.get(position).getModuleCode());
                        intent.putExtra("taskid", list.get(position).getTaskId());
                        intent.putExtra("nodeid", list.get(position).getNodeId());
                        ((Activity) context).startActivity(intent);
                    }
                }else{
                    // The class name comes from getYdbgMblj(). If that class cannot be found, the
                    // error is logged and a short message is shown. Only this path passes
                    // iscreate "2".
                    try {
                        Intent intent = new Intent(context,
                                Class.forName(list.get(position).getYdbgMblj()));
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type", type);
                        intent.putExtra("modulecode", list.get(position).getModuleCode());
                        intent.putExtra("taskid", list.get(position).getTaskId());
                        intent.putExtra("nodeid", list.get(position).getNodeId());
                        intent.putExtra("iscreate", "2");
                        ((Activity) context).startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Holds the views of one inflated row so that rebinding skips the lookups.
     */
    class Holder {
        TextView title;
        TextView bmmc;
        TextView nodeName;
        TextView createUserName;
        TextView titlesj;
        TextView jssj;
        TextView wh;
        LinearLayout llBlr;

    }
}
