/*
 * Binds each Yqs record to one row of the item_yqs_ydba layout, filling seven text views from
 * seven of its fields. Rows are inflated only when none is available for reuse and are otherwise
 * recycled through a holder in the view tag. Every field is rewritten on each bind, so a reused
 * row never keeps text from an earlier record.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Yqs;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class YfaAdapter extends BaseAdapter {
	private Context context;
	private List<Yqs> list;

	public YfaAdapter(Context context, List<Yqs> list) {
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

	@Override
	public long getItemId(int position) {

		// The position is returned as the id, so ids are not stable if the list changes.
		return position;
	}

	/**
	 * Caches the seven text views of one inflated row so that reuse avoids seven findViewById
	 * calls.
	 */
	class Holder {
		private TextView tvAh;
		private TextView tvAy;
		private TextView tvLarq;
		private TextView tvYg;
		private TextView tvBg;
		private TextView tvJarq;
		private TextView tvJafs;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new Holder();
			view = LayoutInflater.from(context).inflate(R.layout.item_yqs_ydba,
					null);
			holder.tvAh = (TextView) view.findViewById(R.id.tvAh);
			holder.tvAy = (TextView) view.findViewById(R.id.tvAy);
			holder.tvLarq = (TextView) view.findViewById(R.id.tvLarq);
			holder.tvYg = (TextView) view.findViewById(R.id.tvYg);
			holder.tvBg = (TextView) view.findViewById(R.id.tvBg);
			// This holder field is looked up under R.id.tvJsrq and later receives the jarq value.
			holder.tvJarq = (TextView) view.findViewById(R.id.tvJsrq);
			holder.tvJafs = (TextView) view.findViewById(R.id.tvJafs);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}

		// The values are set as returned, with no check for null or empty. Each setter fully
		// replaces the text a recycled row held before.
		holder.tvAh.setText(list.get(position).getAhqc());
		holder.tvAy.setText(list.get(position).getLaaymc());
		holder.tvLarq.setText(list.get(position).getLarq());
		holder.tvYg.setText(list.get(position).getDyyg());
		holder.tvBg.setText(list.get(position).getDybg());
		holder.tvJarq.setText(list.get(position).getJarq());
		holder.tvJafs.setText(list.get(position).getJafsmc());

		return view;
	}
}
