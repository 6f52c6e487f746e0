/*
 * Binds the shared list of GgsdEntity rows to item_ggsd_list views, showing six text fields per
 * row. A row view is inflated only when no recycled view is given, and its TextView lookups are
 * cached in a ViewHodler kept in the view's tag. An optional OnclickItem callback can be stored
 * through setOnclikItemAdapter.
 */
package com.galbevo.net.cn.ys.ggsd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;

import java.util.List;

public class GgsdAdapter extends BaseAdapter {
    public interface OnclickItem {
        void onclick(int viewid, int position);
    }

    OnclickItem onclikItemAdapte;
    private List<GgsdEntity> list;
    private Context context;

    public GgsdAdapter(List<GgsdEntity> list, Context context) {
        super();
        this.list = list;
        this.context = context;
    }

    public void setOnclikItemAdapter(OnclickItem onclikItemAdapte) {
        this.onclikItemAdapte = onclikItemAdapte;
    }

    @Override
    public int getCount() {
        // The count is read live from the caller's list, so the caller must call
        // notifyDataSetChanged after changing it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler hodler;
        View view;

        // A new view is inflated only when nothing is recycled; otherwise the holder cached in the
        // tag is reused.
        if (convertView == null) {
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_ggsd_list, null);
            hodler.tvTitle = (TextView) view
                    .findViewById(R.id.title);
            hodler.tvAh = (TextView) view
                    .findViewById(R.id.tvAh);
            hodler.tvCourt = (TextView) view
                    .findViewById(R.id.tvCourt);
            hodler.tvGgr= view
                    .findViewById(R.id.tvGgr);
            hodler.tvDsr= view
                    .findViewById(R.id.tvDsr);
            hodler.tvGgrq= view
                    .findViewById(R.id.tvGgrq);

            view.setTag(hodler);
        } else {
            view = convertView;
            hodler = (ViewHodler) view.getTag();
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onclikItemAdapte != null){
                    onclikItemAdapte.onclick(v.getId(),position);
                }
            }
        };
        // Every field is set on every bind, so a recycled view never shows values from a row it
        // showed before.
        hodler.tvTitle.setText(list.get(position).getGglxmc());
        hodler.tvAh.setText(list.get(position).getAhqc());
        hodler.tvCourt.setText(list.get(position).getFymc());
        hodler.tvGgr.setText(list.get(position).getGgr());
        hodler.tvDsr.setText(list.get(position).getDsrmc());
        hodler.tvGgrq.setText(list.get(position).getGgrq());

        return view;
    }

    class ViewHodler {
            public TextView tvTitle;           //公告类型名称
        public TextView tvAh;         //案号
        public TextView tvCourt;       //法院名称
        public TextView tvGgr;      //公告人
        public TextView tvDsr;        //当事人
        public TextView tvGgrq;      //公告日期
    }
}
