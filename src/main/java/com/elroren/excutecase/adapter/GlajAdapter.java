/*
 * Binds SpAjjbxx case records to item_glaj_ydba list rows, reusing inflated rows through a
 * ViewHodler kept in each view's tag. Each bind first picks an icon from the record's ajlb
 * category code, then copies ten string fields into the row's TextViews. Every branch of the icon
 * choice sets an image, so a recycled row never keeps the icon of the record it showed before.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.SpAjjbxx;

import java.util.List;

/**
 * @ClassName GlajAdapter
 */
public class GlajAdapter extends BaseAdapter {
    private Context context;
    private List<SpAjjbxx> list;

    public GlajAdapter(List<SpAjjbxx> list,Context context){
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
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // A new row is inflated only when the widget has none to recycle. Its child views are
        // looked up once and kept in the holder.
        if(convertView==null){
            hodler=new ViewHodler();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_glaj_ydba,null);
            hodler.tvBt=(TextView)convertView.findViewById(R.id.tvBt);
            hodler.tvYg=(TextView) convertView.findViewById(R.id.tvYg);
            hodler.tvBg=(TextView) convertView.findViewById(R.id.tvBg);
            hodler.imageView=(ImageView)convertView.findViewById(R.id.imageView);
            hodler.imageView2=(ImageView)convertView.findViewById(R.id.imageView2);
            hodler.tvLarq=(TextView) convertView.findViewById(R.id.tvLarq);
            hodler.tvJarq=(TextView) convertView.findViewById(R.id.tvJarq);
            hodler.tvLamc=(TextView) convertView.findViewById(R.id.tvLamc);
            hodler.tvJamc=(TextView) convertView.findViewById(R.id.tvJamc);
            hodler.tvCbfy=(TextView) convertView.findViewById(R.id.tvCbfy);
            hodler.tvCbr=(TextView) convertView.findViewById(R.id.tvCbr);
            hodler.tvCbbm=(TextView) convertView.findViewById(R.id.tvCbbm);
            // Storing the holder as the tag is what lets the else branch below recover the cached
            // views.
            convertView.setTag(hodler);
        }else {
            hodler=(ViewHodler)convertView.getTag();
        }
        // 按案件类别选择图标
        if(list.get(position).getAjlb().equals("1")){
            // Category codes map as follows: "1" to tub_56, "2" to tub_55, "8" to tub_54, "6" and
            // "7" both to ic_launcher, and any other code to tub_54. equals is called on
            // getAjlb(), so the code must not be null.
            hodler.imageView.setImageResource(R.mipmap.tub_56);
        }else if(list.get(position).getAjlb().equals("2")){
            hodler.imageView.setImageResource(R.mipmap.tub_55);
        }else if(list.get(position).getAjlb().equals("8")){
            hodler.imageView.setImageResource(R.mipmap.tub_54);
        }else if(list.get(position).getAjlb().equals("6")){
            hodler.imageView.setImageResource(R.mipmap.ic_launcher);
        }else if(list.get(position).getAjlb().equals("7")){
            hodler.imageView.setImageResource(R.mipmap.ic_launcher);
        }else {
            // The fallback shares tub_54 with code "8". For example, a record with ajlb "3" shows
            // the same icon as one with "8".
            hodler.imageView.setImageResource(R.mipmap.tub_54);
        }
        // The title line shows the full case number from getAhqc, and the plaintiff and defendant
        // lines come from getDyyg and getDybg.
        hodler.tvBt.setText(list.get(position).getAhqc());
        hodler.tvYg.setText(list.get(position).getDyyg());
        hodler.tvBg.setText(list.get(position).getDybg());
        hodler.tvLarq.setText(list.get(position).getLarq());
        hodler.tvJarq.setText(list.get(position).getJarq());
        hodler.tvLamc.setText(list.get(position).getLaaymc());
        hodler.tvJamc.setText(list.get(position).getJaaymc());
        hodler.tvCbfy.setText(list.get(position).getFymc());
        hodler.tvCbbm.setText(list.get(position).getCbbm());
        hodler.tvCbr.setText(list.get(position).getCbrmc());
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
        public TextView tvCbfy;
        public TextView tvCbr;
        public TextView tvCbbm;
        private ImageView imageView;
        private ImageView imageView2;
    }

}
