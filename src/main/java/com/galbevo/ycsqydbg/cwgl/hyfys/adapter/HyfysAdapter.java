/*
 * Binds each record row to a list item and opens a screen for it when tapped. The item layout is
 * inflated only for views that are not recycled, and its child views are cached in a Holder tag.
 * The type set by the list screen decides the time label, whether the llBlr section shows, and
 * which screen a tap opens. The adapter keeps the caller's own list, so the caller's changes
 * appear after notifyDataSetChanged.
 */
package com.galbevo.ycsqydbg.cwgl.hyfys.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.hyfys.HyfysDetailActivity;
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;

import java.util.List;

public class HyfysAdapter extends BaseAdapter {

    public List<CcsqModel.RowsModle> list;
    public Context context;
    /**
     * Defaults to "0", which shows the handling-time label, hides llBlr and sends every tap to the
     * class named by the row.
     */
    private String type = "0";

    public HyfysAdapter(Context context, List<CcsqModel.RowsModle> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        Holder holder;
        // A new view is inflated only when no recycled one is given. Otherwise the cached Holder
        // is reused, and every field below is overwritten, so no text is left over from an earlier
        // row.
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.work_hyfys_item, null);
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
            view = convertView;
            holder = (Holder) view.getTag();
        }
        holder.title.setText(list.get(position).getBt());
        holder.nodeName.setText(list.get(position).getNodeName());
        holder.createUserName.setText(list.get(position).getCreateUserName());
        holder.bmmc.setText(list.get(position).getSprmc());
        holder.wh.setText(list.get(position).getWh());
        // Both branches show the first ten characters of jssj, or empty text when it is null or
        // empty. Only the label and the visibility of llBlr differ between them.
        if ("1".equals(type)) {
            holder.llBlr.setVisibility(View.VISIBLE);
            holder.titlesj.setText("接受时间");
            if (list.get(position).getJssj() != null && !"".equals(list.get(position).getJssj()))
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            else
                holder.jssj.setText("");
        } else {
            holder.llBlr.setVisibility(View.GONE);
            holder.titlesj.setText("办理时间");
            if (list.get(position).getJssj() != null && !"".equals(list.get(position).getJssj()))
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            else
                holder.jssj.setText("");
        }


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-null column10 and a type other than "0", only a value of "1" opens
                // HyfysDetailActivity and any other value does nothing. A null column10 or type
                // "0" takes the other branch.
                if (list.get(position).getColumn10() != null && !"0".equals(type)) {
                    if ("1".equals(list.get(position).getColumn10())) {
                        Intent intent = new Intent(context, HyfysDetailActivity.class);
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type", type);
                        intent.putExtra("modulecode", list.get(position).getModuleCode());
                        intent.putExtra("taskid", list.get(position).getTaskId());
                        intent.putExtra("nodeid", list.get(position).getNodeId());
                        ((Activity) context).startActivity(intent);
                    }
                } else {

                    try {
                        // The target screen class is looked up by the name stored in the row. If
                        // the class cannot be found or started, the exception is printed and
                        // nothing opens. The row's ids are passed along with iscreate "2".
                        Intent intent = new Intent(context, Class.forName(list.get(position).getYdbgMblj()));
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type", type);
                        intent.putExtra("modulecode", list.get(position).getModuleCode());
                        intent.putExtra("taskid", list.get(position).getTaskId());
                        intent.putExtra("nodeid", list.get(position).getNodeId());
                        intent.putExtra("iscreate", "2");
                        ((Activity) context).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        return view;
    }


    /**
     * Cached child views of one item, kept as the view's tag so recycled views skip the lookups.
     */
    class Holder {
        TextView title;
        TextView nodeName;
        TextView createUserName;
        TextView wh;
        TextView bmmc;
        TextView jssj;
        TextView titlesj;
        LinearLayout llBlr;

    }


}
