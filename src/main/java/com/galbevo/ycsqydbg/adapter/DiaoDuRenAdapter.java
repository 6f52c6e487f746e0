/*
 * Lists DiaoDuRenModel people by full name for a ListView-style widget and reports a tap on the
 * name text through an OnclickItem callback with the tapped view's id and row index. Each getView
 * call inflates a new row instead of reusing the supplied view. The adapter reads the caller's
 * list directly, so the owner must call notifyDataSetChanged after editing it.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.DiaoDuRenModel;

import java.util.List;

public class DiaoDuRenAdapter extends BaseAdapter {

    private List<DiaoDuRenModel> list ;
    private Context context;
    /**
     * Stays null until setOnclikItemAdapter is called; taps are ignored until then.
     */
    private OnclickItem onclikItemAdapte;

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapter) {
        this.onclikItemAdapte = onclikItemAdapter;
    }

    public DiaoDuRenAdapter(List<DiaoDuRenModel> list, Context context){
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler = new ViewHodler();
        int position = i;
        View v = LayoutInflater.from(context).inflate(R.layout.item_diaoduren,null);
        hodler.tvDiaoDuRen = (TextView) v.findViewById(R.id.tvDiaoDuRen);
        hodler.tvDiaoDuRen.setText(list.get(i).getFullname());

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclikItemAdapte!=null){
                    onclikItemAdapte.onclick(v.getId(), position);
                }
            }
        };

        // The listener sits on the name view, so the id passed to the callback is always
        // R.id.tvDiaoDuRen.
        hodler.tvDiaoDuRen.setOnClickListener(onClickListener);
        return  v;
    }

    class ViewHodler{
        public TextView tvDiaoDuRen;
    }

    public interface OnclickItem{
        public void onclick(int id,int position);
    }

}
