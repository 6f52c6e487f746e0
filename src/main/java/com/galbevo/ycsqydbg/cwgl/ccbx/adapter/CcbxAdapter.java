/*
 * Binds CcsqModel.RowsModle records to rows of the work_ccsq_item layout and opens a detail screen
 * when a row is tapped. getView reuses recycled rows through a Holder stored as the view tag, then
 * fills the text fields from the record at that position. The type string, changed through
 * setType, decides how each row looks and which screen a tap opens. Rows drawn before a setType
 * call keep their old look until getView runs for them again. The click handler casts the context
 * to Activity, so the adapter must be built with an Activity.
 */
package com.galbevo.ycsqydbg.cwgl.ccbx.adapter;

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
import com.galbevo.ycsqydbg.cwgl.ccbx.CcbxDetailActivity;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;

import java.util.List;

public class CcbxAdapter extends BaseAdapter {
    public List<CcsqModel.RowsModle> list;
    public Context context;
    /**
     * Starts as "0". A value of "1" shows the llBlr block and the receive-time caption; any other
     * value hides the block.
     */
    private String type = "0";

    public CcbxAdapter(Context context, List<CcsqModel.RowsModle> list) {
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays with its record only while the list order
        // does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        if (convertView == null) {
            holder = new Holder();
            // With a null parent the root's layout params from the item XML are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.work_ccsq_item, null);
            holder.title = view.findViewById(R.id.title);
            holder.bmmc = view.findViewById(R.id.bmmc);
            holder.createUserName = view.findViewById(R.id.create_user_name);
            holder.nodeName = view.findViewById(R.id.node_name);
            holder.wh = view.findViewById(R.id.wh);
            holder.jssj = view.findViewById(R.id.jssj);
            holder.titlesj = view.findViewById(R.id.titlesj);

            holder.llBlr = view.findViewById(R.id.llBlr);

            // Keeping the holder on the tag lets a recycled convertView skip the findViewById
            // lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }

        // Visibility is set on every bind, not only on inflate, because a recycled row may still
        // carry the state it had for an earlier position.
        if ("1".equals(type)) {

            holder.llBlr.setVisibility(View.VISIBLE);
        } else {
            holder.llBlr.setVisibility(View.GONE);
        }


        // A new listener is set on every bind, so a recycled row's tap always uses the position it
        // was last bound to.
        view.setOnClickListener(view1 -> {
            // With type "0", or when column10 is null, the target class name comes from
            // getYdbgMblj and is loaded by reflection. If that class is missing, the exception is
            // logged and a short message is shown.
            if (list.get(position).getColumn10() == null || "0".equals(type)) {
                try {
                    Intent intent = new Intent(context, Class.forName(list.get(position).getYdbgMblj()));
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
            } else if ("1".equals(list.get(position).getColumn10())) {
                Intent intent = new Intent(context, CcbxDetailActivity.class);
                intent.putExtra("id", list.get(position).getSpdid());
                intent.putExtra("type", type);
                intent.putExtra("modulecode", list.get(position).getModuleCode());
                intent.putExtra("taskid", list.get(position).getTaskId());
                intent.putExtra("nodeid", list.get(position).getNodeId());
                ((Activity) context).startActivity(intent);
            }

        });


        holder.title.setText(list.get(position).getColumn7());

        holder.nodeName.setText((list.get(position).getNodeName()));

        holder.createUserName.setText(list.get(position).getCreateUserName());

        holder.bmmc.setText(list.get(position).getSprmc());

        holder.wh.setText(list.get(position).getWh());

        // Both branches show the same date and differ only in the caption. The date keeps
        // characters 0 to 9 of jssj, so a value of the form yyyy-MM-dd HH:mm:ss shows as
        // yyyy-MM-dd.
        if ("1".equals(type)) {
            holder.titlesj.setText("接受时间");
            if (list.get(position).getJssj() != null && !"".equals(list.get(position).getJssj()))
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            else
                holder.jssj.setText("");
        } else {
            holder.titlesj.setText("办理时间");
            if (list.get(position).getJssj() != null && !"".equals(list.get(position).getJssj()))
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            else
                holder.jssj.setText("");
        }
        return view;
    }

    /**
     * Caches the row's child views so each bind sets text without looking the views up again.
     */
    class Holder {
        TextView title;
        TextView bmmc;
        TextView createUserName;
        TextView nodeName;
        TextView wh;
        TextView jssj;
        TextView titlesj;

        LinearLayout llBlr;
    }
}
