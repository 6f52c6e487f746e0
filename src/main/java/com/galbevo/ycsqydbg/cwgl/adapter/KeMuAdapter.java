/*
 * Edits a list of ListKm subject rows in place, writing straight back into the shared listKms
 * list. Each row shows the subject name, an editable description stored into Ysxmmc and an
 * editable amount stored into Bcysje. An amount is checked against the row's remaining budget
 * getSyysje before it is stored. Each stored or cleared amount triggers changeAfter on the
 * registered YuSuanEeDuTextChangedListener so a total can be recomputed. Taps on the name, amount
 * and delete views go to an optional OnclickItem with the view id and position.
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

//修改科目名称 和金额
public class KeMuAdapter extends BaseAdapter {
    public List<WorkSwXxModle.ListKm> listKms;
    public Context context;


    public KeMuAdapter(Context context, List<WorkSwXxModle.ListKm> listKms) {
        this.context = context;
        this.listKms = listKms;


    }


    public interface YuSuanEeDuTextChangedListener {
        void changeAfter();
    }

    /**
     * Called without a null check whenever an amount is stored or cleared, so it must be
     * registered before rows holding an amount are shown or edited.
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
     * Returns the position itself, not the ListKm entry; entries are read from listKms directly.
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
        // Each call builds a fresh row and ignores convertView, so the watchers added below belong
        // only to this row and position.
        final Holder holder = new Holder();
        final View view = LayoutInflater.from(context).inflate(R.layout.activity_add_km_detail, null);
        holder.tvKmmc = view.findViewById(R.id.tvKmmc);
        holder.tvNrms = view.findViewById(R.id.tvNrms);
        holder.tvYsed = view.findViewById(R.id.tvYsed);
        holder.tvDelete = view.findViewById(R.id.tvDelete);
        holder.llDelete = view.findViewById(R.id.llDelete);
        view.setTag(holder);



        // The watchers are attached before the texts are set at the end of this method, so binding
        // a row fires them and writes the current values back into the entry.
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
                // Empty text skips the check and clears the saved bcysje.
                if (strAfter != null && !"".equals(strAfter)) {
                    Double bccbje;
                    try {
                        bccbje = Double.valueOf(strAfter);
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is ignored and nothing is
                        // stored.
                        return;
                    }
                    //判断金额
                    //剩余预算金额
                    if (listKms.get(position).getSyysje() == null) {
                        // Without a remaining budget a hint is shown, but execution continues, so
                        // the amount is still stored and changeAfter still runs.
                        Toast.makeText(context, "请先选择科目", Toast.LENGTH_SHORT).show();
                    } else {
                        Double syysje = Double.valueOf(listKms.get(position).getSyysje());
                        //本次出差金额大于剩余预算金额
                        if (bccbje > syysje) {
                            // Example: remaining "100" and typed "150" gives 150 > 100, so the
                            // field is cleared and nothing new is stored. Clearing re-enters this
                            // watcher with empty text, which wipes any earlier stored amount and
                            // calls changeAfter.
                            holder.tvYsed.setText("");
                            Toast.makeText(context, "剩余预算金额不足", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    listKms.get(position).setBcysje(String.valueOf(s));
                    //刷新汇总
                    yuSuanEeDuTextChangedListener.changeAfter();

                } else if (listKms.get(position).getBcysje() != null && !"".equals(listKms.get(position).getBcysje())) {
                    // Runs only when a non-empty amount was stored, so empty text on an already
                    // empty row triggers no refresh.
                    listKms.get(position).setBcysje("");
                    //刷新汇总
                    yuSuanEeDuTextChangedListener.changeAfter();
                }
            }
        });
        //只有一项时隐藏删除
        if (listKms.size() == 1) {
            // INVISIBLE keeps the delete view's space while making it untappable, so the last
            // remaining row cannot be removed from here.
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
        holder.tvNrms.setText(listKms.get(position).getYsxmmc());
        holder.tvYsed.setText(listKms.get(position).getBcysje());
        holder.tvKmmc.setOnClickListener(onClickListener);
        holder.tvYsed.setOnClickListener(onClickListener);
        holder.tvDelete.setOnClickListener(onClickListener);
        return view;

    }


    public interface OnclickItem {
        void onclick(int viewId, int position);
    }


}
