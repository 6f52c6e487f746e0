/*
 * Binds a list of SpAjjbxx case records into rows of item_wdaj_list for a ListView. Row views are
 * reused through a ViewHodler kept as the view's tag, so each bind only rewrites texts, visibility
 * and listeners. The status text comes from getAjlb, and two button rows are shown or hidden from
 * getAyms and getGzfwajbs. Taps on the case number and on either button row go to the OnclickItem
 * set through setOnclikItemAdapter, with the tapped view's id and the row position.
 */
package com.galbevo.net.cn.ys.wdaj.adapter;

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
public class WdajListAdapter extends BaseAdapter {

    /**
     * Held by reference, so the caller can change this list and then call notifyDataSetChanged.
     */
    private List<SpAjjbxx> list;
    private Context context;

    public WdajListAdapter(List<SpAjjbxx> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * May stay null, in which case taps on row views are ignored.
     */
    OnclickItem onclikItem;

    public interface OnclickItem {
        /**
         * res is the tapped view's id (R.id.ahqc, R.id.jfbutton or R.id.yjfbutton), so one handler
         * can tell the controls apart.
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
        ViewHodler hodler = null;
        // With no recycled row, a row is inflated and its children are looked up once, then cached
        // in the tag so later binds skip findViewById.
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wdaj_list, null);
            hodler.ahqcTextView = (TextView) convertView.findViewById(R.id.ahqc);
            hodler.fymcTextview = (TextView) convertView.findViewById(R.id.fymc);
            hodler.beigaoTextView = (TextView) convertView.findViewById(R.id.beigao);
            hodler.yungaoTextview = (TextView) convertView.findViewById(R.id.yuangao);
            hodler.ztTextView = (TextView) convertView.findViewById(R.id.zt);
            hodler.rqTextView = (TextView) convertView.findViewById(R.id.rq);
            hodler.jfbutton = (LinearLayout) convertView.findViewById(R.id.jfbutton);
            hodler.jftextView = (TextView) convertView.findViewById(R.id.jftextView);
            hodler.yjfbutton = (LinearLayout) convertView.findViewById(R.id.yjfbutton);
            hodler.tjtxtview = (TextView) convertView.findViewById(R.id.tjtext);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();

        }

        hodler.ahqcTextView.setText("案号：" + list.get(position).getAhqc());
        hodler.fymcTextview.setText(list.get(position).getFymc());
        hodler.yungaoTextview.setText(getstr(list.get(position).getDyyg()));
        hodler.beigaoTextView.setText(getstr(list.get(position).getDybg()));
        //按案件类别设置状态文字
        if (list.get(position).getAjlb().equals("8")) {
            // Codes "8", "2" and "6" pick the label, and a null getAjlb would throw from equals.
            hodler.ztTextView.setText("审判");
        } else if (list.get(position).getAjlb().equals("2")) {
            hodler.ztTextView.setText("民事");
        } else if (list.get(position).getAjlb().equals("6")) {
            hodler.ztTextView.setText("行政");
        } else {
            // Any code other than "8", "2" or "6" gets the same 行政 label as "6".
            hodler.ztTextView.setText("行政");
        }
        // INVISIBLE rather than GONE keeps the row layout the same whether or not the button
        // shows. A null getAyms throws.
        if (list.get(position).getAyms().equals("2")) {
            hodler.jfbutton.setVisibility(View.VISIBLE);
        } else {
            hodler.jfbutton.setVisibility(View.INVISIBLE);
        }
        if (list.get(position).getGzfwajbs().equals("2")) {
            hodler.yjfbutton.setVisibility(View.VISIBLE);
        } else {
            hodler.yjfbutton.setVisibility(View.INVISIBLE);
        }
        hodler.rqTextView.setTextColor(Color.parseColor("#5c9cf4"));
        hodler.rqTextView.setText(list.get(position).getLarq());
        // A new listener on each bind captures this call's position; a recycled row would
        // otherwise report the position it had before.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclikItem != null) {
                    onclikItem.onclick(v.getId(), position);
                }
            }
        };
        hodler.yjfbutton.setOnClickListener(clickListener);
        hodler.jfbutton.setOnClickListener(clickListener);
        hodler.ahqcTextView.setOnClickListener(clickListener);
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
        public LinearLayout jfbutton;
        public TextView jftextView;
        public LinearLayout tjbutton;
        public LinearLayout xgbutton;
        public LinearLayout yjfbutton;
    }

    /**
     * Keeps the first 16 characters, so a 20-character name shows characters 0 to 15, and shorter
     * strings come back unchanged. A null str throws from length().
     */
    public String getstr(String str) {
        if (str.length() > 16){
            return str.substring(0,16);
        }else {
            return str;
        }
    }



}
