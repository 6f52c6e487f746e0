/*
 * Supplies ListView rows for CourtInfo records using item_yjaj_ydba. Each row lists the full case
 * number, the first plaintiff and defendant, two dates, and two name fields. Rows are inflated
 * only when none can be recycled, and their seven TextViews are cached in a ViewHodler kept as the
 * view's tag. The list is held by reference, so changes show once the widget asks the adapter
 * again.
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
 * @ClassName TestAdapter
 */
public class TestAdapter extends BaseAdapter {
    private Context context;
    private List<CourtInfo> list;

    public TestAdapter(List<CourtInfo> list,Context context){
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
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // Fresh rows are inflated and their views looked up once. Recycled rows recover the cached
        // holder from their tag.
        if(convertView==null){
            hodler=new ViewHodler();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_yjaj_ydba,null);
            hodler.tvBt=(TextView)convertView.findViewById(R.id.tvBt);
            hodler.tvYg=(TextView) convertView.findViewById(R.id.tvYg);
            hodler.tvBg=(TextView) convertView.findViewById(R.id.tvBg);
            hodler.tvLarq=(TextView) convertView.findViewById(R.id.tvLarq);
            hodler.tvJarq=(TextView) convertView.findViewById(R.id.tvJarq);
            hodler.tvLamc=(TextView) convertView.findViewById(R.id.tvLamc);
            hodler.tvJamc=(TextView) convertView.findViewById(R.id.tvJamc);

            // Storing the holder here is required because the else branch casts the tag back to
            // ViewHodler.
            convertView.setTag(hodler);
        }else {
            hodler=(ViewHodler)convertView.getTag();
        }
        // All seven views are written on every bind, so a recycled row shows only the current
        // record's values.
        hodler.tvBt.setText(list.get(position).getAhqc());
        hodler.tvYg.setText(list.get(position).getDyyg());
        hodler.tvBg.setText(list.get(position).getDybg());
        hodler.tvLarq.setText(list.get(position).getLarq());
        hodler.tvJarq.setText(list.get(position).getJarq());
        hodler.tvLamc.setText(list.get(position).getLaaymc());
        // tvJamc is filled from getSycxmc rather than a closing-cause getter.
        hodler.tvJamc.setText(list.get(position).getSycxmc());
        return convertView;
    }
    class ViewHodler {
        public TextView tvBt;
        public TextView tvBg;
        public TextView tvYg;
        public TextView tvLarq;
        public TextView tvJarq;
        public TextView tvLamc;
        public TextView tvJamc;
    }

}
