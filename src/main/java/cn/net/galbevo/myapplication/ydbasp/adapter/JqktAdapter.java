/*
 * Binds Dqs records to rows showing case number, cause, a time, plaintiff, defendant and getKtdd,
 * reusing rows through a Holder kept in the view's tag. Each bind also records the row's getAjbs
 * in a field. A DqsListener can be stored through setOnDqsListListener in a public field.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Dqs;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class JqktAdapter extends BaseAdapter {

    private List<Dqs> list;
    private Context context;
    private String s;
    private String ajbs;
    private String content="";

    public JqktAdapter(Context context, List<Dqs> list) {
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
        // Ids are plain positions and shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;

        // A row is inflated only when no recycled view is given; otherwise its Holder comes from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_jqkt_ydba, null);
            holder = new Holder();

            holder.tvAhqc = (TextView) convertView.findViewById(R.id.tvAhqc);
            holder.tvAy = (TextView) convertView.findViewById(R.id.tvAy);
            // The time goes into the view with id tvKtsj, held in the Holder field named tvLarq.
            holder.tvLarq = (TextView) convertView.findViewById(R.id.tvKtsj);
            holder.tvYg = (TextView) convertView.findViewById(R.id.tvYg);
            holder.tvBg = (TextView) convertView.findViewById(R.id.tvBg);
            holder.tvKtdd = (TextView) convertView.findViewById(R.id.tvKtdd);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvAhqc.setText(list.get(position).getAhqc());
        holder.tvAy.setText(list.get(position).getLaaymc());

        String ktsj =list.get(position).getKtsj();
        // Only the first 19 characters of getKtsj are shown; a value shorter than 19 makes
        // substring throw StringIndexOutOfBoundsException.
        String s = ktsj.substring(0,19);
        holder.tvLarq.setText(s);

        holder.tvYg.setText(list.get(position).getDyyg());
        holder.tvBg.setText(list.get(position).getDybg());
        holder.tvKtdd.setText(list.get(position).getKtdd());

        // Overwritten on each bind, so it holds the value of the row bound most recently, which
        // after scrolling need not be the last position.
        ajbs = list.get(position).getAjbs();

        return convertView;
    }

    public DqsListener onListDqsListener;

    /**
     * Stores the listener; a later call replaces it and null clears it.
     */
    public void setOnDqsListListener(final DqsListener nowAjwsListener) {
        this.onListDqsListener = nowAjwsListener;
    }

    /**
     * Callback receives the id of the touched view and the row position.
     */
    public interface DqsListener {
        public void onClick(int viewId, int postion);
    }

    class Holder {
        private TextView tvAhqc;
        private TextView tvAy;
        private TextView tvYg;
        private TextView tvBg;
        private TextView tvKtdd;
        private TextView tvLarq;
        private LinearLayout llDqs;
    }
}
