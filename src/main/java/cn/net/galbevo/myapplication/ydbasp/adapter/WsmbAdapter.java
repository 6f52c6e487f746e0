package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Ajws;

import com.galbevo.net.cn.ydba.R;

import java.util.HashMap;
import java.util.List;

/**
 * Binds Ajws records to rows of the item_wsmb_ydba layout, setting the name text on each bind. All
 * six views of a row are looked up once and cached in a ViewHolder stored in the view tag. Each
 * bind also copies the record's ajbs value into a field, so that field holds the value of the row
 * bound most recently.
 */
public class WsmbAdapter extends BaseAdapter {
	private Context context;
	private List<Ajws> list;
	/**
	 * Assigned through setOnAjwsListner. Its onClick guards against null.
	 */
	public AjwsListener onAjwsListener;
	private String ajbs;
	private String jlid = "";
	HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();

	public WsmbAdapter(Context context, List<Ajws> list) {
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
	 * Replaces any listener set earlier, and passing null clears it.
	 */
	public void setOnAjwsListner(AjwsListener onAjwsListner) {
		this.onAjwsListener = onAjwsListner;
	}

	/**
	 * Takes the id of the clicked view and the row position.
	 */
	public interface AjwsListener {
		public void onClick(int RadioId, int position);

	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when items are added or removed.
		return position;
	}

	public class ViewHolder {
		public ImageView tvGzzt;// 是否归正
		public TextView tvWsmc;// 文书名称
		public TextView tvZzsj;// 制作时间
		public ImageView ivCorrect;// 实时校对
		public ImageView ivWstb;
		public LinearLayout llAjws;// 文书布局
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// A null convertView means no row is available for reuse, so one is inflated and its
		// holder is stored in the tag for later binds.
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_wsmb_ydba, null);
			holder.tvWsmc = (TextView) view.findViewById(R.id.tvXsmc);
			holder.tvZzsj = (TextView) view.findViewById(R.id.tvCjsj);
			holder.tvGzzt = (ImageView) view.findViewById(R.id.tvGzzt);
			holder.llAjws = (LinearLayout) view.findViewById(R.id.item);
			holder.ivCorrect = (ImageView) view.findViewById(R.id.ivCorrect);
			holder.ivWstb = (ImageView) view.findViewById(R.id.ivWstb);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		holder.tvWsmc.setText(list.get(position).getName());
		// This is overwritten on every bind, so after scrolling it matches the last row the list
		// asked for, not the row that was tapped.
		ajbs = list.get(position).getAjbs();
		
		// The listener captures the position of this bind and would forward the clicked view's id
		// together with that position.
		OnClickListener l = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onAjwsListener != null) {
					onAjwsListener.onClick(v.getId(), position);
				}
			}
		};

		return view;
	}

}
