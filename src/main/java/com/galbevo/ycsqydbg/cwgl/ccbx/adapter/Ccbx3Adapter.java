/*
 * Shows a read-only list of travel-expense rows from listSqxxAdapter, one inflated ccbx3_add_item
 * view per ListSqxx. getView only copies model fields into the row's TextViews, substituting the
 * adapter-wide kssj and jssj when a row has no dates. The class also holds the same focus-loss fee
 * checks as the editable adapter. They recompute standard fees through getsjfy and CalculateCcbx,
 * match results to rows by Xh, and reset a field whose value exceeds its standard. Nothing in this
 * file attaches those checks or calls the registered click or text-change listeners.
 */
package com.galbevo.ycsqydbg.cwgl.ccbx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle.ListSqxx;
import com.galbevo.ycsqydbg.util.CalculateCcbx;

import java.util.ArrayList;
import java.util.List;

/**
 * 出差人员费用列表的适配器
 */
public class Ccbx3Adapter extends BaseAdapter {
    private OnclickItem onclikItemAdapte;
    public Context context;
    public List<ListSqxx> listSqxxAdapter;
    /**
     * jtgjbm goes to CalculateCcbx in getsjfy; kssj and jssj are the fallback date text.
     */
    private String jtgjbm, kssj, jssj;
    private String type = "0";
    private String sfpc;

    public void addTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    private TextChangedListener textChangedListener;

    public interface TextChangedListener {

        void changeAfterZsf();

        void changeAfterJtf();

        void changeAfterHsf();

        void changeAfterCsjjtf();

        void changeAfterQtfy();

        void changeAfterQtfyBz();

    }

    public interface OnclickItem {
        void onclick(int id, int position);
    }

    /*添加修改item adapter必要的构造函数*/
    public Ccbx3Adapter(Context context, List<ListSqxx> list, String jtgjbm, String kssj, String jssj) {
        // No sfpc is passed here, so the sfpc field keeps its default null; getsjfy in this class
        // does not read it.
        this.context = context;
        this.listSqxxAdapter = list;
        this.jtgjbm = jtgjbm;
        this.kssj = kssj;
        this.jssj = jssj;
    }

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapter) {
        this.onclikItemAdapte = onclikItemAdapter;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return listSqxxAdapter.size();
    }

    @Override
    public Object getItem(int position) {
        return listSqxxAdapter.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, and only display text is set. No click, focus or
        // text listeners are attached here.
        Holder holder = new Holder();
        convertView = LayoutInflater.from(context).inflate(R.layout.ccbx3_add_item, null);
            /*添加修改item的findByid*/
        holder.tvName = convertView.findViewById(R.id.tvName);//姓名
        holder.tvSsbm = convertView.findViewById(R.id.tvSsbm);//所属部门
        holder.tvJb = convertView.findViewById(R.id.tvJb);//级别
        holder.tvCcjjtf = convertView.findViewById(R.id.tvCcsjtf);//城市间交通费
        holder.tvZsf = convertView.findViewById(R.id.tvZsf);//住宿费
        holder.tvJtf = convertView.findViewById(R.id.tvJtf);//交通费
        holder.tvHsbzf = convertView.findViewById(R.id.tvShbzf);//伙食补助费
        holder.tvQt = convertView.findViewById(R.id.tvQt);//其他
        holder.tvKssj = convertView.findViewById(R.id.tvKssj);//开始时间
        holder.tvJssj = convertView.findViewById(R.id.tvJssj);//结束时间
        holder.tvTianShu = convertView.findViewById(R.id.tvTianShu);//天数
        holder.tvChuChaiDi = convertView.findViewById(R.id.tvChuChaiDi);//出差地点
        holder.tvBeiZhu = convertView.findViewById(R.id.tvBeiZhu);//备注
        //添加删除
        holder.tvDelete = convertView.findViewById(R.id.tvDelete);
        //tag保存
        convertView.setTag(holder);
            /*相关数据填充*/
        holder.tvName.setText(listSqxxAdapter.get(position).getRymc());//姓名
        holder.tvSsbm.setText(listSqxxAdapter.get(position).getBmmc());//部门
        holder.tvJb.setText(listSqxxAdapter.get(position).getJbmc());//级别
        holder.tvCcjjtf.setText(listSqxxAdapter.get(position).getCsjjtf());//城市间交通费
        holder.tvZsf.setText(listSqxxAdapter.get(position).getZsfsj());//住宿费
        holder.tvJtf.setText(listSqxxAdapter.get(position).getJtfsj());//交通费
        holder.tvHsbzf.setText(listSqxxAdapter.get(position).getHsfsj());//伙食补助
        holder.tvQt.setText(listSqxxAdapter.get(position).getQtfsj());//其他

        // A stored date needs at least 10 characters, since only its first 10 are shown; a null
        // date shows kssj instead.
        if (listSqxxAdapter.get(position).getKssj() == null) {
            holder.tvKssj.setText(kssj);//开始时间
        } else {
            holder.tvKssj.setText(listSqxxAdapter.get(position).getKssj().substring(0, 10));//开始时间
        }
        //结束时间，没有的话则使用默认结束时间
        if (listSqxxAdapter.get(position).getJssj() == null) {
            holder.tvJssj.setText(jssj);//结束时间
        } else {
            holder.tvJssj.setText(listSqxxAdapter.get(position).getJssj().substring(0, 10));//结束时间
        }
        holder.tvTianShu.setText(listSqxxAdapter.get(position).getCcts());//天数
        holder.tvChuChaiDi.setText(listSqxxAdapter.get(position).getCcddmc());//出差地点
        holder.tvBeiZhu.setText(listSqxxAdapter.get(position).getQtfsy());//备注
        // The row is returned without listeners, so edits made in its views never reach
        // listSqxxAdapter.
        return convertView;
    }


    /**
     * 焦点丢失事件
     *
     * @param position
     */
    private void withoutFocus(TextView tvZsf, TextView tvJtf, TextView tvShbzf, int position) {

        // Each check runs only when focus leaves the field (f is false), using the position
        // captured when the listeners were set.
        tvZsf.setOnFocusChangeListener((v, f) -> {
            if (!f) {

                panDuanFocusZsf((TextView) v, position);
            }
        });

        tvJtf.setOnFocusChangeListener((v, f) -> {
            if (!f) {

                panDuanFocusJtf((TextView) v, position);
            }
        });

        tvShbzf.setOnFocusChangeListener((v, f) -> {
            if (!f) {

                panDuanFocusHsf((TextView) v, position);
            }
        });
    }

    /**
     * Skips the check when Jtfbz is null or the field is empty. Otherwise it recomputes all
     * standard fees and compares against the result with this row's Xh.
     */
    private void panDuanFocusJtf(TextView v, int position) {
        if (listSqxxAdapter.get(position).getJtfbz() != null && v.getText().toString() != null && !v.getText().toString().equals("")) {
            List<ListSqxx> list = getsjfy();
            for (int i = 0; i < list.size(); i++) {
                if (listSqxxAdapter.get(position).getXh().equals(list.get(i).getXh())) {
                    // Both texts must parse as doubles. For example, 500 entered against a
                    // computed 300 triggers the toast and resets the field to the row's stored
                    // Jtfsj.
                    if (Double.parseDouble(v.getText().toString()) > Double.parseDouble(list.get(i).getJtfsj())) {
                        Toast.makeText(context, "实际费用大于标准费用", Toast.LENGTH_SHORT).show();
                        v.setText(listSqxxAdapter.get(position).getJtfsj());
                    }
                }
            }
        }
    }

    private void panDuanFocusHsf(TextView v, int position) {
        if (listSqxxAdapter.get(position).getHsfbz() != null && v.getText().toString() != null && !v.getText().toString().equals("")) {
            List<ListSqxx> list = getsjfy();
            for (int i = 0; i < list.size(); i++) {
                if (listSqxxAdapter.get(position).getXh().equals(list.get(i).getXh())) {
                    if (Double.parseDouble(v.getText().toString()) > Double.parseDouble(list.get(i).getHsfsj())) {
                        Toast.makeText(context, "实际费用大于标准费用", Toast.LENGTH_SHORT).show();
                        v.setText(listSqxxAdapter.get(position).getHsfsj());
                    }
                }
            }
        }
    }

    private void panDuanFocusZsf(TextView v, int position) {
        // Also requires a non-empty Zsfbz, which the transport and meal checks do not.
        if (listSqxxAdapter.get(position).getZsfbz() != null && !listSqxxAdapter.get(position).getZsfbz().equals("") && v.getText().toString() != null && !v.getText().toString().equals("")) {
            List<ListSqxx> list = getsjfy();
            for (int i = 0; i < list.size(); i++) {
                if (listSqxxAdapter.get(position).getXh().equals(list.get(i).getXh())) {
                    if (Double.parseDouble(v.getText().toString()) > Double.parseDouble(list.get(i).getZsfsj())) {
                        Toast.makeText(context, "实际费用大于标准费用", Toast.LENGTH_SHORT).show();
                        v.setText(listSqxxAdapter.get(position).getZsfsj());
                    }
                }
            }
        }
    }

    /**
     * Passes only rows with a non-empty Hsfbz to CalculateCcbx together with jtgjbm. Unlike the
     * editable adapter, it does not stamp sfpc onto them.
     */
    public List<ListSqxx> getsjfy() {
        List<ListSqxx> list = new ArrayList<>();
        for (int i = 0; i < listSqxxAdapter.size(); i++) {
            // The "".equals test comes first so a null Hsfbz is handled. For example, Hsfbz values
            // "a", null and "" select only the first row.
            if (!"".equals(listSqxxAdapter.get(i).getHsfbz()) && listSqxxAdapter.get(i).getHsfbz() != null) {
                list.add(listSqxxAdapter.get(i));
            }
        }
        List<ListSqxx> listSqxxList = CalculateCcbx.ChuChaFeiYongJs(list, jtgjbm);
        return listSqxxList;
    }


    /**
     * Set as the row view's tag; getView creates a new one each time and never reads it back.
     */
    class Holder {
        //顶部
        TextView title;
        TextView createUserName;
        TextView jssj;
        TextView nodeName;
        TextView wh;
        TextView titlesj;
        TextView bmmc;
        //功能项目----------------------------------
        TextView tvName;//姓名
        TextView tvSsbm;//所属部门
        TextView tvJb;//级别
        TextView tvCcjjtf;//城市间交通费
        TextView tvZsf;//住宿费
        TextView tvJtf;//交通费
        TextView tvHsbzf;//伙食补助费
        TextView tvQt;//其他
        TextView tvKssj;//开始时间
        TextView tvJssj;//结束时间
        TextView tvTianShu;//天数
        TextView tvChuChaiDi;//出差地点
        TextView tvBeiZhu;//备注
        TextView tvDelete;//删除
    }
}
