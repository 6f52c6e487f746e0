/*
 * Supplies ListView rows for CourtInfo records using item_sxxg_ydba, reusing inflated rows through
 * a ViewHodler stored in each view's tag. Each bind copies five string fields of the record into
 * the row: the name from getXm, the full case number from getAhqc, the status name from getZtmc,
 * and two dates from getJarq and getLarq.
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
 * @ClassName SxbzxrAdapter
 */
public class SxbzxrAdapter extends BaseAdapter {
    private Context context;
    private List<CourtInfo> list;

    public SxbzxrAdapter(List<CourtInfo> list,Context context){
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
        // The position is returned as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // A null convertView means a new row must be inflated and its five TextViews cached.
        // Otherwise the holder is read back from the tag.
        if(convertView==null){
            hodler=new ViewHodler();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_sxxg_ydba,null);
            hodler.tvSxr=(TextView)convertView.findViewById(R.id.tvSxr);
            hodler.tvLbmc=(TextView) convertView.findViewById(R.id.tvLbmc);
            hodler.tvJarq=(TextView) convertView.findViewById(R.id.tvJarq);
            hodler.tvPbrq=(TextView) convertView.findViewById(R.id.tvPbrq);
            hodler.tvAhqc=(TextView) convertView.findViewById(R.id.tvAhqc);

            // The holder is stored as the tag so the else branch can recover the cached views
            // without another findViewById.
            convertView.setTag(hodler);
        }else {
            hodler=(ViewHodler)convertView.getTag();
        }
        hodler.tvSxr.setText(list.get(position).getXm());
        hodler.tvAhqc.setText(list.get(position).getAhqc());
        hodler.tvLbmc.setText(list.get(position).getZtmc());
        hodler.tvJarq.setText(list.get(position).getJarq());
        // tvPbrq takes its text from getLarq, the same getter that other CourtInfo adapters use
        // for the filing date.
        hodler.tvPbrq.setText(list.get(position).getLarq());

        return convertView;
    }
    class ViewHodler {
        public TextView tvSxr;
        public TextView tvLbmc;
        public TextView tvJarq;
        public TextView tvPbrq;
        public TextView tvAhqc;
    }

}
