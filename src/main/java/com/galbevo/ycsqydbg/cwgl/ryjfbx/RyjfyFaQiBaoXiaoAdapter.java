/*
 * Lists budget line items and lets the user enter a reimbursement amount for each one. Every edit
 * is parsed and compared with the item's budget amount. An accepted amount is written back into
 * the row model and reported through YuSuanEeDuTextChangedListener. Taps on the subject name are
 * passed to OnclickItem with the view id and position, so both listeners should be set before the
 * list is shown.
 */
package com.galbevo.ycsqydbg.cwgl.ryjfbx;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;

import java.util.List;

/*人员经费费用列表*/
public class RyjfyFaQiBaoXiaoAdapter extends BaseAdapter {
    public Context context;
    public List<WorkSwXxModle.ListKm> list;
    OnclickItem onclickItem;

    private String type = "0";
    /**
     * The listener is called after every accepted amount without a null check, so it must be set
     * before any row is bound.
     */
    private YuSuanEeDuTextChangedListener yuSuanEeDuTextChangedListener;

    public void addYuSuanEeDuTextChangedListener(YuSuanEeDuTextChangedListener changedListener)
    {
        this.yuSuanEeDuTextChangedListener = changedListener;
    }

    public void setOnclickItem(OnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }

    public interface OnclickItem {
        void onclick(int id, int position);
    }

    public RyjfyFaQiBaoXiaoAdapter(Context context, List<WorkSwXxModle.ListKm> list) {
        this.context = context;
        this.list = list;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call instead of reusing the view, so each row gets
        // exactly one watcher bound to its own position.
        Holder holder = new Holder();
        view = LayoutInflater.from(context).inflate(R.layout.ryjf_fqbx_item, null);

        holder.tvKmmc = view.findViewById(R.id.tvKmmc);
        holder.tvNrms = view.findViewById(R.id.tvNrms);
        holder.tvYsed = view.findViewById(R.id.tvYsed);
        holder.tvBcbxed = view.findViewById(R.id.tvBcbxed);
        holder.tvHeZhunJinE = view.findViewById(R.id.tvHeZhunJinE);

        view.setTag(holder);

        // The watcher is attached before the initial setText, so filling the field with the stored
        // amount also runs this check and calls changeAfter while the row is being bound.
        holder.tvBcbxed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s=holder.tvBcbxed.getText().toString();
                if(null==s||"".equals(s))
                    return;

                // Entered text that does not parse yet, such as a lone ".", is ignored like an
                // empty field.
                double je;
                try {
                    je=Double.valueOf(s);
                } catch (NumberFormatException e) {
                    return;
                }
                //比较输入的金额是否大于预算金额
                if(null!=list.get(position).getBcysje()){
                    // The budget must parse as a number.
                    Double ysje=Double.valueOf(list.get(position).getBcysje());
                   // With a budget of "100", an entry of "150" clears the field, shows the toast
                   // and leaves the model unchanged. The cleared text then triggers the watcher
                   // again, which stops at the empty check.
                   if(je>ysje){
                       holder.tvBcbxed.setText("");
                       Toast.makeText(context,"本次预算金额不足",Toast.LENGTH_SHORT).show();
                       return;
                   }
                }

                // The amount is stored as the text that was typed, not as the parsed number.
                list.get(position).setBcbxje(s);

                yuSuanEeDuTextChangedListener.changeAfter();
            }
        });


        holder.tvKmmc.setText(list.get(position).getKmmc());
        holder.tvNrms.setText(list.get(position).getYsxmmc());
        holder.tvYsed.setText(list.get(position).getBcysje());
        holder.tvBcbxed.setText(list.get(position).getBcbxje());
        holder.tvHeZhunJinE.setText(list.get(position).getHzje());

        // The click handler calls onclickItem directly, so setOnclickItem must have been called
        // before a tap.
        holder.tvKmmc.setOnClickListener(view1 -> onclickItem.onclick(view1.getId(),position));

        return view;
    }

    /**
     * Only tvKmmc, tvNrms, tvYsed, tvBcbxed and tvHeZhunJinE are assigned in getView.
     */
    class Holder {
        TextView tvKmmc;
        TextView tvNrms;
        TextView tvYsed;
        TextView nodeName;
        EditText tvBcbxed;
        TextView createUserName;
        TextView title;
        TextView titlesj;
        TextView jssj;
        TextView wh;
        TextView tvHeZhunJinE;
        TextView bmmc;
    }



    /**变更金额 */
    public interface YuSuanEeDuTextChangedListener{
        void changeAfter();
    }
}
