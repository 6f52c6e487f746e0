/*
 * Binds each row of the list shared with GwjdBxActivity to a work_gwjdjfbx_item view and opens
 * another screen when a row is tapped. The type set by the activity after each reply decides two
 * things. It chooses the row layout: pending shows the llBlr block under the received-time label,
 * while the other tabs hide it and use the handled-time label. It also chooses where a tap goes,
 * either to GwjdBxDetailActivity or to an activity whose class name comes from the row.
 */
package com.galbevo.ycsqydbg.cwgl.gwjdbx.adapter;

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
import com.galbevo.ycsqydbg.cwgl.gwjdbx.GwjdBxDetailActivity;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;

import java.util.List;

public class GwjdbxAdapter extends BaseAdapter {
    public Context context;
    public List<CcsqModel.RowsModle> list;
    /**
     * Defaults to "0", so before setType is called rows render as non-pending and taps take the
     * class-name route.
     */
    private String type = "0";

    public GwjdbxAdapter(Context context, List<CcsqModel.RowsModle> list) {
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
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids follow list order and shift whenever the list is
        // replaced.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Reuses a recycled row and its Holder when one is given, so the view lookups run only
        // once per inflated row.
        if (convertView == null) {
            holder = new Holder();
            // Inflated without a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.work_gwjdjfbx_item, null);
            holder.title = convertView.findViewById(R.id.title);
            holder.bmmc = convertView.findViewById(R.id.bmmc);
            holder.createUserName = convertView.findViewById(R.id.create_user_name);
            holder.nodeName = convertView.findViewById(R.id.node_name);
            holder.wh = convertView.findViewById(R.id.wh);
            holder.jssj = convertView.findViewById(R.id.jssj);
            holder.titlesj = convertView.findViewById(R.id.titlesj);
            holder.llBlr = convertView.findViewById(R.id.llBlr);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.title.setText(list.get(position).getBt());
        holder.nodeName.setText(list.get(position).getNodeName());
        holder.createUserName.setText(list.get(position).getCreateUserName());
        holder.bmmc.setText(list.get(position).getSprmc());
        holder.wh.setText(list.get(position).getWh());
        if ("1".equals(type)) {
            holder.llBlr.setVisibility(View.VISIBLE);
            holder.titlesj.setText("接受时间");
            // Shows the first ten characters of jssj; a null or empty value sets empty text, so a
            // recycled row does not keep an old date.
            if(list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())) {
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            }else {
                holder.jssj.setText("");
            }
        } else {
            holder.llBlr.setVisibility(View.GONE);
            holder.titlesj.setText("办理时间");
            if(list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())) {
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            }else{
                holder.jssj.setText("");
            }

        }

        // The listener is set again on every bind, replacing the one from the row's earlier
        // position; it captures the final position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When column10 is set and the tab is not drafts, only a column10 of "1" opens the
                // detail screen and other values do nothing. When column10 is null, or on the
                // drafts tab, the class named by the row is opened.
                if (list.get(position).getColumn10() != null && !"0".equals(type)) {
                    if ("1".equals(list.get(position).getColumn10())) {
                        Intent intent = new Intent(context, GwjdBxDetailActivity.class);
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type", type);
                        intent.putExtra("modulecode", list.get(position).getModuleCode());
                        intent.putExtra("taskid", list.get(position).getTaskId());
                        intent.putExtra("nodeid", list.get(position).getNodeId());
                        ((Activity) context).startActivity(intent);
                    }
                } else {
                    try {
                        // the target activity class name comes from the row data
                        Intent intent = new Intent(context, Class.forName(list.get(position).getYdbgMblj()));
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type", type);
                        intent.putExtra("modulecode", list.get(position).getModuleCode());
                        intent.putExtra("taskid", list.get(position).getTaskId());
                        intent.putExtra("nodeid", list.get(position).getNodeId());
                        // The iscreate extra is added only on this class-name route.
                        intent.putExtra("iscreate", "2");
                        ((Activity) context).startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        // A missing class is logged, and a short message is shown.
                        e.printStackTrace();
                        // Shows a short "cannot open this page" message instead of crashing.
                        Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views in the inflated view's tag.
     */
    class Holder {
        TextView title, bmmc, createUserName, nodeName, wh,jssj,titlesj;
        LinearLayout llBlr;
    }
}
