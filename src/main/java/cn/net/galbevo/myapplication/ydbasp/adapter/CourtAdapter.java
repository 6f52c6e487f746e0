/*
 * Lists Court items as rows whose text is each item's getDmms value. Rows are inflated from
 * item_court_ydba once and reused through a Holder kept in the view tag. The text is reset on
 * every bind, so a recycled row shows the current item.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Court;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class CourtAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list; getCount returns its size, so it must not be null.
     */
    private List<Court> list;

    public CourtAdapter(Context context, List<Court> list) {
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
        // Ids are positions, not values from the data.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // view is null only when the ListView has no row to recycle, so a new row and Holder are
        // created just then.
        if(view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_court_ydba,null);
            holder.tvCourt = (TextView) view.findViewById(R.id.tv_court);
            holder.llCourt = (LinearLayout) view.findViewById(R.id.ll_select_court);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        //显示数据
        holder.tvCourt.setText(list.get(i).getDmms());
        return view;
    }
    class Holder {
        private TextView tvCourt;
        private LinearLayout llCourt;
    }
}
