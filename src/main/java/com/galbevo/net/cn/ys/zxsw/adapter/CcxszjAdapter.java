/*
 * Binds a list of Ccxszj.ListModle records to item_ccxszj rows, showing title, creator, formatted
 * time and a status label. getView inflates each row once and keeps its child views in a
 * ViewHodler stored as the view's tag. On every bind it chooses the status text, and which of the
 * four action buttons to show, from submitUserId and shzt. Clicks on those buttons go to the
 * single OnclickItem set through setOnclikItemAdapter, carrying the clicked view id and the row
 * position, so the host decides what each button does.
 */
package com.galbevo.net.cn.ys.zxsw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.zxsw.model.Ccxszj;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CcxszjAdapter extends BaseAdapter {
    private List<Ccxszj.ListModle> list;
    private Context context;
    /**
     * Both fields are overwritten from the current row on each getView call and are read only
     * within that same call.
     */
    private String shzt;
    private String submitUserId;
    /**
     * Optional; while it is null, button clicks do nothing.
     */
    OnclickItem onclikItem;

    public CcxszjAdapter(List<Ccxszj.ListModle> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * The id argument is the clicked view's id (tvEdit, tvDelete, tvSubmit or tvLook), which lets
     * one callback tell the four buttons apart.
     */
    public interface OnclickItem {
        void onclick(int id, int postion);
    }

    public void setOnclikItemAdapter(OnclickItem onclikItem) {
        this.onclikItem = onclikItem;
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
        // Row ids are the list positions, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        // A null convertView means there is no row to recycle, so the row is inflated and its
        // child lookups are cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ccxszj, null);
            hodler.titleTextview = (TextView) convertView.findViewById(R.id.title);
            hodler.jssjTextView = (TextView) convertView.findViewById(R.id.fsrq);
            hodler.fymcTextView = (TextView) convertView.findViewById(R.id.fymc);
            hodler.tvDqzt = convertView.findViewById(R.id.tvDqzt);
            hodler.llDzsd = convertView.findViewById(R.id.llDzsd);
            hodler.tvEdit = convertView.findViewById(R.id.tvEdit);
            hodler.tvDelete = convertView.findViewById(R.id.tvDelete);
            hodler.tvSubmit = convertView.findViewById(R.id.tvSubmit);
            hodler.tvLook = convertView.findViewById(R.id.tvLook);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        hodler.titleTextview.setText(list.get(position).getAhqc());
        hodler.fymcTextView.setText(list.get(position).getCreateUser());

        // systime holds epoch milliseconds as a string, and a null or non-numeric value makes
        // parseLong throw NumberFormatException out of getView. For example, 86400000 is one day
        // after 1970-01-01 00:00:00 UTC, shown in the device's default time zone.
        long parseLong = Long.parseLong(list.get(position).getSystime());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(parseLong));

        hodler.jssjTextView.setText(date);

        submitUserId = list.get(position).getSubmitUserId();
        shzt = list.get(position).getShzt();
        // There are four states. No submitter with shzt "0", or a submitter with "1", leaves edit,
        // delete and submit shown and the view button removed. A submitter with "0" or "2" shows
        // only the view button; the other three become INVISIBLE and so keep their space.
        if (submitUserId == null && "0".equals(shzt)) {
            hodler.tvDqzt.setText("未提交");
            hodler.tvEdit.setVisibility(View.VISIBLE);
            hodler.tvDelete.setVisibility(View.VISIBLE);
            hodler.tvSubmit.setVisibility(View.VISIBLE);
            hodler.tvLook.setVisibility(View.GONE);
        } else if (submitUserId != null && "1".equals(shzt)) {
            hodler.tvDqzt.setText("审核失败");
            hodler.tvEdit.setVisibility(View.VISIBLE);
            hodler.tvDelete.setVisibility(View.VISIBLE);
            hodler.tvSubmit.setVisibility(View.VISIBLE);
            hodler.tvLook.setVisibility(View.GONE);
        } else if (submitUserId != null && "0".equals(shzt)) {
            hodler.tvDqzt.setText("已提交");
            hodler.tvEdit.setVisibility(View.INVISIBLE);
            hodler.tvDelete.setVisibility(View.INVISIBLE);
            hodler.tvSubmit.setVisibility(View.INVISIBLE);
            hodler.tvLook.setVisibility(View.VISIBLE);
        } else if (submitUserId != null && "2".equals(shzt)) {
            hodler.tvDqzt.setText("审核成功");

            hodler.tvEdit.setVisibility(View.INVISIBLE);
            hodler.tvDelete.setVisibility(View.INVISIBLE);
            hodler.tvSubmit.setVisibility(View.INVISIBLE);
            hodler.tvLook.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind, so a recycled row reports its current position
        // and not the one it was first built for.
        View.OnClickListener onClickListener = v -> {
            if (onclikItem != null) {
                onclikItem.onclick(v.getId(), position);
            }
        };
        hodler.tvEdit.setOnClickListener(onClickListener);
        hodler.tvDelete.setOnClickListener(onClickListener);
        hodler.tvSubmit.setOnClickListener(onClickListener);
        hodler.tvLook.setOnClickListener(onClickListener);

        return convertView;
    }

    /**
     * Keeps the first 16 characters, so a 20-character string keeps characters 0 to 15; shorter
     * strings are returned unchanged, and null throws.
     */
    public String getstr(String s) {
        if (s.length() > 16) return s.substring(0, 16);
        else return s;
    }

    /**
     * Holds the row's child views so the findViewById lookups run once per inflated row.
     */
    class ViewHodler {
        public TextView titleTextview;
        public TextView jssjTextView, fymcTextView,tvDqzt, tvEdit, tvDelete, tvSubmit, tvLook;
        public LinearLayout llDzsd;
    }
}
