/*
 * Shows each Spr record's getNodename in one text view per row, reusing recycled rows through a
 * Holder stored in the view's tag.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Spr;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class SprAdapter extends BaseAdapter {

    private List<Spr> list;
    private Context context;

    public SprAdapter(Context context, List<Spr> list) {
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
        // The position serves as id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;

        // A row is inflated and searched only when no recycled view is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_popup_cyy_ydba, null);
            holder = new Holder();

            holder.tvCyy = (TextView) convertView.findViewById(R.id.tvCyyItem);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Set on every bind so a recycled row shows this item's name.
        holder.tvCyy.setText(list.get(position).getNodename());

        return convertView;
    }

    class Holder {
        private TextView tvCyy;
    }
}
