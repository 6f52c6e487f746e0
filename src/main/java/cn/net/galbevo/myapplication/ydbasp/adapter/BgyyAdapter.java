/*
 * Shows Bgyy items as single-line popup rows using the same item_popup_cyy_ydba layout as
 * BglxAdapter, with each row showing getDmms. Rows are inflated once and reused through the Holder
 * in the view tag. The text is set again on every bind.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Bgyy;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class BgyyAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, read live by getCount and getView.
     */
    private List<Bgyy> list;

    public BgyyAdapter(Context context, List<Bgyy> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions stand in for ids.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // Only a fresh row needs inflating and a Holder; recycled rows bring theirs in the tag.
        if(view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_popup_cyy_ydba,null);
            holder.tvCyy = (TextView) view.findViewById(R.id.tvCyyItem);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        //显示数据
        holder.tvCyy.setText(list.get(i).getDmms());
        return view;
    }
    class Holder {
        private TextView tvCyy;
    }
}
