/*
 * Fills a ListView with one row per CourtInfo, copying nine text fields of each entry into the
 * views of item_zxcs_long_ydba. It also labels tvName with a name read from preferences. Rows are
 * reused through the ViewHodler kept in each row's tag. getView rewrites every bound text on each
 * call, so a recycled row shows only the current entry's values.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.CourtInfo;

import java.util.List;

public class ZxcsAdapterLong extends BaseAdapter {
    private List<CourtInfo> list;
    private Context context;
    /**
     * Overwritten from preferences on every getView call, so it holds only the value read for the
     * most recent row.
     */
    private String name;

    public ZxcsAdapterLong(List<CourtInfo> list, Context context) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated without a parent, and its views are looked up once and cached in
        // the tag. A recycled row skips the lookups and reuses the cached holder.
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zxcs_long_ydba, null);
            hodler.tvBt = (TextView) convertView.findViewById(R.id.tvBt);
            hodler.tvYg = (TextView) convertView.findViewById(R.id.tvYg);
            hodler.tvBg = (TextView) convertView.findViewById(R.id.tvBg);
            hodler.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            hodler.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
            hodler.tvLarq= (TextView)convertView.findViewById(R.id.tvLarq);
            hodler.tvJarq=(TextView)convertView.findViewById(R.id.tvJarq);
            hodler.tvLamc=(TextView)convertView.findViewById(R.id.tvLamc);
            hodler.tvJamc=(TextView)convertView.findViewById(R.id.tvJamc);
            hodler.tvZxrq=(TextView)convertView.findViewById(R.id.tvZxrq);
            hodler.tvLxmc=(TextView)convertView.findViewById(R.id.tvLxmc);
            hodler.tvName=(TextView)convertView.findViewById(R.id.tvName);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Reads key name from the preferences file that is also called name. If the key is absent
        // it falls back to the empty string, and the label shows only the 日期 suffix.
        SharedPreferences sp = context.getSharedPreferences("name", Context.MODE_PRIVATE);
        name = sp.getString("name", "");
        // Each getter result for the entry at position is passed to setText exactly as returned,
        // with no formatting in this adapter.
        hodler.tvBt.setText(list.get(position).getAhqc());//案号全称
        hodler.tvYg.setText(list.get(position).getDyyg());  //申请人
        hodler.tvBg.setText(list.get(position).getDybg());  //被申请人
        hodler.tvLarq.setText(list.get(position).getLarq());    //立案日期
        hodler.tvJarq.setText(list.get(position).getJarq());    //结案日期
        hodler.tvLamc.setText(list.get(position).getLaaymc());   //立案案由名称
        hodler.tvJamc.setText(list.get(position).getSycxmc());  //审判程序
        hodler.tvZxrq.setText(list.get(position).getZxrq());    //最新日期
        hodler.tvLxmc.setText(list.get(position).getLxmc());    //案件类型
        hodler.tvName.setText(name + "日期");
            return convertView;

    }

    class ViewHodler {
        public TextView tvBt;
        public TextView tvYg;
        public TextView tvBg;
        private ImageView imageView;
        private ImageView imageView2;
        public TextView tvLarq;
        public TextView tvJarq;
        public TextView tvLamc;
        public TextView tvJamc;
        public TextView tvZxrq;
        public TextView tvLxmc;
        public TextView tvName;
    }
}
