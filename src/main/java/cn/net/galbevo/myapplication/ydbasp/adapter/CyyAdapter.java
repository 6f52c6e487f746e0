/*
 * Fills single-text rows with the getCyy value of each Cyy entry. The first getView call for a row
 * inflates item_popup_cyy_ydba and stores its TextView in a Holder tag. Recycled rows reuse that
 * Holder and only have their text replaced.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Cyy;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class CyyAdapter extends BaseAdapter {

    /**
     * Held by reference, so later getCount and getView calls read the caller's current list.
     */
    private List<Cyy> list;
    private Context context;
    public CyyAdapter(Context context, List<Cyy> list) {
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
        // Ids are list positions, not values tied to an entry.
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

        holder.tvCyy.setText(list.get(position).getCyy());
        return convertView;
    }

    class Holder {
        private TextView tvCyy;
    }
}
