/*
 * Lists rows held as string maps and shows their jsy, sjhm, cccl and mcccr values in four text
 * views that are only enabled when isEdit is "YES". Edits to the sjhm view are written straight
 * back into that row's map, so the list itself holds the current text. Taps on any of the four
 * views are passed to the OnclickItem callback with the view id and row position, which leaves the
 * caller to act on them.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;

import java.util.List;
import java.util.Map;

/**
 * 用车申请
 *
 */
public class YccqAdapter extends BaseAdapter {

    List<Map<String, String>> list;
    private Context context;
    private int nums;
    OnclickItem onclikItemAdapte;
    /**
     * Compared with "YES" in getView, so it must not be null. Any other value disables all four
     * views. A change through setIsEdit only shows once the rows are drawn again.
     */
    private String isEdit;
    /**
     * These are the two values isEdit is checked against. getView compares with the literal "YES",
     * which equals YAO_PAI_CHE.
     */
    public static final String YAO_PAI_CHE = "YES";
    public static final String BU_PAI_CHE = "NO";

    public void setIsEdit(String isEdit) {
        this.isEdit = isEdit;
    }

    public YccqAdapter(List<Map<String, String>> list, Context context, int nums, String isEdit) {
        this.list = list;
        this.context = context;
        this.nums = nums;
        this.isEdit = isEdit;
    }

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
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // convertView is ignored and a new view and holder are made on every call. Each bind
        // therefore gets its own watcher and listener with no recycled state to clear, at the cost
        // of one inflate per row shown.
        final ViewHodler viewHodler = new ViewHodler();
        View view = LayoutInflater.from(context).inflate(
            R.layout.item_yscq_pc, null);
        viewHodler.tvb1jsy = (TextView) view
            .findViewById(R.id.tvb1jsy);
        viewHodler.tvb1sjhm = (TextView) view
            .findViewById(R.id.tvb1sjhm);
        viewHodler.tvb1cccl = (TextView) view
            .findViewById(R.id.tvb1cccl);
        viewHodler.tvCcry = (TextView) view.findViewById(R.id.tvCcry);

        viewHodler.tvb1jsy.setText(list.get(i).get("jsy"));
        viewHodler.tvb1sjhm.setText(list.get(i).get("sjhm"));
        viewHodler.tvb1cccl.setText(list.get(i).get("cccl"));
        viewHodler.tvCcry.setText(list.get(i).get("mcccr"));
        if (isEdit.equals("YES")) {
            viewHodler.tvb1jsy.setEnabled(true);
            viewHodler.tvb1sjhm.setEnabled(true);
            viewHodler.tvb1cccl.setEnabled(true);
            viewHodler.tvCcry.setEnabled(true);
        } else {
            viewHodler.tvb1jsy.setEnabled(false);
            viewHodler.tvb1sjhm.setEnabled(false);
            viewHodler.tvb1cccl.setEnabled(false);
            viewHodler.tvCcry.setEnabled(false);
        }


        // The watcher is added after setText, so the initial fill does not trigger a write-back.
        // After that, each edit stores the whole text under "sjhm" in the map at position i and
        // overwrites the earlier value.
        viewHodler.tvb1sjhm.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                list.get(i).put("sjhm",
                    viewHodler.tvb1sjhm.getText().toString());
            }
        });
        // One listener is shared by the four views, and v.getId() tells them apart. Nothing
        // happens until a callback is set. With one set, the callback runs first, and a tap on the
        // sjhm view then makes it focusable in touch mode so it can take input.
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onclikItemAdapte != null) {
                    onclikItemAdapte.onclick(v.getId(), i);
                    if (v.getId() == R.id.tvb1sjhm) {
                        viewHodler.tvb1sjhm.setFocusable(true);
                        viewHodler.tvb1sjhm
                            .setFocusableInTouchMode(true);
                    }

                }
            }
        };
        viewHodler.tvb1jsy.setOnClickListener(listener);
        viewHodler.tvb1sjhm.setOnClickListener(listener);
        viewHodler.tvb1cccl.setOnClickListener(listener);
        viewHodler.tvCcry.setOnClickListener(listener);
        return view;
    }

    /**
     * Only used inside a single getView call, since it is never stored as a tag. tvPcxh is not
     * assigned here.
     */
    class ViewHodler {
        public TextView tvb1jsy;
        public TextView tvb1sjhm;
        public TextView tvb1cccl;
        public TextView tvCcry;
        public TextView tvPcxh;
    }

    /**
     * id is the id of the tapped view and index is the row's position in list.
     */
    public interface OnclickItem {
        void onclick(int id, int index);
    }
}
