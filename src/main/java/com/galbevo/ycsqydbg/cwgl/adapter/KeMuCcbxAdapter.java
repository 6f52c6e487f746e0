/*
 * Edits a list of ListKm subject rows for a reimbursement. Each row shows the subject name, the
 * shared ccsy text as its description and an editable amount stored into Bcbxje of the shared
 * listKms entry. An amount above the row's getSyysje limit is rejected. Every stored or cleared
 * amount calls changeAfter on the registered YuSuanEeDuTextChangedListener. Taps on the name,
 * amount and delete views go to an optional OnclickItem with the view id and position.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.List;

//出差报销 添加科目
public class KeMuCcbxAdapter extends BaseAdapter {
    public List<WorkSwXxModle.ListKm> listKms;
    public Context context;
    /**
     * Same text for every row; binding copies it into each entry's Ysxmmc through the description
     * watcher.
     */
    public String ccsy;



    public KeMuCcbxAdapter(Context context, List<WorkSwXxModle.ListKm> listKms,String ccsy) {
        this.context = context;
        this.listKms = listKms;
        this.ccsy=ccsy;


    }

//报销金额监听
    public interface YuSuanEeDuTextChangedListener {
        void changeAfter();
    }

    /**
     * Invoked without a null check, so it has to be set before any row with a stored Bcbxje is
     * bound or an amount is typed.
     */
    YuSuanEeDuTextChangedListener yuSuanEeDuTextChangedListener;

    public void addYuSuanEeDuTextChangedListener(YuSuanEeDuTextChangedListener yuSuanEeDuTextChangedListener) {
        this.yuSuanEeDuTextChangedListener = yuSuanEeDuTextChangedListener;
    }



    public OnclickItem onclikItemAdapte;

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
    }


    @Override
    public int getCount() {
        return listKms.size();
    }

    /**
     * Returns the position, not the ListKm entry.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    class Holder {
        TextView tvKmmc,
                tvNrms,
                tvYsed,
                tvDelete;
        LinearLayout llDelete;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is built on each call with convertView ignored, so every watcher is tied to
        // this position only.
        final Holder holder = new Holder();
        final View view = LayoutInflater.from(context).inflate(R.layout.activity_add_km_detail, null);
        holder.tvKmmc = view.findViewById(R.id.tvKmmc);
        holder.tvNrms = view.findViewById(R.id.tvNrms);

        holder.tvYsed = view.findViewById(R.id.tvYsed);
        holder.tvDelete = view.findViewById(R.id.tvDelete);
        holder.llDelete = view.findViewById(R.id.llDelete);
        view.setTag(holder);



        // Attached before setText(ccsy) below, so showing the row fires this watcher and stores
        // the shown text in Ysxmmc; a null ccsy shows and is stored as an empty string.
        holder.tvNrms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listKms.get(position).setYsxmmc(String.valueOf(s));
            }
        });


        holder.tvYsed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                //如果字符串长度大于0
                String strAfter = holder.tvYsed.getText().toString();
                // Empty text clears the stored bcbxje.
                if (strAfter != null && !"".equals(strAfter)) {
                    // Unparseable text such as "." leaves the stored amount unchanged. When
                    // getSyysje is null the limit check is skipped and any parsed amount is
                    // stored.
                    Double bccbje;
                    try {
                        bccbje = Double.valueOf(strAfter);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    //判断金额
                    //剩余报销金额
                    if (listKms.get(position).getSyysje() != null) {
                        Double syysje = Double.valueOf(listKms.get(position).getSyysje());
                        //本次报销金额大于 剩余报销金额
                        if (bccbje > syysje) {
                            // Example: limit "200.5" and typed "300" is rejected. Clearing the
                            // field re-runs this watcher with empty text, which wipes a previously
                            // stored amount and calls changeAfter.
                            holder.tvYsed.setText("");
                            Toast.makeText(context, "剩余报销金额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    //更改实体类内容
                    listKms.get(position).setBcbxje(String.valueOf(s));
                    //刷新汇总
                    yuSuanEeDuTextChangedListener.changeAfter();

                } else if (listKms.get(position).getBcbxje() != null && !"".equals(listKms.get(position).getBcbxje())) {
                    // Clears and refreshes only when something was stored, so repeated empty text
                    // does not call changeAfter again.
                    listKms.get(position).setBcbxje("");
                    //刷新汇总
                    yuSuanEeDuTextChangedListener.changeAfter();
                }
            }
        });
        //只有一项时隐藏删除
        if (listKms.size() == 1) {
            // Hiding keeps the layout space and leaves the single remaining row without a tappable
            // delete.
            holder.tvDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        //监听
        View.OnClickListener onClickListener = v -> {
            if (onclikItemAdapte != null) {
                onclikItemAdapte.onclick(v.getId(), position);
            }
        };
        //内容
        //科目名称
        holder.tvKmmc.setText(listKms.get(position).getKmmc());
        holder.tvNrms.setText(ccsy);
        holder.tvYsed.setText(listKms.get(position).getBcbxje());
        holder.tvKmmc.setOnClickListener(onClickListener);
        holder.tvYsed.setOnClickListener(onClickListener);
        holder.tvDelete.setOnClickListener(onClickListener);
        return view;

    }


    public interface OnclickItem {
        void onclick(int viewId, int position);
    }


}
