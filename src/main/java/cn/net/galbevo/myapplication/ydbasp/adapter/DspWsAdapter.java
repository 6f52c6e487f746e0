/*
 * Binds a list of Wslist items to list rows, each showing only getXsmc in one text view. The list
 * is stored by reference, not copied, so the caller's later changes show once the adapter is told
 * the data changed.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Wslist;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

/**
 * 待审批文书适配器
 */
public class DspWsAdapter extends BaseAdapter {

    private List<Wslist> list;
    private Context context;

    public DspWsAdapter(Context context, List<Wslist> list) {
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
        // Using the position as the id means ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;

        // A row is inflated and searched only when no recycled view is offered; the Holder in the
        // tag lets a reused row skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_wssp_ydba, null);
            holder = new Holder();

            holder.tvWsmc = (TextView) convertView.findViewById(R.id.tvWsmc);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvWsmc.setText(list.get(position).getXsmc());
        return convertView;
    }

    class Holder {
        private TextView tvWsmc;
    }
}
