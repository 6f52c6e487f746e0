/*
 * Adapts a list of DzfySsbqJbxx records into rows inflated from item_ssbq_list. getView fills the
 * text fields from each record, turns the preservation type and the status code clzt into Chinese
 * labels, and decides which action layouts the row shows. The six clickable layouts all share one
 * listener, which passes the clicked view's id and the row position to the OnclickItem set through
 * setOnclikItemAdapter. The fields clzt, dbfs, sfjf, payUrl and check are overwritten on every
 * getView call, so they only ever describe the row drawn last.
 */
package com.galbevo.net.cn.ys.ssbq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.DzfySsbqJbxx;

import java.util.List;

/**
 * 说明：诉讼保全列表页适配器
 */

public class SsbqListAdapter extends BaseAdapter {
    /**
     * Kept by reference as given, so getCount and getItem always read the caller's current list.
     */
    private List<DzfySsbqJbxx> list;
    private Context context;

    private String clzt, dbfs;
    private String sfjf = "";
    private String payUrl = "";
    private boolean check;

    public SsbqListAdapter(List<DzfySsbqJbxx> list, Context context) {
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
        // The id is just the position, so it changes whenever items are inserted or removed ahead
        // of a row.
        return position;
    }

    public interface OnclickItem {
        /**
         * viewID is the id of the clicked layout, so the receiver can tell submit, delete, edit,
         * record, pay and reapply apart. position is the row index in the list.
         */
        void onclick(int viewID, int position);
    }

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
    }

    OnclickItem onclikItemAdapte;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = new ViewHodler();
        convertView = LayoutInflater.from(context).inflate(R.layout.item_ssbq_list, null);
        hodler.tvSqbh = (TextView) convertView.findViewById(R.id.tvSqbh);
        hodler.tvSlfy = (TextView) convertView.findViewById(R.id.tvSlfy);
        hodler.tvBqlx = (TextView) convertView.findViewById(R.id.tvBqlx);
        hodler.tvSqrq = (TextView) convertView.findViewById(R.id.tvSqrq);
        hodler.tvSqr = (TextView) convertView.findViewById(R.id.tvSqr);
        hodler.tvBsqr = (TextView) convertView.findViewById(R.id.tvBsqr);

        hodler.llSubmit = (LinearLayout) convertView.findViewById(R.id.llSubmit);
        hodler.llDelete = (LinearLayout) convertView.findViewById(R.id.llDelete);
        hodler.llEdit = (LinearLayout) convertView.findViewById(R.id.llEdit);
        hodler.llCkdbjl = (LinearLayout) convertView.findViewById(R.id.llCkdbjl);
        hodler.tvDqzt = (TextView) convertView.findViewById(R.id.tvDqzt);
        hodler.llThyy = (LinearLayout) convertView.findViewById(R.id.llThyy);
        hodler.llJf = convertView.findViewById(R.id.llJf);
        hodler.llCxsq = convertView.findViewById(R.id.llCxsq);
        hodler.tvThyy = (TextView) convertView.findViewById(R.id.tvThyy);
        hodler.tvCkdbjl = (TextView) convertView.findViewById(R.id.tvCkdbjl);
        hodler.ztTextView = (TextView) convertView.findViewById(R.id.zt);
        hodler.jfbutton = (LinearLayout) convertView.findViewById(R.id.jfbutton);
        hodler.xgbutton = (LinearLayout) convertView.findViewById(R.id.xgbutton);
        hodler.tjbutton = (LinearLayout) convertView.findViewById(R.id.tjbutton);
        hodler.scbutton = (LinearLayout) convertView.findViewById(R.id.delete);
        hodler.tjtxtview = (TextView) convertView.findViewById(R.id.tjtext);
        hodler.linearLayout2 = convertView.findViewById(R.id.linearLayout2);
        hodler.linearLayout = convertView.findViewById(R.id.linearLayout);
        hodler.jftextView = convertView.findViewById(R.id.jftextView);
        hodler.yjfbutton = convertView.findViewById(R.id.yjfbutton);
        hodler.tvSqbh.setText(list.get(position).getAjbh());
        hodler.tvSlfy.setText(list.get(position).getSqfymc());
        String bqlx = list.get(position).getSsbqType();
        // Type "1" is shown as pre-suit preservation and "2" as in-suit preservation; any other
        // value leaves the text as inflated.
        if (bqlx.equals("1")) {
            hodler.tvBqlx.setText("诉前保全");
        } else if (bqlx.equals("2")) {
            hodler.tvBqlx.setText("诉中保全");
        }
        hodler.tvSqr.setText(list.get(position).getSqrmc());
        hodler.tvBsqr.setText(list.get(position).getDbbxgsmc());
        clzt = list.get(position).getClzt();
        dbfs = list.get(position).getDbfs(); // 担保方式
        // Reset for each row so one row's pay data cannot carry into the next; null values from
        // the record become empty strings.
        sfjf = "";
        payUrl = "";
        if (list.get(position).getSfjf() != null) {
            sfjf = list.get(position).getSfjf();
        }
        if (list.get(position).getPayUrl() != null) {
            payUrl = list.get(position).getPayUrl();
        }

        // Because sfjf is non-null after the reset above, the result depends only on clzt and
        // payUrl. For example, clzt "3" with a non-empty payUrl gives true, and clzt "2", "9" or
        // "10" always gives false.
        check = !(clzt.equals("2") || clzt.equals("9") || clzt.equals("10")) && ((sfjf != null || !sfjf.equals("")) && payUrl != null && !payUrl.equals(""));

        // Unrecognised status codes leave the status text as it was inflated.
        if (clzt.equals("0")) {
            hodler.tvDqzt.setText("未提交");
        } else if (clzt.equals("8")) {
            hodler.tvDqzt.setText("法院待审核");
        } else if (clzt.equals("6")) {
            hodler.tvDqzt.setText("待保险公司审核");
        } else if (clzt.equals("2")) {
            hodler.tvDqzt.setText("保险公司审核未通过");
        } else if (clzt.equals("3")) {
            hodler.tvDqzt.setText("保险公司审核已通过");
        } else if (clzt.equals("7")) {
            hodler.tvDqzt.setText("法院审核已通过");
        } else if (clzt.equals("4")) {
            hodler.tvDqzt.setText("已收案");
        } else if (clzt.equals("5")) {
            hodler.tvDqzt.setText("已同步");
        } else if (clzt.equals("1")) {
            hodler.tvDqzt.setText("待审核");
        } else if (clzt.equals("9") || clzt.equals("10")) {
            hodler.tvDqzt.setText("法院审核未通过");
        }
        // The date column keeps the first ten characters of systime; a shorter string would make
        // substring throw StringIndexOutOfBoundsException.
        String sqrq = list.get(position).getSystime().substring(0, 10);
        hodler.tvSqrq.setText(sqrq);

        // Every action layout is hidden first, then only the ones that the status allows are
        // shown.
        hodler.llSubmit.setVisibility(View.GONE);
        hodler.llEdit.setVisibility(View.GONE);
        hodler.llDelete.setVisibility(View.GONE);
        hodler.llJf.setVisibility(View.GONE);
        hodler.llCxsq.setVisibility(View.GONE);
        hodler.llCkdbjl.setVisibility(View.GONE);
        //“未提交”状态下，“提交”、“编辑”、“删除”按钮都显示
        if (clzt.equals("0")) {
            hodler.llSubmit.setVisibility(View.VISIBLE);
            hodler.llEdit.setVisibility(View.VISIBLE);
            hodler.llDelete.setVisibility(View.VISIBLE);
            hodler.llJf.setVisibility(View.GONE);
            hodler.llCxsq.setVisibility(View.GONE);
        } else {
            // 担保方式为“1”时
            if ("1".equals(dbfs)) {
                // 被法院退回时，显示重新申请按钮
                if (clzt.equals("9") || clzt.equals("10")) {
                    // Because the test is written "1".equals(dbfs), a null dbfs simply fails it
                    // instead of throwing.
                    hodler.llCxsq.setVisibility(View.VISIBLE);
                }
            }
            //状态为“保险公司审核未通过”时，显示提交、编辑按钮
            if (clzt.equals("2")) {
                hodler.llSubmit.setVisibility(View.VISIBLE);
                hodler.llEdit.setVisibility(View.VISIBLE);
            }
            // Reached only for a non-zero status; check has already excluded 2, 9 and 10, so pay
            // appears, for example, for status "3" or "8" when a payment URL exists.
            if (check) {
                hodler.llJf.setVisibility(View.VISIBLE);
            }
        }

        if (list.get(position).getDbfs() != null) {
            if (list.get(position).getDbfs().equals("1")) {
                // The guarantee-record layout depends only on dbfs being "1", so it shows in any
                // status, including "0". The null branch repeats the hidden state set earlier.
                hodler.llCkdbjl.setVisibility(View.VISIBLE);
            }
        } else {
            hodler.llCkdbjl.setVisibility(View.GONE);
        }
        // The lambda captures this row's position and reads onclikItemAdapte only when clicked, so
        // a listener set after the rows are drawn still receives clicks.
        View.OnClickListener onClickListener = v -> {
            if (onclikItemAdapte != null)
                onclikItemAdapte.onclick(v.getId(), position);
        };
        hodler.llSubmit.setOnClickListener(onClickListener);
        hodler.llDelete.setOnClickListener(onClickListener);
        hodler.llEdit.setOnClickListener(onClickListener);
        hodler.llCkdbjl.setOnClickListener(onClickListener);
        hodler.llJf.setOnClickListener(onClickListener);
        hodler.llCxsq.setOnClickListener(onClickListener);
        return convertView;
    }

    /**
     * Groups the row's view lookups for one getView call; several fields are looked up or declared
     * but never filled with data here.
     */
    class ViewHodler {
        public TextView tvSqbh; // 申请编号
        public TextView tvSlfy; // 受理法院
        public TextView tvBqlx; // 保全种类
        public TextView tvSqrq; // 申请日期

        public TextView tvSqr; // 申请人
        public TextView tvBsqr; // 被申请人
        public LinearLayout llSubmit, llDelete, llEdit, llCkdbjl, llThyy, llJf, llCxsq;
        public TextView tvDqzt; // 当前状态
        public TextView tvThyy; // 退回原因
        public TextView tvCkdbjl; // 查看担保记录
        public TextView fymcTextview, ajlxTextview, tjtxtview, jftextView;
        public TextView ztTextView, rqTextView, ahqcTextView;
        public LinearLayout jfbutton, xgbutton, tjbutton, scbutton, yjfbutton;
        public LinearLayout linearLayout2, linearLayout;
    }
}
