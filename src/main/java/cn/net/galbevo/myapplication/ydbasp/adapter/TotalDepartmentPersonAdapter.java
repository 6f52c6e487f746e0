/*
 * Shows one row per TotalEntity, with the cbrmc name, four case counts and the jal value, and
 * passes row taps to an optional TotalListener. Rows come from item_total_department_cbrmc_ydba
 * and are recycled through a holder kept in the view tag. Every field is rewritten on each bind,
 * and nothing is stored outside the views.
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

public class TotalDepartmentPersonAdapter extends BaseAdapter {
	private Context context;
	private List<TotalEntity> list;
	/**
	 * Null until setOnTotalListListener runs, and taps made before then are ignored.
	 */
	public TotalListener onListListener;

	public TotalDepartmentPersonAdapter(Context context, List<TotalEntity> list) {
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
	 * Receives the id of the tapped view and the position of its row.
	 */
	public interface TotalListener {
		public void onClick(int RadioId, int position);

	}

	public void setOnTotalListListener(TotalListener onListListener) {
		this.onListListener = onListListener;
	}

	@Override
	public long getItemId(int position) {

		// The position is returned as the id, so ids are not stable across changes to the list.
		return position;
	}

	/**
	 * Keeps the six text views and the row layout found once per inflated row.
	 */
	class Holder {
		private TextView tvcbrmc;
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
					R.layout.item_total_department_cbrmc_ydba, null);
			// The name view is looked up under R.id.tv_department_name in this layout.
			holder.tvcbrmc = (TextView) view
					.findViewById(R.id.tv_department_name);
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

		holder.tvcbrmc.setText(list.get(position).getCBRMC());
		holder.tvxs.setText(list.get(position).getXSAJS());
		holder.tvjc.setText(list.get(position).getJCAJS());
		holder.tvyj.setText(list.get(position).getYJAJS());
		holder.tvwj.setText(list.get(position).getWJAJS());
		holder.tvjal.setText(list.get(position).getJAL());
		// A fresh listener per bind captures the current position. The id passed is that of
		// llItem, the view the listener is set on.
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
