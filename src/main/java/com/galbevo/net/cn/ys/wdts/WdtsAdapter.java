/*
 * Binds SpAjjbxx records into rows of item_wdts_list for the WdtsActivity list, reusing row views
 * through a tag-held ViewHodler. Each bind writes the case number, court, parties, getXsksrq and
 * getLarq. Parties and getXsksrq are cut to 16 characters by getstr. Taps on llZxts and llCkgg go,
 * with the view id and row position, to the OnclickItem given to setOnclikItemAdapter.
 * WdtsActivity replaces that callback on every list reply.
 */
package com.galbevo.net.cn.ys.wdts;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.SpAjjbxx;

import java.util.List;

//案件列表的适配器
public class WdtsAdapter extends BaseAdapter {

    /**
     * Held by reference, so WdtsActivity's in-place clear and addAll followed by
     * notifyDataSetChanged refresh these rows.
     */
    private List<SpAjjbxx> list;
    private Context context;

    public WdtsAdapter(List<SpAjjbxx> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * May stay null, in which case taps on llZxts and llCkgg are ignored.
     */
    OnclickItem onclikItem;

    public interface OnclickItem {
        /**
         * res is R.id.llZxts or R.id.llCkgg, the only views wired in getView.
         */
        void onclick(int res, int position);
    }

    public void setOnclikItemAdapter(OnclickItem onclikitem) {
        onclikItem = onclikitem;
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
        WdtsAdapter.ViewHodler hodler = null;
        // With no recycled row, a row is inflated and its child views are cached in the tag, so
        // rebinding a recycled row skips findViewById.
        if (convertView == null) {
            hodler = new WdtsAdapter.ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wdts_list, null);
            hodler.ahqcTextView = (TextView) convertView.findViewById(R.id.ahqc);
            hodler.fymcTextview = (TextView) convertView.findViewById(R.id.fymc);
            hodler.beigaoTextView = (TextView) convertView.findViewById(R.id.beigao);
            hodler.yungaoTextview = (TextView) convertView.findViewById(R.id.yuangao);
            hodler.tvKtrq = (TextView) convertView.findViewById(R.id.tvKtrq);
            hodler.ztTextView = (TextView) convertView.findViewById(R.id.zt);
            hodler.rqTextView = (TextView) convertView.findViewById(R.id.rq);
            hodler.tjtxtview = (TextView) convertView.findViewById(R.id.tjtext);
            hodler.llCkgg = (LinearLayout) convertView.findViewById(R.id.llCkgg);
            hodler.llZxts = (LinearLayout) convertView.findViewById(R.id.llZxts);
            hodler.tjtxtview = (TextView) convertView.findViewById(R.id.tjtext);
            convertView.setTag(hodler);
        } else {
            hodler = (WdtsAdapter.ViewHodler) convertView.getTag();

        }

        hodler.ahqcTextView.setText("案号：" + list.get(position).getAhqc());
        hodler.fymcTextview.setText(list.get(position).getFymc());
        hodler.yungaoTextview.setText(getstr(list.get(position).getDyyg()));
        hodler.beigaoTextView.setText(getstr(list.get(position).getDybg()));
        // Passed through getstr, so only the first 16 characters of getXsksrq are shown. A null
        // value throws.
        hodler.tvKtrq.setText(getstr(list.get(position).getXsksrq()));
        hodler.rqTextView.setTextColor(Color.parseColor("#5c9cf4"));
        hodler.rqTextView.setText(list.get(position).getLarq());
        // A new listener on each bind captures this call's position, so a recycled row reports its
        // current position.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclikItem != null) {
                    onclikItem.onclick(v.getId(), position);
                }
            }
        };
        hodler.llZxts.setOnClickListener(clickListener);
        hodler.llCkgg.setOnClickListener(clickListener);
        return convertView;
    }

    class ViewHodler {

        public TextView ahqcTextView; // 案号全称
        public TextView fymcTextview; // 法院名称
        public TextView beigaoTextView; // 被告
        public TextView yungaoTextview; // 原告
        public TextView ztTextView; // 状态
        public TextView rqTextView; // 日期
        public TextView tjtxtview;
        public TextView tvKtrq; // 开庭日期
        public LinearLayout llCkgg;
        public LinearLayout llZxts;
        public LinearLayout jfbutton;
        public LinearLayout tjbutton;
        public LinearLayout xgbutton;


    }

    /**
     * Keeps the first 16 characters; a 20-character name loses its last 4, and shorter strings
     * come back unchanged. A null str throws from length().
     */
    public String getstr(String str) {
        if (str.length() > 16){
            return str.substring(0,16);
        }else {
            return str;
        }
    }
}
