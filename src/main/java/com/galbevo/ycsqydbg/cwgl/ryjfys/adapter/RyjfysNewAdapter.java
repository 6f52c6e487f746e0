/*
 * Shows a list of WorkSwXxModle.ListKm entries in ryjfys_item rows, each with three text fields.
 * Views are recycled through a Holder stored in the view's tag. No click handling is attached.
 */
package com.galbevo.ycsqydbg.cwgl.ryjfys.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.List;

public class RyjfysNewAdapter extends BaseAdapter {
	public Context context;
	public List<WorkSwXxModle.ListKm> list;
	private String type = "0";
	public RyjfysNewAdapter(Context context, List<WorkSwXxModle.ListKm> list) {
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
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView==null) {
			holder = new Holder();
			// Only the three views found here are bound; the other Holder fields are never
			// assigned.
			convertView =LayoutInflater.from(context).inflate(R.layout.ryjfys_item, null);
			holder.tvKmmc = (TextView) convertView.findViewById(R.id.tvKmmc);
			holder.tvNrms = (TextView) convertView.findViewById(R.id.tvNrms);
			holder.tvYsed = (TextView) convertView.findViewById(R.id.tvYsed);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		// Each bind rewrites all three fields, so a recycled row carries no stale text. setText
		// needs each getter to return a CharSequence or null.
		holder.tvKmmc.setText(list.get(position).getKmmc());
		holder.tvNrms.setText(list.get(position).getYsxmmc());
		holder.tvYsed.setText(list.get(position).getBcysje());

		return convertView;
	}
	class Holder {
		TextView title;//标题
		TextView bmmc;
		TextView createUserName; // 发起人
		TextView nodeName;//节点
		TextView wh;     //文号
        TextView titlesj;        //时间
        TextView tvKmmc;
		TextView tvNrms;
		TextView tvYsed;
        TextView jssj;
	}
}
