/*
 * Builds one editable row per travel-expense entry in listSqxxAdapter for a ListView, and keeps
 * each row's text in step with its ListSqxx model. getView fills the row from the model, forwards
 * clicks on the date, place and delete views to an OnclickItem, and attaches a TextWatcher to each
 * fee and remark field. Each watcher writes the edited text back into the model and then notifies
 * the TextChangedListener. When a fee field loses focus, the panDuanFocus* methods run getsjfy to
 * recompute standard fees through CalculateCcbx and reset any entry that exceeds its standard.
 */
package com.galbevo.ycsqydbg.cwgl.ccbx.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
public class Ccbx2Adapter extends BaseAdapter {
    /**
     * Click callback; it may be null, and each click lambda checks for that before forwarding.
     */
    private OnclickItem onclikItemAdapte;
    public Context context;
    public List<ListSqxx> listSqxxAdapter;
    /**
     * jtgjbm is passed to CalculateCcbx in getsjfy; kssj and jssj are shown when a row has no date
     * of its own.
     */
    private String jtgjbm, kssj, jssj;
    private String type = "0";
    /**
     * Stamped onto every row that getsjfy sends to the calculator.
     */
    private String sfpc;

    /**
     * Replaces any earlier listener rather than adding one. It must be set before the user edits a
     * field, because every watcher in getView calls it directly.
     */
    public void addTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    private TextChangedListener textChangedListener;

    /**
     * Each callback runs after the matching field's new text has been stored in the row model, so
     * the listener can read totals straight from the list.
     */
    public interface TextChangedListener {

        void changeAfterZsf();

        void changeAfterJtf();

        void changeAfterHsf();

        void changeAfterCsjjtf();

        void changeAfterQtfy();

        void changeAfterQtfyBz();

    }

    /**
     * id is the resource id of the clicked view, so one handler can tell the start-date, end-date,
     * delete and place views apart.
     */
    public interface OnclickItem {
        void onclick(int id, int position);
    }

    /*添加修改item adapter必要的构造函数*/
    public Ccbx2Adapter(Context context, List<ListSqxx> list, String jtgjbm, String kssj, String jssj, String sfpc) {
        this.context = context;
        this.listSqxxAdapter = list;
        this.jtgjbm = jtgjbm;
        this.kssj = kssj;
        this.jssj = jssj;
        this.sfpc = sfpc;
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

    /**
     * The id is just the index, so it changes for later rows when a row is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and a new Holder built on every call, so the listeners below are
        // attached to this fresh view only.
        Holder holder = new Holder();
        convertView = LayoutInflater.from(context).inflate(R.layout.ccbx2_add_item, null);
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
        // A stored date must have at least 10 characters, since only its first 10 are shown; a
        // null date falls back to the adapter-wide kssj.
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

        //删除
        if (listSqxxAdapter.size() == 1) {
            holder.tvDelete.setVisibility(View.GONE);//如果只有1个人，删除按钮隐藏
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);//多个人,显示
        }
        //监听
        holder.tvKssj.setOnClickListener(v -> {
            if (onclikItemAdapte != null)
                onclikItemAdapte.onclick(v.getId(), position);
        });

        holder.tvJssj.setOnClickListener(v -> {
            if (onclikItemAdapte != null)
                onclikItemAdapte.onclick(v.getId(), position);
        });
        holder.tvDelete.setOnClickListener(v -> {
            if (onclikItemAdapte != null)
                onclikItemAdapte.onclick(v.getId(), position);
        });

        holder.tvChuChaiDi.setOnClickListener(v -> {
            if (onclikItemAdapte != null)
                onclikItemAdapte.onclick(v.getId(), position);
        });

        // Focus checks are set up before the watchers, but they only run later, when a field loses
        // focus.
        withoutFocus(holder.tvZsf, holder.tvJtf, holder.tvHsbzf, position);
        //实际费用发生改变触发的事件
        holder.tvZsf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text, so clearing the field stores an empty string.
                listSqxxAdapter.get(position).setZsfsj(String.valueOf(s));//后台所用数据
                textChangedListener.changeAfterZsf();
            }
        });

        holder.tvJtf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listSqxxAdapter.get(position).setJtfsj(String.valueOf(s));
                textChangedListener.changeAfterJtf();
            }
        });

        holder.tvHsbzf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listSqxxAdapter.get(position).setHsfsj(String.valueOf(s));
                textChangedListener.changeAfterHsf();
            }
        });

        holder.tvCcjjtf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listSqxxAdapter.get(position).setCsjjtf(String.valueOf(s));
                textChangedListener.changeAfterCsjjtf();
            }
        });

        holder.tvQt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listSqxxAdapter.get(position).setQtfsj(String.valueOf(s));
                textChangedListener.changeAfterQtfy();
            }
        });

        holder.tvBeiZhu.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listSqxxAdapter.get(position).setQtfsy(String.valueOf(s));
                textChangedListener.changeAfterQtfyBz();
            }
        });
        return convertView;
    }


    /**
     * 焦点丢失事件
     *
     * @param position
     */
    private void withoutFocus(TextView tvZsf, TextView tvJtf, TextView tvShbzf, int position) {

        // f is false only when focus leaves the field; gaining focus does nothing.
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
     * Runs only when the row has a non-null Jtfbz and the field is not empty. It recomputes
     * standard fees for all qualifying rows and compares the entry against the result whose Xh
     * matches this row.
     */
    private void panDuanFocusJtf(TextView v, int position) {
        if (listSqxxAdapter.get(position).getJtfbz() != null && v.getText().toString() != null && !v.getText().toString().equals("")) {
            List<ListSqxx> list = getsjfy();
            for (int i = 0; i < list.size(); i++) {
                if (listSqxxAdapter.get(position).getXh().equals(list.get(i).getXh())) {
                    // Both values must parse as numbers. For example, an entry of 500 against a
                    // computed 300 gives 500 > 300, so a toast is shown and the field is reset.
                    if (Double.parseDouble(v.getText().toString()) > Double.parseDouble(list.get(i).getJtfsj())) {
                        Toast.makeText(context, "实际费用大于标准费用", Toast.LENGTH_SHORT).show();
                        // This setText fires the field's TextWatcher, which writes the text back
                        // into the row and calls changeAfterJtf.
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

    /**
     * Unlike the other two checks, this one also skips the row when Zsfbz is an empty string.
     */
    private void panDuanFocusZsf(TextView v, int position) {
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
     * Collects every row with a non-empty Hsfbz and returns whatever CalculateCcbx computes for
     * them with jtgjbm. Callers match the results back to rows by Xh.
     */
    public List<ListSqxx> getsjfy() {
        List<ListSqxx> list = new ArrayList<>();
        for (int i = 0; i < listSqxxAdapter.size(); i++) {
            // Because "".equals is evaluated first, a null Hsfbz is tested safely. For example,
            // rows with Hsfbz values "a", "" and null put only the first row into the list.
            if (!"".equals(listSqxxAdapter.get(i).getHsfbz()) && listSqxxAdapter.get(i).getHsfbz() != null) {
                list.add(listSqxxAdapter.get(i));
                // This modifies the adapter's own rows, not copies, so sfpc stays set on them
                // after the call.
                listSqxxAdapter.get(i).setSfpc(sfpc);
            }
        }
        List<ListSqxx> listSqxxList = CalculateCcbx.ChuChaFeiYongJs(list, jtgjbm);
        return listSqxxList;
    }


    /**
     * Stored as the row view's tag; getView builds a new one on every call and does not read it
     * back.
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
