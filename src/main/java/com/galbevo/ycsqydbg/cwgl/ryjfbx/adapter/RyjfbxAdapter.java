/*
 * Binds approval rows (CcsqModel.RowsModle) to list items, showing title, node name, creator, a
 * name field, a document number and a ten-character date. Row views are recycled through a Holder
 * stored in the view tag. The type value given to setType decides whether the llBlr section shows
 * and which date label is used. The same value is also passed on when a row is tapped. A tap opens
 * either an activity whose class name comes from the row, or RyjfbxDetailActivity, depending on
 * column10 and type. The context must be an Activity, because the click handler casts it.
 */
package com.galbevo.ycsqydbg.cwgl.ryjfbx.adapter;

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
import com.galbevo.ycsqydbg.cwgl.ryjfbx.RyjfbxDetailActivity;

import java.util.List;

public class RyjfbxAdapter extends BaseAdapter {
    public Context context;
    public List<CcsqModel.RowsModle> list;
    /**
     * Defaults to "0". With that value every tap takes the class-name path, and the date is
     * labelled as handling time.
     */
    private String type = "0";

    public RyjfbxAdapter(Context context,
                         List<CcsqModel.RowsModle> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=null;
        Holder holder = null;
        // A new view is inflated only when none is offered for reuse. A recycled view supplies its
        // Holder from the tag, so every field below is set again on each bind.
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.work_ryjfbx_item, null);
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
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        holder.title.setText(list.get(position).getColumn6());
        holder.nodeName.setText(list.get(position).getNodeName());
        holder.createUserName.setText(list.get(position).getCreateUserName());
        holder.bmmc.setText(list.get(position).getSprmc());
        holder.wh.setText(list.get(position).getWh());

        // Type "1" shows the llBlr section and labels the date as the received time. Any other
        // value hides that section and labels it as the handling time.
        if ("1".equals(type)) {
            holder.llBlr.setVisibility(View.VISIBLE);
            holder.titlesj.setText("接受时间");
            if (list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())){
                // Only the first ten characters are kept. A value in the form yyyy-MM-dd HH:mm:ss
                // becomes yyyy-MM-dd, so the text needs at least ten characters.
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            }else {
                holder.jssj.setText("");
            }

        } else {
            holder.llBlr.setVisibility(View.GONE);
            holder.titlesj.setText("办理时间");
            if (list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())){
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            }else {
                holder.jssj.setText("");
            }
        }

        // A new listener is set on every bind and captures the current position, so a recycled
        // view opens the row it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null column10, or type "0", opens the activity named by getYdbgMblj. Otherwise
                // only a column10 of "1" opens the detail screen, and any other value makes the
                // tap do nothing.
                if (list.get(position).getColumn10()==null||"0".equals(type)) {
                    try {
                        // Class.forName needs a fully qualified class name. An unknown name is
                        // caught below, and the click then shows a short message.
                        Intent intent = new Intent(context, Class.forName(list.get(position).getYdbgMblj()));
                        intent.putExtra("id",list.get(position).getSpdid());
                        intent.putExtra("type",type);
                        intent.putExtra("modulecode",list.get(position).getModuleCode());
                        intent.putExtra("taskid",list.get(position).getTaskId());
                        intent.putExtra("nodeid",list.get(position).getNodeId());
                        // Only the class-name path sends iscreate, always as "2".
                        intent.putExtra("iscreate","2");
                        ((Activity)context).startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if ("1".equals(list.get(position).getColumn10())) {
                        Intent intent = new Intent(context, RyjfbxDetailActivity.class);
                        intent.putExtra("id",list.get(position).getSpdid());
                        intent.putExtra("type",type);
                        intent.putExtra("modulecode",list.get(position).getModuleCode());
                        intent.putExtra("taskid",list.get(position).getTaskId());
                        intent.putExtra("nodeid",list.get(position).getNodeId());
                        ((Activity)context).startActivity(intent);
                    }
                }
            }
        });

        return view;
    }

    class Holder {
        TextView bmmc;
        TextView title;
        TextView createUserName;
        TextView nodeName;
        TextView wh;
        TextView titlesj;
        TextView jssj;
        LinearLayout llBlr;
    }
}
