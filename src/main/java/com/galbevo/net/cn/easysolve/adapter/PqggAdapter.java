/*
 * Lists Tjbl records in pqgg_item rows that show the two party names joined with the entry's
 * jflxmc, then lxmc, kssj, jssj, a location and djrq. The location comes from hys or wz depending
 * on lxbm. Only the llZxts area is clickable; it reports through an OnclickItem that the owner
 * registers, passing the tapped view's id and the row position, and taps are ignored until one is
 * set.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Tjbl;

import java.util.List;

public class PqggAdapter extends BaseAdapter {
    //创建listView中内容点击接口对象
    OnclickItem onclikItemAdapte;

    private Context context;
    private List<Tjbl> list;

    public PqggAdapter(List<Tjbl> list, Context context) {
        this.list = list;
        this.context = context;
    }

    //为接口对象赋值，在Activity实现接口
    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.pqgg_item, null);
            hodler.tvSqrmc = convertView.findViewById(R.id.tvSqrmc);
            hodler.tvTjlx = convertView.findViewById(R.id.tvTjlx);
            hodler.tvKssj = convertView.findViewById(R.id.tvKssj);
            hodler.tvJssj = convertView.findViewById(R.id.tvJssj);
            hodler.tvTjdd = convertView.findViewById(R.id.tvTjdd);
            hodler.tvTjrq = convertView.findViewById(R.id.tvTjrq);
            hodler.llZxts = convertView.findViewById(R.id.llZxts);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Names are joined with fixed connector words: sqrmc "A", bsqrmc "B" and jflxmc "C" give
        // "A 与 B 关于 C"; a null part prints as "null".
        hodler.tvSqrmc.setText(list.get(position).getSqrmc() + " 与 "
                + list.get(position).getBsqrmc() + " 关于 " + list.get(position).getJflxmc());
        hodler.tvTjlx.setText(list.get(position).getLxmc());
        hodler.tvKssj.setText(list.get(position).getKssj());
        hodler.tvJssj.setText(list.get(position).getJssj());
        // lxbm must not be null, since equals is called on it; when it equals the literal "16" the
        // location line shows hys, otherwise wz.
        if (list.get(position).getLxbm().equals("16")) {
            hodler.tvTjdd.setText(list.get(position).getHys());
        } else {
            hodler.tvTjdd.setText(list.get(position).getWz());
        }
        hodler.tvTjrq.setText(list.get(position).getDjrq());
        // Created anew on each bind so a recycled row's llZxts reports this row's position.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接口回调
                if (onclikItemAdapte != null) {
                    onclikItemAdapte.onclick(v.getId(), position);
                }
            }
        };
        hodler.llZxts.setOnClickListener(listener);
        return convertView;
    }


    class ViewHodler {

        public TextView tvSqrmc;

        public TextView tvBsqrmc;

        public TextView tvJflx;

        public TextView tvTjlx;

        public TextView tvKssj;

        public TextView tvJssj;

        public TextView tvTjdd;

        public TextView tvTjrq;

        public TextView tvKstj;

        public LinearLayout llZxts;
    }

    //创建接口
    public interface OnclickItem {
        /**
         * id is the resource id of the tapped view, here always llZxts; position indexes the
         * adapter list.
         */
        void onclick(int id, int position);
    }
}
