/*
 * Feeds a ListView-style widget with RelationCaseResult rows, filling four text fields per row and
 * routing taps on its delete and confirm views to one callback. getView builds a fresh row on
 * every call rather than reusing the view passed in, so each holder lives only for that call. The
 * callback gets the tapped view's id, which tells the two buttons apart, plus the row index.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.util.RelationCaseResult;

import java.util.List;

public class CaseAdapter extends BaseAdapter {
    /**
     * Kept as the caller's own list, so count and contents follow whatever the owner changes
     * before it refreshes the widget.
     */
    private List<RelationCaseResult> list ;
    private Context context;
    private OnclickItem onclikItemAdapte;

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapter) {
        this.onclikItemAdapte = onclikItemAdapter;
    }

    public CaseAdapter(List<RelationCaseResult> list, Context context){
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
        // Filled and read within this call only; it is never stored as the view's tag.
        ViewHodler hodler = new ViewHodler();
        int position = i;
        View v = LayoutInflater.from(context).inflate(R.layout.item_ccsq_relation_case,null);
        hodler.tvAhqc = (TextView) v.findViewById(R.id.tvAhqc);
        hodler.tvDsrmc = (TextView) v.findViewById(R.id.tvDsrmc);
        hodler.tvCjr = (TextView) v.findViewById(R.id.tvCjr);
        hodler.tvCjsj = (TextView) v.findViewById(R.id.tvCjsj);
        hodler.tvDelete = (TextView) v.findViewById(R.id.tvDelete);
        hodler.tvOk = (TextView) v.findViewById(R.id.tvOk);


        hodler.tvAhqc.setText(list.get(i).getAhqc());
        hodler.tvDsrmc.setText(list.get(i).getDsrmc());
        hodler.tvCjr.setText(list.get(i).getCjr());
        hodler.tvCjsj.setText(list.get(i).getSystime());

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclikItemAdapte!=null){
                    onclikItemAdapte.onclick(v.getId(), position);
                }
            }
        };

        // Both buttons share one listener; the caller tells them apart by comparing the id
        // argument with R.id.tvDelete or R.id.tvOk.
        hodler.tvDelete.setOnClickListener(onClickListener);
        hodler.tvOk.setOnClickListener(onClickListener);
        return  v;
    }

    class ViewHodler{
        public TextView tvAhqc;
        public TextView tvDsrmc;
        public TextView tvCjr;
        public TextView tvCjsj;
        public TextView tvDelete;
        public TextView tvOk;
    }

    public interface OnclickItem{
        public void onclick(int id,int position);
    }

    /**
     * Adds no methods, so an implementation of it is also an OnclickItem and can be passed to
     * setOnclikItemAdapter.
     */
    public interface OnclikItemAdapter extends OnclickItem {
    }

}
