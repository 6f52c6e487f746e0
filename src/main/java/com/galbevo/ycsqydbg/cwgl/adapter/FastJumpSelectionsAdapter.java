/*
 * Lists SpdSpyjSxqModle entries as single text rows showing getText. A tap on a row's text is
 * forwarded to an optional OnclickItem as the text view's id plus the row position.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;

import java.util.List;

//快速跳转
public class FastJumpSelectionsAdapter extends BaseAdapter {

    List<SpdSpyjSxqModle> list;
    OnclickItem onclikItemAdapte;

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
    }

    private Context context;

    public FastJumpSelectionsAdapter(List<SpdSpyjSxqModle> list, Context context) {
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
        return position;
    }

    class ViewHodler {
        public TextView tvFastJumpSelections;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        // A new row is inflated on every call and convertView is ignored, so each row's click
        // listener captures its own position.
        ViewHodler viewHodler = new ViewHodler();
        view = LayoutInflater.from(context).inflate(R.layout.item_fast_jump_selections, null);
        viewHodler.tvFastJumpSelections = view.findViewById(R.id.tvFastJumpSelections);
        viewHodler.tvFastJumpSelections.setText(list.get(position).getText());
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped while no callback has been set through setOnclikItemAdapter.
                if (onclikItemAdapte != null) {
                    onclikItemAdapte.onclick(v.getId(), position);
                }
            }
        };
        viewHodler.tvFastJumpSelections.setOnClickListener(o);


        return view;

    }


    /**
     * Receives the clicked view's id and the adapter position; here the id comes from
     * tvFastJumpSelections, the only view given a listener.
     */
    public interface OnclickItem {
        void onclick(int viewId, int position);
    }


}
