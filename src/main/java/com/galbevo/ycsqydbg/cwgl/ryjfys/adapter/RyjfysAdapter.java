/*
 * Binds a list of CcsqModel.RowsModle rows to work_ryjfys_item views and opens a detail screen
 * when a row is tapped. The type string, set through setType, is read twice. Binding reads it to
 * pick the time label and whether llBlr is visible. Each click reads it again to choose the target
 * Activity, so a setType call changes where the next tap goes at once, but labels only change
 * after the list rebinds. The Context passed in must be an Activity, because clicks cast it to
 * start the screen.
 */
package com.galbevo.ycsqydbg.cwgl.ryjfys.adapter;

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
import com.galbevo.ycsqydbg.cwgl.ryjfys.RyjfysDetailActivity;

import java.util.List;

public class RyjfysAdapter extends BaseAdapter {
	public Context context;
	public List<CcsqModel.RowsModle> list;
	/**
	 * Defaults to "0". Binding only tests for "1", so any other value gets the "办理时间" layout.
	 * Click routing tests for "0" separately, so a value such as "2" is not treated like "0"
	 * there.
	 */
	private String type = "0";
	public RyjfysAdapter(Context context, List<CcsqModel.RowsModle> list) {
		super();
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
		// The row position doubles as the item id, so ids are only stable while the list is not
		// reordered.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView==null) {
			holder = new Holder();
			convertView =LayoutInflater.from(context).inflate(R.layout.work_ryjfys_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.bmmc=(TextView) convertView.findViewById(R.id.bmmc);
			holder.createUserName = (TextView) convertView.findViewById(R.id.create_user_name);
			holder.nodeName = (TextView)convertView.findViewById(R.id.node_name);
			holder.wh = (TextView)convertView.findViewById(R.id.wh);
            holder.jssj = (TextView)convertView.findViewById(R.id.jssj);
            holder.titlesj=(TextView) convertView.findViewById(R.id.titlesj);
            holder.llBlr = (LinearLayout) convertView.findViewById(R.id.llBlr);
			// The Holder is stored on the view so a recycled convertView skips the findViewById
			// lookups.
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		// Every field is rewritten on each bind because convertView may still hold another row's
		// values.
		holder.title.setText(list.get(position).getBt());
		holder.nodeName.setText(list.get(position).getNodeName());
		holder.createUserName.setText(list.get(position).getCreateUserName());
		// The bmmc view shows the row's sprmc value.
		holder.bmmc.setText(list.get(position).getSprmc());
		holder.wh.setText(list.get(position).getWh());

        if ("1".equals(type)) {
			holder.llBlr .setVisibility(View.VISIBLE);
			holder.titlesj.setText("接受时间");
			// A null or empty jssj clears the text so a recycled view does not keep the previous
			// row's time. Otherwise only the first ten characters are kept, so a non-empty value
			// must be at least ten characters long.
			if(list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())) {
                holder.jssj.setText(list.get(position).getJssj().substring(0, 10));
            }else {
                holder.jssj.setText("");
            }
        } else {
            holder.llBlr .setVisibility(View.GONE);
            holder.titlesj.setText("办理时间");
            if(list.get(position).getJssj()!=null&&!"".equals(list.get(position).getJssj())){
                holder.jssj.setText(list.get(position).getJssj().substring(0,10));
            }else {
                holder.jssj.setText("");
            }
        }
		// A new listener replaces the old one on every bind. It captures this call's position, so
		// a reused view always opens its current row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // A null column10, or type "0", opens the Activity named by the row's ydbgMblj.
                // column10 "1" with any other type opens RyjfysDetailActivity. Any other column10
                // value, when type is not "0", does nothing on tap.
                if(list.get(position).getColumn10()==null || "0".equals(type)){
                    Intent intent=null;
                    try {
                        // ydbgMblj must be a fully qualified class name. If it cannot be found,
                        // the trace is printed and a short message is shown. The context must be an
                        // Activity for the cast below.
                        intent = new Intent(context,Class.forName(list.get(position).getYdbgMblj()));
                        intent.putExtra("id", list.get(position).getSpdid());
                        intent.putExtra("type",type);
                        intent.putExtra("modulecode",list.get(position).getModuleCode());
                        intent.putExtra("taskid",list.get(position).getTaskId());
                        intent.putExtra("nodeid",list.get(position).getNodeId());
                        // Only this branch sends iscreate, always as "2".
                        intent.putExtra("iscreate","2");
                        ((Activity)context).startActivity(intent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "无法打开该页面", Toast.LENGTH_SHORT).show();
                    }
                }else if("1".equals(list.get(position).getColumn10())){
					// Same extras as the reflective branch minus iscreate. This path cannot throw
					// ClassNotFoundException, so there is no try block.
					Intent intent = new Intent(context,RyjfysDetailActivity.class);
					intent.putExtra("id", list.get(position).getSpdid());
					intent.putExtra("type",type);
					intent.putExtra("modulecode",list.get(position).getModuleCode());
					intent.putExtra("taskid",list.get(position).getTaskId());
					intent.putExtra("nodeid",list.get(position).getNodeId());
					((Activity)context).startActivity(intent);
				}
			}
		});
		return convertView;
	}
	/**
	 * Caches the inflated child views of one row layout.
	 */
	class Holder {
		TextView title;//标题
		TextView bmmc;
		TextView createUserName; // 发起人
		TextView nodeName;//节点
		TextView wh;     //文号
        TextView titlesj;        //时间
        LinearLayout llBlr;
        TextView jssj;
	}
}
