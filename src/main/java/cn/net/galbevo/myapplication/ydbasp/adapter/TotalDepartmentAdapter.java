/*
 * Shows one row per TotalEntity, with the cbbmmc department name, four case counts and the jal
 * value, and forwards row taps to an optional TotalListener. Views are inflated from
 * item_total_department_ydba only when no row is available for reuse. Otherwise the holder cached
 * in the view tag is reused. Unlike TotalAdapter, binding writes nothing to preferences.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.TotalEntity;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class TotalDepartmentAdapter extends BaseAdapter {
	private Context context;
	private List<TotalEntity> list;
	/**
	 * Set through setOnTotalListListener. While it is null, taps on a row do nothing.
	 */
	public TotalListener onListListener;

	public TotalDepartmentAdapter(Context context, List<TotalEntity> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Carries the id of the clicked view and the row position back to the screen that owns the
	 * list.
	 */
	public interface TotalListener {
		public void onClick(int RadioId, int position);

	}

	public void setOnTotalListListener(TotalListener onListListener) {
		this.onListListener = onListListener;
	}

	@Override
	public long getItemId(int position) {

		// The position serves as the id, so ids move when items are inserted or removed.
		return position;
	}

	/**
	 * Caches the looked-up views of one inflated row so that reuse avoids repeated findViewById
	 * calls.
	 */
	class Holder {
		private TextView tvcbbm;
		private TextView tvxs;
		private TextView tvjc;
		private TextView tvyj;
		private TextView tvwj;
		private TextView tvjal;
		private LinearLayout llItem;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new Holder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_total_department_ydba, null);
			holder.tvcbbm = (TextView) view.findViewById(R.id.tv_department);
			holder.tvxs = (TextView) view.findViewById(R.id.tvxs);
			holder.tvjc = (TextView) view.findViewById(R.id.tvjc);
			holder.tvyj = (TextView) view.findViewById(R.id.tvyj);
			holder.tvwj = (TextView) view.findViewById(R.id.tvwj);
			holder.tvjal = (TextView) view.findViewById(R.id.tvjal);
			holder.llItem = (LinearLayout) view.findViewById(R.id.ll_item);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}

		holder.tvcbbm.setText(list.get(position).getCBBMMC());
		holder.tvxs.setText(list.get(position).getXSAJS());
		holder.tvjc.setText(list.get(position).getJCAJS());
		holder.tvyj.setText(list.get(position).getYJAJS());
		holder.tvwj.setText(list.get(position).getWJAJS());
		holder.tvjal.setText(list.get(position).getJAL());
		// The listener is rebuilt on every bind, capturing the current position, so a recycled row
		// never reports the row it was first made for. v.getId() is the id of llItem.
		OnClickListener l = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onListListener != null) {
					onListListener.onClick(v.getId(), position);
				}
			}
		};
		holder.llItem.setOnClickListener(l);
		return view;
	}
}
