/*
 * Shows request rows from the work_ccsq_item layout and opens a screen when a row is tapped. The
 * type field decides three things: whether the llBlr block is shown, which time label appears, and
 * which screen a click opens. Rows are recycled through a Holder kept in each row's tag. The click
 * listener is attached again on every bind and reads type and the list when the tap happens.
 */
package com.galbevo.ycsqydbg.cwgl.cqsq.adapter;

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
import com.galbevo.ycsqydbg.cwgl.cqsq.CcsqDetailActivity;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;

import java.util.List;

public class CcsqAdapter extends BaseAdapter {
    public Context context;
    public List<CcsqModel.RowsModle> list;
    /**
     * "1" shows llBlr with the first time label. Any other value hides it and uses the second
     * label. "0" also sends every click to the class named by getYdbgMblj.
     */
    private String type = "0";

    public CcsqAdapter(Context context, List<CcsqModel.RowsModle> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Rows already drawn keep their old label and visibility until notifyDataSetChanged runs.
     * Clicks use the new value straight away, because the listener reads the field when tapped.
     */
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The row is inflated and its eight views are looked up only when no recycled row is
        // passed in.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.work_ccsq_item, null);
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
        holder.title.setText(list.get(position).getColumn7());
        holder.nodeName.setText(list.get(position).getNodeName());
        holder.createUserName.setText(list.get(position).getCreateUserName());
        holder.bmmc.setText(list.get(position).getSprmc());
        holder.wh.setText(list.get(position).getWh());
        // Both branches format jssj the same way; only the llBlr visibility and the label text
        // differ.
        if ("1".equals(type)) {
            holder.llBlr.setVisibility(View.VISIBLE);
            holder.titlesj.setText("接受时间");
            // A non-empty jssj must have at least 10 characters, or substring throws. A value
            // shaped like yyyy-MM-dd HH:mm:ss is cut to its first ten characters, yyyy-MM-dd.
            if( list.get(position).getJssj() != null && !"".equals(list.get(position).getJssj())) {
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            } else {
                holder.jssj.setText("");
            }
        } else {
            holder.llBlr.setVisibility(View.GONE);
            holder.titlesj.setText("办理时间");
            if( list.get(position).getJssj() != null && !"".equals(list.get(position).getJssj())) {
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            } else {
                holder.jssj.setText("");
            }
        }

        // 点击跳转到详情页面
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen opens only when getColumn10 is non-null and type is not "0".
                // For example, type "1" with a null getColumn10 still takes the reflective branch
                // below.
                if (list.get(position).getColumn10() != null && "0".equals(type) == false) {
                    Intent intent = new Intent(context, CcsqDetailActivity.class);
                    // Both branches cast context to Activity, so this adapter must be built with
                    // an Activity context. Both also pass the same id, type, modulecode, taskid
                    // and nodeid extras.
                    intent.putExtra("id", list.get(position).getSpdid());
                    intent.putExtra("type", type);
                    intent.putExtra("modulecode", list.get(position).getModuleCode());
                    intent.putExtra("taskid", list.get(position).getTaskId());

                    intent.putExtra("nodeid", list.get(position).getNodeId());
                    ((Activity) context).startActivity(intent);

                } else {
                    try {
                        // If no class has that name, the exception is printed and a short message
                        // is shown.
                        Intent intent = new Intent(context, Class.forName(list.get(position).getYdbgMblj()));
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type", type);
                        intent.putExtra("modulecode", list.get(position).getModuleCode());
                        intent.putExtra("taskid", list.get(position).getTaskId());

                        intent.putExtra("nodeid", list.get(position).getNodeId());
                        // Only the reflective branch adds iscreate with the value "2"; the
                        // detail-screen branch never sets it.
                        intent.putExtra("iscreate", "2");
                        ((Activity) context).startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return convertView;
    }

    class Holder {
        LinearLayout llBlr;
        TextView title;
        TextView bmmc;
        TextView createUserName;
        TextView nodeName;
        TextView wh;
        TextView titlesj;
        TextView jssj;
    }
}
