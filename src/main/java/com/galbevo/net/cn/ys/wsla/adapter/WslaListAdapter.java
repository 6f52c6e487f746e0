/*
 * Fills each ListView row with a BmxtSaJbxx record: clztmc in a status-dependent colour, jrzydh
 * after the 案号 label, fymc, ajlbmc and sysTime. It then picks which action controls show. A record
 * whose clzt is neither 0 nor 2, including a null clzt, gets linearLayout2 and loses linearLayout.
 * A record with clzt 0 or 2 gets the submit, modify and delete controls, which are then narrowed
 * by ajly and sfcftj. Controls with a listener send taps through one shared listener to the
 * optional OnclickItem, with the view id and the row position.
 */
package com.galbevo.net.cn.ys.wsla.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.BmxtSaJbxx;

import java.util.List;

/**
 * 立案列表的Adapter
 */
public class WslaListAdapter extends BaseAdapter {


    private List<BmxtSaJbxx> list;
    private Context context;
    /**
     * Null means taps are ignored; it is read at tap time, so it can be set after rows exist.
     */
    OnclickItem onclikItemAdapte;

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
    }

    public WslaListAdapter(List<BmxtSaJbxx> list, Context context) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler hodler;

        // New rows are inflated and looked up once, and the holder goes into the tag; recycled
        // rows only read the tag back.
        if (null == convertView) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wsla_list, null);
            hodler.ahqcTextView = (TextView) convertView.findViewById(R.id.ahqc);
            hodler.fymcTextview = (TextView) convertView.findViewById(R.id.fymc);
            hodler.ajlxTextview = (TextView) convertView.findViewById(R.id.ajlx);
            hodler.ztTextView = (TextView) convertView.findViewById(R.id.zt);
            hodler.rqTextView = (TextView) convertView.findViewById(R.id.rq);
            hodler.jfbutton = (LinearLayout) convertView.findViewById(R.id.jfbutton);
            hodler.xgbutton = (LinearLayout) convertView.findViewById(R.id.xgbutton);
            hodler.tjbutton = (LinearLayout) convertView.findViewById(R.id.tjbutton);
            hodler.scbutton = (LinearLayout) convertView.findViewById(R.id.delete);
            hodler.tjtxtview = (TextView) convertView.findViewById(R.id.tjtext);
            hodler.linearLayout2 = (LinearLayout) convertView.findViewById(R.id.linearLayout2);
            hodler.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
            hodler.jftextView = (TextView) convertView.findViewById(R.id.jftextView);
            hodler.yjfbutton = (LinearLayout) convertView.findViewById(R.id.yjfbutton);
            hodler.wtjbutton = (LinearLayout) convertView.findViewById(R.id.wtjbutton);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        // One listener per bind captures this row's position and is shared by every wired control.
        // The host tells controls apart through v.getId().
        View.OnClickListener listener = v -> {
            if (onclikItemAdapte != null) {
                onclikItemAdapte.onclick(v.getId(), position);
            }
        };


        // Calling equals on the constant compares the boxed clzt without unboxing it, so a null
        // status does not throw. Example: clzt 0 gives the first colour, 2 the second, and 5 or
        // null the third.
        if (Integer.valueOf(0).equals(list.get(position).getClzt())) {
            hodler.ztTextView.setTextColor(Color.parseColor("#f27d2f"));
        } else if (Integer.valueOf(2).equals(list.get(position).getClzt())) {
            hodler.ztTextView.setTextColor(Color.parseColor("#ED1212"));
        } else {
            hodler.ztTextView.setTextColor(Color.parseColor("#5d9e4c"));
        }
        hodler.ztTextView.setText(list.get(position).getClztmc());
        hodler.ahqcTextView.setText("案号： " + list.get(position).getJrzydh());
        hodler.fymcTextview.setText(list.get(position).getFymc());
        hodler.ajlxTextview.setText(list.get(position).getAjlbmc());
        // The date colour is set on every bind, so recycled rows always get it back.
        hodler.rqTextView.setTextColor(Color.parseColor("#5c9cf4"));
        hodler.rqTextView.setText(list.get(position).getSysTime());


        // Reached for any clzt other than 0 or 2. For example, clzt 10 or null enters here, while
        // only 0 and 2 go to the else branch.
        if (!Integer.valueOf(0).equals(list.get(position).getClzt()) && !Integer.valueOf(2).equals(list.get(position).getClzt())) {

            // jfbutton shows only when xgahqc5 equals "2". equals is called on the record's
            // values, so this branch expects xgahqc5 and spjb to be non-null.
            if (list.get(position).getXgahqc5().equals("2"))
                hodler.jfbutton.setVisibility(View.VISIBLE);
            else
                hodler.jfbutton.setVisibility(View.INVISIBLE);
            //标记异常件，与正常的共同展示在     已提交目录中
            if (list.get(position).getSpjb().equals("2"))
                hodler.yjfbutton.setVisibility(View.VISIBLE);
            else
                hodler.yjfbutton.setVisibility(View.INVISIBLE);

            // Swaps panels: linearLayout is removed from the layout and linearLayout2 is shown.
            // Submit and modify keep their space but are invisible.
            hodler.linearLayout.setVisibility(View.GONE);
            hodler.linearLayout2.setVisibility(View.VISIBLE);
            hodler.tjbutton.setVisibility(View.INVISIBLE);
            hodler.xgbutton.setVisibility(View.INVISIBLE);

            // In this branch only these five controls get the listener.
            hodler.yjfbutton.setOnClickListener(listener);

            hodler.tjbutton.setOnClickListener(listener);
            hodler.jfbutton.setOnClickListener(listener);
            hodler.ahqcTextView.setOnClickListener(listener);
            hodler.wtjbutton.setOnClickListener(listener);
        } else {

            // The label is reset on each bind, so a recycled row never keeps text from an earlier
            // record.
            hodler.tjtxtview.setText("提交");

            // Starts with the editing controls shown, then narrows them below. jfbutton keeps its
            // space while invisible, but wtjbutton is removed until the sfcftj check shows it
            // again.
            hodler.linearLayout.setVisibility(View.VISIBLE);
            hodler.linearLayout2.setVisibility(View.GONE);
            hodler.tjbutton.setVisibility(View.VISIBLE);
            hodler.xgbutton.setVisibility(View.VISIBLE);
            hodler.scbutton.setVisibility(View.VISIBLE);

            hodler.jfbutton.setVisibility(View.INVISIBLE);
            hodler.wtjbutton.setVisibility(View.GONE);

            hodler.tjbutton.setOnClickListener(listener);
            hodler.xgbutton.setOnClickListener(listener);
            hodler.jfbutton.setOnClickListener(listener);
            hodler.ahqcTextView.setOnClickListener(listener);
            hodler.scbutton.setOnClickListener(listener);
            hodler.wtjbutton.setOnClickListener(listener);

            // clzt cannot be null here, because this branch is reached only with 0 or 2. Status 2
            // hides the delete control but keeps its space.
            if (list.get(position).getClzt() == 2)
                hodler.scbutton.setVisibility(View.INVISIBLE);


            // Overrides the visibility set above. For example, ajly "14" shows linearLayout, while
            // "5" keeps it invisible but still taking space. This line expects a non-null ajly.
            if ((list.get(position).getAjly().equals("2") || list.get(position).getAjly().equals("3") || list.get(position).getAjly().equals("4") || list.get(position).getAjly().equals("14"))) {
                hodler.linearLayout.setVisibility(View.VISIBLE);
            } else {
                hodler.linearLayout.setVisibility(View.INVISIBLE);
            }
            // The null checks come before clzt is unboxed and before equals is called on sfcftj.
            if (list.get(position).getClzt() != null && list.get(position).getSfcftj() != null) {
                // For clzt 2 with sfcftj "1", wtjbutton appears, submit is removed and modify is
                // hidden. With sfcftj "0", submit and modify are hidden the same way, but
                // wtjbutton stays gone. For clzt 0, or any other sfcftj, the earlier state stays.
                if ((list.get(position).getClzt() == 2 || list.get(position).getClzt() == 10) && list.get(position).getSfcftj().equals("1")) {
                    hodler.wtjbutton.setVisibility(View.VISIBLE);
                    hodler.tjbutton.setVisibility(View.GONE);
                    hodler.xgbutton.setVisibility(View.INVISIBLE);
                } else if ((list.get(position).getClzt() == 2 || list.get(position).getClzt() == 10) && list.get(position).getSfcftj().equals("0")) {
                    hodler.tjbutton.setVisibility(View.GONE);
                    hodler.xgbutton.setVisibility(View.INVISIBLE);
                }
            }


        }
        return convertView;
    }

    /**
     * id is the resource id of the tapped control.
     */
    public interface OnclickItem {
        void onclick(int id, int position);
    }

    /**
     * Holds a row's child views; stored as the row's tag.
     */
    class ViewHodler {
        public TextView ahqcTextView;
        public TextView fymcTextview;
        public LinearLayout wtjbutton; // 问题件
        public TextView jftextView;
        public LinearLayout linearLayout;
        public LinearLayout jfbutton; // 驳回按钮
        public TextView ajlxTextview;
        public TextView ztTextView;
        public TextView rqTextView;
        public LinearLayout xgbutton; //修改
        public LinearLayout tjbutton; //提交
        public LinearLayout scbutton; //删除
        public TextView tjtxtview; //提交
        public LinearLayout linearLayout2;
        public LinearLayout yjfbutton; //异常件
    }
}
