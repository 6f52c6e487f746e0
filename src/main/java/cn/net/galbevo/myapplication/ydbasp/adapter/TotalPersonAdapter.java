/*
 * Shows one row per TotalEntity in the item_total_ydba layout, and reports row taps to an optional
 * TotalListener. Each bind writes the row's four counts, and the first record's tjsj, ksrq and
 * jsrq values, into the private "data" SharedPreferences. The stored counts therefore match the
 * last row bound. Views are reused through a holder kept in the view tag, and a new click listener
 * is attached on each bind.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

public class TotalPersonAdapter extends BaseAdapter {
	private Context context;
	private List<TotalEntity> list;
	/**
	 * Null until setOnTotalListListener is called, and no tap is forwarded while it is null.
	 */
	public TotalListener onListListener;

	public TotalPersonAdapter(Context context, List<TotalEntity> list) {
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
	 * Gets the id of the clicked view and the row's position.
	 */
	public interface TotalListener {
		public void onClick(int RadioId, int position);

	}

	public void setOnTotalListListener(TotalListener onListListener) {
		this.onListListener = onListListener;
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	/**
	 * Caches the six text views and the row layout of one inflated row.
	 */
	class Holder {
		private TextView tvfymc;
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
					R.layout.item_total_ydba, null);
			holder.tvfymc = (TextView) view.findViewById(R.id.tv_fymc);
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
		// The tv_fymc view of the shared layout receives the cbbmmc value here, not fymc.
		holder.tvfymc.setText(list.get(position).getCBBMMC());
		holder.tvxs.setText(list.get(position).getXSAJS());
		holder.tvjc.setText(list.get(position).getJCAJS());
		holder.tvyj.setText(list.get(position).getYJAJS());
		holder.tvwj.setText(list.get(position).getWJAJS());
		holder.tvjal.setText(list.get(position).getJAL());

		// This runs on every bind, so the xs, jc, wj and yj keys end up holding the counts of
		// whichever row was bound last. The three date keys are always read from index 0, which
		// exists whenever a row is being built.
		SharedPreferences preferences = context.getSharedPreferences("data",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("xs", list.get(position).getXSAJS());
		editor.putString("jc", list.get(position).getJCAJS());
		editor.putString("wj", list.get(position).getWJAJS());
		editor.putString("yj", list.get(position).getYJAJS());
		editor.putString("tjsj", list.get(0).getTJSJ());
		editor.putString("kssj", list.get(0).getKSRQ());
		editor.putString("jssj", list.get(0).getJSRQ());
		editor.commit();
		// The listener is rebuilt on each bind so that a recycled row reports its current
		// position. The id passed is that of llItem.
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
