/*
 * Shows one text row per UserList entry, holding its username, in the item_popup_cyy_ydba layout.
 * A row is inflated only when none is available for reuse, and reused rows get their text view
 * back from the holder stored in the tag. The text is rewritten on every bind.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.UserList;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
	private Context context;
	private List<UserList> list;

	public UserListAdapter(Context context, List<UserList> list) {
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

		// The position is returned as the id, so ids are not stable across list changes.
		return position;
	}

	/**
	 * Holds the single text view so that reused rows skip findViewById.
	 */
	class Holder {
		private TextView tvCyy;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new Holder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_popup_cyy_ydba, null);
			holder.tvCyy = (TextView) view.findViewById(R.id.tvCyyItem);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}

		holder.tvCyy.setText(list.get(position).getUsername());

		return view;
	}
}
