/*
 * Binds a list of `CcsqModel.RowsModle` rows into `work_pxfys_item` views and decides where a tap
 * on a row leads. Each inflated view keeps its looked-up children in a `Holder` stored as the view
 * tag, so recycled views skip `findViewById`. The `type` field, set by the owning screen through
 * `setType`, chooses whether `llBlr` shows and which label precedes the date. The click handler
 * also reads `type`, and together with `getColumn10()` it either opens `PxfysDetailActivity` or
 * starts an activity loaded by class name. The list is held by reference, so the owner's in-place
 * changes appear after `notifyDataSetChanged`.
 */
package com.galbevo.ycsqydbg.cwgl.pxfys.adapter;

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
import com.galbevo.ycsqydbg.cwgl.model.CcsqModel;
import com.galbevo.ycsqydbg.cwgl.pxfys.PxfysDetailActivity;

import java.util.List;

public class PxfysAdapter extends BaseAdapter {
    public Context context;
    public List<CcsqModel.RowsModle> list;
    /**
     * "1" shows `llBlr` with the first date label, and any other value hides it. Because the click
     * listener reads this field when the tap happens, a later `setType` also changes where already
     * bound rows navigate.
     */
    private String type="0";
    public PxfysAdapter(Context context, List<CcsqModel.RowsModle>list) {
        this.context = context;
        this.list = list;

    }
    /**
     * Does not call `notifyDataSetChanged`, so visible rows keep their old label and visibility
     * until they are bound again.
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

    /**
     * Created once per inflated view and reused through the tag, so recycled rows skip the eight
     * lookups.
     */
    class Holder {
        TextView title;
        TextView wh;
        TextView bmmc;
        TextView nodeName;
        TextView createUserName;
        TextView jssj;
        TextView titlesj;
        LinearLayout llBlr;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder workViewHolder;
        View v;
        if (convertView == null) {
            workViewHolder = new Holder();
            // Inflating with a null parent means the item root's own layout parameters are not
            // applied.
            v = LayoutInflater.from(context).inflate(R.layout.work_pxfys_item, null);
            workViewHolder.title = (TextView) v.findViewById(R.id.title);
            workViewHolder.bmmc = (TextView) v.findViewById(R.id.bmmc);
            workViewHolder.createUserName = (TextView) v.findViewById(R.id.create_user_name);
            workViewHolder.nodeName = (TextView) v.findViewById(R.id.node_name);
            workViewHolder.wh = (TextView) v.findViewById(R.id.wh);
            workViewHolder.jssj = (TextView) v.findViewById(R.id.jssj);
            workViewHolder.titlesj = (TextView) v.findViewById(R.id.titlesj);
            workViewHolder.llBlr = (LinearLayout) v.findViewById(R.id.llBlr);
            v.setTag(workViewHolder);
        } else {
            v = convertView;
            workViewHolder = (Holder) v.getTag();
        }
        workViewHolder.title.setText(list.get(position).getBt());
        workViewHolder.nodeName.setText(list.get(position).getNodeName());
        workViewHolder.createUserName.setText(list.get(position).getCreateUserName());
        workViewHolder.bmmc.setText(list.get(position).getSprmc());
        workViewHolder.wh.setText(list.get(position).getWh());
        // Both branches format the date the same way and differ only in `llBlr` visibility and the
        // label text.
        if("1".equals(type)){
            workViewHolder.llBlr.setVisibility(View.VISIBLE);
            workViewHolder.titlesj.setText("接受时间");
            if(list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())){
                // Keeps only the first ten characters of `getJssj()`. A non-empty value shorter
                // than ten characters makes `substring` throw.
                workViewHolder.jssj.setText(list.get(position).getJssj().substring(0,10));
            }else {
                workViewHolder.jssj.setText("");
            }
        }else{
            workViewHolder.llBlr.setVisibility(View.GONE);
            workViewHolder.titlesj.setText("办理时间");
            if(list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())){
                workViewHolder.jssj.setText(list.get(position).getJssj().substring(0,10));
            }else {
                workViewHolder.jssj.setText("");
            }
        }

        // A new listener is attached on every bind and replaces the previous one. It captures this
        // call's `position`, so a recycled view always opens the row it currently shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If `getColumn10()` is non-null and `type` is not "0", only a `getColumn10()` of
                // "1" opens the detail screen, and any other value makes the tap do nothing. A
                // null `getColumn10()`, or `type` "0", falls through to the class-name path.
                if (list.get(position).getColumn10()!=null&&!"0".equals(type)){
                    if ("1".equals(list.get(position).getColumn10())) {
                        Intent intent = new Intent(context, PxfysDetailActivity.class);
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type", type);
                        intent.putExtra("modulecode", list.get(position).getModuleCode());
                        intent.putExtra("taskid", list.get(position).getTaskId());
                        intent.putExtra("nodeid", list.get(position).getNodeId());
                        ((Activity) context).startActivity(intent);
                    }
                }else {
                    try {

                        // `Class.forName` needs the fully qualified activity class name from
                        // `getYdbgMblj()`. An unknown or null name, or a context that is not an
                        // `Activity`, is caught below and only printed, so the tap does nothing.
                        Intent intent = new Intent(context, Class.forName(list.get(position).getYdbgMblj()));
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type", type);
                        intent.putExtra("modulecode", list.get(position).getModuleCode());
                        intent.putExtra("taskid", list.get(position).getTaskId());
                        intent.putExtra("nodeid", list.get(position).getNodeId());
                        // Only this path adds `iscreate`; the detail path above sends the other
                        // five extras without it.
                        intent.putExtra("iscreate", "2");
                        ((Activity) context).startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        return v;
    }
}
