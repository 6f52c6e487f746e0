/*
 * Binds CcsqModel.RowsModle rows into list items and turns a tap on a row into a screen launch.
 * getView reuses each inflated row through a Holder kept in the view's tag. It fills the text
 * fields, then picks the time label and the visibility of the llBlr block from the type string set
 * by setType. The same type string decides, at tap time, whether a row opens PxfBxDetailActivity
 * or a class whose name the row itself carries. The context must be an Activity, because both
 * launch paths cast it to one.
 */
package com.galbevo.ycsqydbg.cwgl.pxfbx.adapter;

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
import com.galbevo.ycsqydbg.cwgl.pxfbx.PxfBxDetailActivity;

import java.util.List;

public class PxfbxAdapter extends BaseAdapter {
    public Context context;
    public List<CcsqModel.RowsModle> list;
    /**
     * Defaults to "0", so until setType is called every row hides llBlr, shows the second label
     * and takes the class-name launch path when tapped.
     */
    private String type="0";

    public PxfbxAdapter(Context context, List<CcsqModel.RowsModle> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Label and llBlr visibility change only when a row is next bound, but the click listener
     * reads this field at tap time, so taps follow the new value at once.
     */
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
        // The position doubles as the id, so an id points to a different row once the list
        // contents shift.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // Inflates only when the ListView offers no recycled row; the found views are cached in a
        // Holder on the tag so later binds skip findViewById.
        if (view == null) {
            holder = new Holder();
            view =  LayoutInflater.from(context).inflate(R.layout.work_pxfbx_item, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.bmmc = (TextView) view.findViewById(R.id.bmmc);
            holder.createUserName = (TextView) view.findViewById(R.id.create_user_name);
            holder.nodeName = (TextView) view.findViewById(R.id.node_name);
            holder.wh = (TextView) view.findViewById(R.id.wh);
            holder.jssj = (TextView) view.findViewById(R.id.jssj);
            holder.titlesj = (TextView) view.findViewById(R.id.titlesj);
            holder.llBlr = (LinearLayout) view.findViewById(R.id.llBlr);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        ((Holder) holder).title.setText(list.get(position).getColumn6());
        ((Holder) holder).nodeName.setText(list.get(position).getNodeName());
        ((Holder) holder).createUserName.setText(list.get(position).getCreateUserName());
        ((Holder) holder).bmmc.setText(list.get(position).getSprmc());
        ((Holder) holder).wh.setText(list.get(position).getWh());

        // Type "1" shows the llBlr block and the first label; any other value, including "0",
        // hides it. Both branches format jssj the same way.
        if("1".equals(type)) {
            ((Holder) holder).llBlr.setVisibility(View.VISIBLE);
            ((Holder) holder).titlesj.setText("接受时间");
            // A null or empty jssj clears the field, which matters on recycled rows that still
            // show an earlier value; otherwise only its first ten characters are shown.
            if(list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())) {
                ((Holder) holder).jssj.setText(list.get(position).getJssj().substring(0,10));
            }else {
                ((Holder) holder).jssj.setText("");
            }
        }else{
            ((Holder) holder).llBlr.setVisibility(View.GONE);
            ((Holder) holder).titlesj.setText("办理时间");
            if(list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())) {
                ((Holder) holder).jssj.setText(list.get(position).getJssj().substring(0,10));
            }else {
                ((Holder) holder).jssj.setText("");
            }
        }

        // A fresh listener replaces the previous one on each bind, so a recycled row always acts
        // on the position it was last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taken when column10 is set and type is not "0"; then only a column10 of "1"
                // opens PxfBxDetailActivity, and any other value does nothing. A null column10 or
                // type "0" goes to the else branch.
                if (list.get(position).getColumn10() != null && !"0".equals(type)) {
                    if ("1".equals(list.get(position).getColumn10())) {
                        Intent watchIntent = new Intent(context, PxfBxDetailActivity.class);
                        watchIntent.putExtra("id", list.get(position).getSpdid());
                        watchIntent.putExtra("type",type);
                        watchIntent.putExtra("modulecode",list.get(position).getModuleCode());
                        watchIntent.putExtra("taskid",list.get(position).getTaskId());
                        watchIntent.putExtra("nodeid",list.get(position).getNodeId());
                        ((Activity) context).startActivity(watchIntent);
                    }
                }else {
                    Intent watchIntent = null;
                    try {
                        // The target screen is looked up from the fully qualified class name in
                        // ydbgMblj; iscreate "2" is added only on this path.
                        watchIntent = new Intent(context, Class.forName(list.get(position).getYdbgMblj()));
                        watchIntent.putExtra("id", list.get(position).getSpdid());
                        watchIntent.putExtra("type",type);
                        watchIntent.putExtra("modulecode",list.get(position).getModuleCode());
                        watchIntent.putExtra("taskid",list.get(position).getTaskId());
                        watchIntent.putExtra("nodeid",list.get(position).getNodeId());
                        watchIntent.putExtra("iscreate","2");
                        ((Activity) context).startActivity(watchIntent);
                    } catch (ClassNotFoundException e) {
                        // An unknown class name is logged, and a short message is shown.
                        e.printStackTrace();
                        Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


        return view;
    }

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
