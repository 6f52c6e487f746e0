/*
 * Shows Ajspsq items as rows of three texts taken from getBt, getSqrmc and getSqrq. getView
 * inflates a row only when none is recycled and keeps its views in a Holder set as the row tag. It
 * rewrites all three texts from the item at that position on every bind.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Ajspsq;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class AjspsqAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, read directly by getCount, getItem and getView.
     */
    private List<Ajspsq> list;

    public AjspsqAdapter(Context context, List<Ajspsq> list) {

        this.list = list;
        this.context = context;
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
        // Ids are just positions.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if(view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_ajspsq_ydba,null);
            // tvBt is bound to the view whose id is tvTitle in item_ajspsq_ydba.
            holder.tvBt = (TextView) view.findViewById(R.id.tvTitle);
            holder.tvSqr = (TextView) view.findViewById(R.id.tvSqr);
            holder.tvSqrq = (TextView) view.findViewById(R.id.tvSqrq);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // All three texts are set on every call, so a recycled row never keeps text from the item
        // it showed before.
        holder.tvBt.setText(list.get(i).getBt());
        holder.tvSqr.setText(list.get(i).getSqrmc());
        holder.tvSqrq.setText(list.get(i).getSqrq());
        return view;
    }
    class Holder {
        private TextView tvBt;
        private TextView tvSqrq;
        private TextView tvSqr;
    }
}
