/*
 * Renders the rows of the shared list for the list screen and opens a page when a row is tapped.
 * Each row shows title, node, creator, name and wh fields, plus a time whose label depends on the
 * tab type set through setType; that type also decides whether the llBlr block is visible. A tap
 * picks its target from the row's column10 and the type. Drafts and rows without column10 go to a
 * class named by the row, and rows whose column10 is "1" go to HyfbxDetailActivity.
 */
package com.galbevo.ycsqydbg.cwgl.hyfbx.adapter;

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
import com.galbevo.ycsqydbg.cwgl.hyfbx.HyfbxDetailActivity;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;

import java.util.List;

public class HyfbxAdapter extends BaseAdapter {
    public Context context;
    public List<CcsqModel.RowsModle> list;
    /**
     * Tab type from the list screen: "1" means pending and "0" means draft. Rows treat any value
     * other than "1" the way they treat done. The type is "0" until setType is called.
     */
    private String type="0";

    public void setType(String type) {
        this.type = type;
    }

    public HyfbxAdapter(Context context, List<CcsqModel.RowsModle> list) {
        this.context = context;
        // Keeps the caller's list object rather than a copy, so changes the activity makes show up
        // after notifyDataSetChanged.
        this.list = list;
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
        // Row ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Recycled views carry their Holder in the tag, so findViewById runs only when a row view
        // is first inflated.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.work_hyfbx_item,null);

            holder.title = convertView.findViewById(R.id.title);
            holder.bmmc=convertView.findViewById(R.id.bmmc);
            holder.createUserName=convertView.findViewById(R.id.create_user_name);
            holder.nodeName=convertView.findViewById(R.id.node_name);
            holder.wh=convertView.findViewById(R.id.wh);
            holder.jssj=convertView.findViewById(R.id.jssj);
            holder.titlesj =convertView.findViewById(R.id.titlesj);
            holder.llBlr=convertView.findViewById(R.id.llBlr);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.title.setText(list.get(position).getColumn6());
        holder.nodeName.setText(list.get(position).getNodeName());
        holder.createUserName.setText(list.get(position).getCreateUserName());
        holder.bmmc.setText(list.get(position).getSprmc());
        holder.wh.setText(list.get(position).getWh());
        // Pending rows show the llBlr block and the receive-time label. Other types hide it and
        // use the handling-time label. Both keep only the first ten characters of jssj. A null or
        // empty jssj clears the text, so a recycled row shows no stale value.
        if("1".equals(type)){
            holder.llBlr.setVisibility(View.VISIBLE);
            holder.titlesj.setText("接受时间");
            if(list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())){
                holder.jssj.setText(list.get(position).getJssj().substring(0,10));
            }
            else {
                holder.jssj.setText("");
            }

        }
       else {
            holder.llBlr.setVisibility(View.GONE);
            holder.titlesj.setText("办理时间");
            if(list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())){
                holder.jssj.setText(list.get(position).getJssj().substring(0,10));
            }else{
                holder.jssj.setText("");
            }

        }

        convertView.setOnClickListener(v -> {
            // Drafts, and rows with no column10, open the activity whose class name is in
            // getYdbgMblj. That name must be a fully qualified class name. If no such class is
            // found, the exception is logged and a short message is shown.
            if(list.get(position).getColumn10()==null||"0".equals(type)){
                try {
                    Intent intent = new Intent(context, Class.forName(list.get(position).getYdbgMblj()));
                    intent.putExtra("id",list.get(position).getSpdid());
                    intent.putExtra("type",type);
                    intent.putExtra("modulecode",list.get(position).getModuleCode());
                    intent.putExtra("taskid",list.get(position).getTaskId());
                    intent.putExtra("nodeid",list.get(position).getNodeId());
                    intent.putExtra("iscreate","2");
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();
                }

            }
            else {
                // Rows whose column10 is "1" open HyfbxDetailActivity with the same extras as
                // above except iscreate. Any other column10 value makes the tap do nothing.
                if ("1".equals(list.get(position).getColumn10())) {
                    Intent intent = new Intent(context, HyfbxDetailActivity.class);
                    intent.putExtra("id",list.get(position).getSpdid());
                    intent.putExtra("type",type);
                    intent.putExtra("modulecode",list.get(position).getModuleCode());
                    intent.putExtra("taskid",list.get(position).getTaskId());
                    intent.putExtra("nodeid",list.get(position).getNodeId());
                    context.startActivity(intent);
                }
            }

        });

        return convertView;
    }

    /**
     * Cached child views of one row, stored as the row view's tag.
     */
    class Holder {
        TextView title,bmmc,createUserName,nodeName,wh,jssj,titlesj;
        LinearLayout llBlr;
    }
}
