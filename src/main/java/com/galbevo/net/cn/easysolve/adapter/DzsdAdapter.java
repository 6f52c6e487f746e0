/*
 * Shows Dzsd records in dzsd_item rows with the bt title and a prefixed sdsj date, reusing
 * recycled rows through a cached ViewHodler. Two parts of each row, tvCfdx and llDsdDetail, share
 * one click listener that reports through DzsdListener, passing the clicked view's id so the
 * receiver can tell which part was tapped, plus the row position.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Dzsd;

import java.util.List;

public class DzsdAdapter extends BaseAdapter {

    private Context context;
    private List<Dzsd> list;
    /**
     * Public and also set through setOnDzsdListListener; while it is null, taps do nothing.
     */
    public DzsdListener onListDzsdListener;

    public DzsdAdapter(List<Dzsd> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnDzsdListListener(DzsdListener onListDzsdListener) {
        this.onListDzsdListener = onListDzsdListener;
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
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.dzsd_item, null);
            hodler.tvDzsd = convertView.findViewById(R.id.tvDzsd);
            hodler.tvTime = convertView.findViewById(R.id.tvTime);
            hodler.tvCfdx = convertView.findViewById(R.id.tvCfdx);
            hodler.llDsdDetail = convertView.findViewById(R.id.llDsdDetail);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        hodler.tvTime.setText("送达日期:" + list.get(position).getSdsj());
        hodler.tvDzsd.setText(list.get(position).getBt());
        // Built on every getView call so a recycled row's click targets carry the current position
        // instead of the one they were first bound to.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接口回调
                if (onListDzsdListener != null) {
                    onListDzsdListener.onClick(v.getId(), position);
                }
            }
        };
        hodler.tvCfdx.setOnClickListener(listener);
        hodler.llDsdDetail.setOnClickListener(listener);
        return convertView;
    }

    class ViewHodler {

        public TextView tvDzsd;

        public TextView tvTime;

        public TextView tvCfdx;

        public LinearLayout llDsdDetail;
    }

    //定义成接口，以便供用户使用
    public interface DzsdListener {
        /**
         * id is the clicked view's resource id, either tvCfdx or llDsdDetail, and position indexes
         * the adapter list.
         */
        void onClick(int id, int position);
    }
}
