/*
 * Supplies ListView rows for CourtInfo records, inflating item_fks_ydba and caching its TextView
 * lookups in a ViewHodler stored as the row's tag, so recycled rows skip findViewById. The list is
 * held by reference, so edits to it appear only after the widget asks the adapter again. On each
 * bind, five string fields of the record are copied into five of the cached views.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.CourtInfo;

import java.util.List;

/**
 * @ClassName FksAdapter
 */
public class FksAdapter extends BaseAdapter {
    private Context context;
    private List<CourtInfo> list;

    public FksAdapter(List<CourtInfo> list,Context context){
        this.list=list;
        this.context=context;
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
        // The position doubles as the row id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // A null convertView means there is no row to recycle: inflate a new one and cache its
        // child views. Otherwise reuse the holder saved in the view's tag.
        if(convertView==null){
            hodler=new ViewHodler();
            // With a null parent, the root layout's XML layout params are not applied, and the
            // ListView gives the row default params instead.
            convertView= LayoutInflater.from(context).inflate(R.layout.item_fks_ydba,null);
            hodler.tvYcsy=(TextView)convertView.findViewById(R.id.tvYcsy);
            hodler.tvCfsj=(TextView) convertView.findViewById(R.id.tvCfsj);
            hodler.tvFhsj=(TextView) convertView.findViewById(R.id.tvFhsj);
            hodler.tvSqr=(TextView) convertView.findViewById(R.id.tvSqr);
            hodler.tvSqbm=(TextView) convertView.findViewById(R.id.tvSqbm);
            hodler.tvLxdh=(TextView) convertView.findViewById(R.id.tvLxdh);
            hodler.tvCcrs=(TextView) convertView.findViewById(R.id.tvCcrs);
            hodler.tvCcrmc=(TextView) convertView.findViewById(R.id.tvCcrmc);
            hodler.tvMdd=(TextView) convertView.findViewById(R.id.tvCcmdd);
            hodler.tvMc=(TextView) convertView.findViewById(R.id.tvMc);

            // The else branch reads this tag back, so every freshly inflated row must receive it
            // before being returned.
            convertView.setTag(hodler);
        }else {
            hodler=(ViewHodler)convertView.getTag();
        }
        // Fields are written on every bind, whether or not the row was recycled, so text from the
        // row's previous position is replaced. tvSqr shows getSqbh and tvLxdh shows getSqsj.
        hodler.tvYcsy.setText(list.get(position).getAh());
        hodler.tvSqr.setText(list.get(position).getSqbh());
        hodler.tvMc.setText(list.get(position).getMc());
        hodler.tvSqbm.setText(list.get(position).getXzdw());
        hodler.tvLxdh.setText(list.get(position).getSqsj());
        return convertView;
    }
    class ViewHodler {
        public TextView tvYcsy;
        public TextView tvCfsj;
        public TextView tvFhsj;
        public TextView tvSqr;
        public TextView tvSqbm;
        public TextView tvLxdh;
        public TextView tvCcrs;
        private TextView tvCcrmc;
        private TextView tvMdd;
        private TextView tvMc;
    }

}
