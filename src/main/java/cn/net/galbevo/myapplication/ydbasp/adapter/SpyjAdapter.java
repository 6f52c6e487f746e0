/*
 * Binds each Spyjlist record to one list row that shows the node name as plain text and the spyj
 * value rendered from HTML. Row views are inflated once and then recycled through a holder kept in
 * the view tag. Each bind rewrites both text views, so a recycled row never keeps the previous
 * record's text.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Spyjlist;

import com.galbevo.ycsqydbg.util.HtmlImageLondling;
import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class SpyjAdapter extends BaseAdapter {
	private Context context;
	private List<Spyjlist> list;

	public SpyjAdapter(Context context, List<Spyjlist> list) {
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

		// The position doubles as the id, so ids are not stable if the list is changed.
		return position;
	}

	/**
	 * Caches the two looked-up text views so that a recycled row skips the findViewById calls.
	 */
	class Holder {
		private TextView tvSpNodeName;
		private TextView tvSpyj;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		View view = null;
		// A null convertView means no row is available for reuse, so one is inflated and its
		// holder is stored in the tag for later binds.
		if (convertView == null) {
			holder = new Holder();
			view = LayoutInflater.from(context).inflate(
					R.layout.item_spyj_ydba, null);
			holder.tvSpNodeName = (TextView) view
					.findViewById(R.id.SpNodeName111);
			holder.tvSpyj = (TextView) view.findViewById(R.id.Spyj111);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (Holder) view.getTag();
		}

		// A null or empty name clears the view rather than skipping it, otherwise a reused row
		// would show an older record's name.
		if (list.get(position).getNodename()!=null && !list.get(position).getNodename().equals("")) {
			holder.tvSpNodeName.setText(list.get(position).getNodename());
		} else {
			holder.tvSpNodeName.setText("");
		}
		if (list.get(position).getSpyj()!=null && !list.get(position).getSpyj().equals("")) {
			// The string is parsed as HTML, with HtmlImageLondling passed as the image getter tied
			// to this text view. The null tag handler leaves unknown tags ignored.
			holder.tvSpyj.setText(Html.fromHtml(list.get(position).getSpyj(),
					new HtmlImageLondling(context, holder.tvSpyj), null));
		} else {
			holder.tvSpyj.setText("");
		}

		return view;
	}
	
	

}
