/*
 * Lists DqsCbr entries by username in single-text rows, reusing the item_popup_cyy_ydba layout and
 * its tvCyyItem view. A row is inflated once and its TextView cached in a Holder tag. Recycled
 * rows only get new text.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.DqsCbr;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class DqsCbrAdapter extends BaseAdapter {

    /**
     * Held by reference, so getCount and getView read the caller's current entries.
     */
    private List<DqsCbr> list;
    private Context context;
    public DqsCbrAdapter(Context context, List<DqsCbr> list) {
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
        // Ids are positions, so they change when entries move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_popup_cyy_ydba, null);

            holder.tvCyy = (TextView) convertView.findViewById(R.id.tvCyyItem);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Only the username reaches the row; no other DqsCbr field is shown.
        holder.tvCyy.setText(list.get(position).getUsername());
        return convertView;
    }

    class Holder {
        private TextView tvCyy;
    }
}
