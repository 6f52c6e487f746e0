/*
 * Shows work items as list rows with title, node name, creator, bmmc and wh values plus a time
 * whose caption depends on the type set through setType, and opens a detail screen when a row is
 * tapped. getView reuses recycled row views through a Holder kept in the view's tag and rebinds
 * every field and the click listener on each call. On a tap, the fydm value saved in the basicInfo
 * preferences picks the detail activity, and every branch passes the same id, type, modulecode,
 * taskid and nodeid extras.
 */
package com.galbevo.ycsqydbg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwListModle;
import com.galbevo.ycsqydbg.qjgi.HolidayDetailCommonActivity;
import com.galbevo.ycsqydbg.qjgi.HolidayDetailFifthActivity;
import com.galbevo.ycsqydbg.qjgi.HolidayDetailSecondActivity;

import java.util.List;

/**
 * 工作待办
 *
 */
public class WorkSwAdapter extends BaseAdapter {
	public List<WorkSwListModle.RowsModle> list;
	public Context context;
	/**
	 * The value "1" gives the 接收时间 caption and any other value, including the default "0", gives
	 * 办理时间. It is also sent as the "type" extra, and "0" adds iscreate "2". It is read at bind
	 * time and at tap time, so a change only shows on rows bound afterward.
	 */
	private String type = "0";

	public WorkSwAdapter(Context context, List<WorkSwListModle.RowsModle> list) {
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
	public Object getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position serves as the id, so ids are not stable when the list is reordered or
		// changed.
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
		Holder holder = null;
		// A null view means there is no row to recycle, so one is inflated and its lookups are
		// cached in a Holder stored as the tag. A recycled view reuses its Holder, so findViewById
		// runs only once per row view.
		if (view == null) {
			holder = new Holder();
			view = LayoutInflater.from(context).inflate(R.layout.work_fw_item, null);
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
		// Every field is set on each call because a recycled view still holds the previous row's
		// text.
		holder.title.setText(list.get(i).getBt());
		holder.nodeName.setText(list.get(i).getNodeName());
		holder.createUserName.setText(list.get(i).getCreateUserName());
		holder.bmmc.setText(list.get(i).getBmmc());
		holder.wh.setText(list.get(i).getWh());
		if ("1".equals(type)) {
			holder.titlesj.setText("接收时间");
			// A null or empty jssj clears the field, so a recycled row shows no stale time. A
			// non-empty value shows at most its first 19 characters (date and time, no fraction).
			if (list.get(i).getJssj() != null && !"".equals(list.get(i).getJssj())) {
				holder.jssj.setText(list.get(i).getJssj().substring(0, Math.min(19, list.get(i).getJssj().length())));
			}else {
				holder.jssj.setText("");
			}
		} else {
			holder.titlesj.setText("办理时间");
			if (list.get(i).getJssj() != null && !"".equals(list.get(i).getJssj())) {
				// This is the same trimming as in the 接收时间 branch. A 10-character value is kept
				// whole because Math.min(19, 10) is 10, and a 23-character value is cut to 19.
				holder.jssj.setText(list.get(i).getJssj().substring(0, Math.min(19, list.get(i).getJssj().length())));
			}else {
				holder.jssj.setText("");
			}
		}
		// The listener is replaced on every bind and captures the current position i, so a
		// recycled view opens the row it now shows.
		view.setOnClickListener(v -> {
            // fydm is read on every tap. A missing key yields "", which matches none of the codes
            // and falls through to the common activity.
            SharedPreferences sp = context.getSharedPreferences("basicInfo", Activity.MODE_PRIVATE);
            String fydm = sp.getString("fydm", "");
            if (fydm.equals("M20")) {
                Intent intent = new Intent(context, HolidayDetailSecondActivity.class);
                intent.putExtra("id", list.get(i).getSpdid());
                intent.putExtra("type", type);
                intent.putExtra("modulecode",list.get(i).getModuleCode());
                intent.putExtra("taskid",list.get(i).getTaskId());
                intent.putExtra("nodeid",list.get(i).getNodeId());
                // iscreate "2" is only added when type is "0". For other types the extra is
                // absent.
                if ("0".equals(type)) {
                    intent.putExtra("iscreate","2");
                }
                context.startActivity(intent);
            } else if (fydm.equals("M50")){
                Intent intent = new Intent(context, HolidayDetailFifthActivity.class);
                intent.putExtra("id", list.get(i).getSpdid());
                intent.putExtra("type", type);
                intent.putExtra("modulecode",list.get(i).getModuleCode());
                intent.putExtra("taskid",list.get(i).getTaskId());
                intent.putExtra("nodeid",list.get(i).getNodeId());
                if ("0".equals(type)) {
                    intent.putExtra("iscreate","2");
                }
                context.startActivity(intent);
            }else if (fydm.equals("M20") || fydm.equals("M00") || fydm.equals("M50")){

			// the target activity class is taken from the item itself
			try {
				Intent intent = new Intent(context, Class.forName(list.get(i).getYdbgMblj()));
				intent.putExtra("id", list.get(i).getSpdid());
				intent.putExtra("type", type);
				intent.putExtra("modulecode",list.get(i).getModuleCode());
				intent.putExtra("taskid",list.get(i).getTaskId());
				intent.putExtra("nodeid",list.get(i).getNodeId());
				if ("0".equals(type)) {
                    intent.putExtra("iscreate","2");
                }
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Any other fydm code, including the empty default, opens the common detail screen.
			Intent intent = new Intent(context,HolidayDetailCommonActivity.class);
			intent.putExtra("id", list.get(i).getSpdid());
			intent.putExtra("type", type);
			intent.putExtra("modulecode",list.get(i).getModuleCode());
			intent.putExtra("taskid",list.get(i).getTaskId());
			intent.putExtra("nodeid",list.get(i).getNodeId());
			if ("0".equals(type)) {
				intent.putExtra("iscreate","2");
			}
			context.startActivity(intent);
		}
		});

		return view;
	}

	/**
	 * Caches the seven TextViews of one row view so that rebinding needs no further lookups.
	 */
	class Holder {
		TextView title;
		TextView bmmc;
		TextView createUserName;
		TextView nodeName;
		TextView wh;
		TextView jssj;
		TextView titlesj;
	}
}
