/*
 * Binds each row of the list shared with the screen to a reused item view and routes a tap on a
 * row to a screen. The view holder is kept in each view's tag, so a recycled view skips the
 * findViewById lookups. type, set by the screen after each list reply, picks the time label and
 * decides whether rows open through the class name carried in the row. The context must be an
 * Activity, because taps start screens through a cast to Activity.
 */
package com.galbevo.ycsqydbg.cwgl.dwjqtys.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.dwjqtys.DwjqtjfysDetailActivity;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;

import java.util.List;

public class DwjqtjfysAdapter extends BaseAdapter {
    public List<CcsqModel.RowsModle> list;
    public Context context;
    /**
     * Stays "0" until setType is called; under "0", every tap goes to the class named by the row.
     */
    private String type="0";

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list itself, so rows the screen changes appear after
     * notifyDataSetChanged.
     */
    public DwjqtjfysAdapter(Context context, List<CcsqModel.RowsModle> mobileSpdEntity) {
        this.context = context;
        this.list = mobileSpdEntity;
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
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Holder holder;

        // A null view means there is nothing to reuse, so a new one is inflated and its text views
        // are cached in a Holder on the tag.
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.work_dwjqtjfys_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.bmmc = (TextView) view.findViewById(R.id.bmmc);
            holder.createUserName = (TextView) view.findViewById(R.id.create_user_name);
            holder.nodeName = (TextView) view.findViewById(R.id.node_name);
            holder.wh = (TextView) view.findViewById(R.id.wh);
            holder.jssj = (TextView) view.findViewById(R.id.jssj);
            holder.titlesj = (TextView) view.findViewById(R.id.titlesj);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.title.setText(list.get(i).getColumn7());
        holder.nodeName.setText(list.get(i).getNodeName());

        holder.createUserName.setText(list.get(i).getCreateUserName());
        holder.bmmc.setText(list.get(i).getSprmc());
        holder.wh.setText(list.get(i).getWh());
        // Only the label depends on type: "1" shows 接受时间 and every other value shows 办理时间. Both
        // show the first 10 characters of jssj, and a null or empty jssj shows nothing.
        if ("1".equals(type)) {
            holder.titlesj.setText("接受时间");
            if (list.get(i).getJssj()!=null&&!"".equals(list.get(i).getJssj()))
                holder.jssj.setText(list.get(i).getJssj().substring(0, 10));
            else{holder.jssj.setText("");}
        } else {
            holder.titlesj.setText("办理时间");
            if (list.get(i).getJssj()!=null&&!"".equals(list.get(i).getJssj()))
            holder.jssj.setText(list.get(i).getJssj().substring(0, 10));
            else{holder.jssj.setText("");}
        }
        // The listener reads row i from the shared list when the tap happens, not when the view is
        // bound.
        view.setOnClickListener(view1 -> {
            // A row with a null column10, or any row on the "0" tab, opens the activity named by
            // getYdbgMblj. Otherwise only a column10 of "1" opens the detail screen, and any other
            // value does nothing.
            if (list.get(i).getColumn10()==null||"0".equals(type)){
                try {
                    // getYdbgMblj must be a fully qualified activity class name. If the name is
                    // unknown, the error is logged and a short message is shown.
                    Intent intent = new Intent(context, Class.forName(list.get(i).getYdbgMblj()));
                    intent.putExtra("id", list.get(i).getSpdid());
                    intent.putExtra("type", type);
                    intent.putExtra("modulecode", list.get(i).getModuleCode());
                    intent.putExtra("taskid", list.get(i).getTaskId());
                    intent.putExtra("nodeid", list.get(i).getNodeId());
                    intent.putExtra("iscreate","2");
                    ((Activity) context).startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();
                }
            }else
             if ("1".equals(list.get(i).getColumn10())) {
                // Sends the same extras as the other route except iscreate.
                Intent intent = new Intent(context, DwjqtjfysDetailActivity.class);
                intent.putExtra("id", list.get(i).getSpdid());
                intent.putExtra("type", type);
                intent.putExtra("modulecode", list.get(i).getModuleCode());
                intent.putExtra("taskid", list.get(i).getTaskId());
                intent.putExtra("nodeid", list.get(i).getNodeId());
                ((Activity) context).startActivity(intent);
            }
        });

        return view;
    }

    class Holder {
        TextView title, bmmc, createUserName, nodeName, wh, jssj, titlesj;
    }
}
