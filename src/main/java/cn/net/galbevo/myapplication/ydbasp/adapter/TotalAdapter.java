/*
 * Shows one row per TotalEntity, with the fymc name, four case counts and the jal value, and
 * reports row taps to an optional TotalListener. Every bind also writes the bound row's four
 * counts, and the tjsj, ksrq and jsrq values of the first record, into the private "data"
 * SharedPreferences. The stored counts are therefore those of whichever row was bound last. Rows
 * reuse views through a holder kept in the view tag.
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

public class TotalAdapter extends BaseAdapter {
	private Context context;
	private List<TotalEntity> list;
	/**
	 * Stays null until setOnTotalListListener is called, and taps are dropped while it is null.
	 */
	public TotalListener onListListener;

	public TotalAdapter(Context context, List<TotalEntity> list) {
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
	 * Receives the id of the clicked view and the adapter position of its row.
	 */
	public interface TotalListener {
		public void onClick(int RadioId, int position);

	}

	public void setOnTotalListListener(TotalListener onListListener) {
		this.onListListener = onListListener;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Holds the six text views and the clickable row layout that are looked up once per inflated
	 * row.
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

		// All six fields are set on every bind, so a recycled row shows only the current record.
		holder.tvfymc.setText(list.get(position).getFYMC());
		holder.tvxs.setText(list.get(position).getXSAJS());
		holder.tvjc.setText(list.get(position).getJCAJS());
		holder.tvyj.setText(list.get(position).getYJAJS());
		holder.tvwj.setText(list.get(position).getWJAJS());
		holder.tvjal.setText(list.get(position).getJAL());

		// This runs on every getView, including while scrolling. The xs, jc, wj and yj keys take
		// the counts of the row being bound, while tjsj, kssj and jssj always come from index 0.
		// Index 0 exists here because a row is only requested when getCount is above zero.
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
		// A new listener is made on each bind so that a recycled row reports its current position.
		// The clicked view is llItem, so the id passed is R.id.ll_item.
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
