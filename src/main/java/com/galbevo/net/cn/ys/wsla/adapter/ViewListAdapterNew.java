/*
 * Binds a list of BmxtDaglAjstws records to ListView rows. Each row shows a remote thumbnail, the
 * record's xsmc and sysTime, and delete and update controls. getView reuses a recycled row through
 * the Holder stored in its tag. It loads the thumbnail with Glide from a URL built from the
 * record's jlid. Taps on the thumbnail, delete and update views all go to one optional OnClickItem
 * callback, which receives the tapped view's id and the row position.
 */
package com.galbevo.net.cn.ys.wsla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.BmxtDaglAjstws;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewListAdapterNew extends BaseAdapter {


    /**
     * Kept by reference rather than copied, so the caller can change the list and then call
     * notifyDataSetChanged to refresh the rows.
     */
    private List<BmxtDaglAjstws> list;
    private Context context;


    /**
     * May stay null; taps are then ignored. Setting it later takes effect from the next tap.
     */
    private OnClickItem onClickItem;

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public ViewListAdapterNew(List<BmxtDaglAjstws> list, Context context) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Child lookups run only when a new row is inflated; a recycled row brings its Holder back
        // through getTag, so findViewById runs once per row view.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_clsc_list_new_view, null);
            holder = new Holder();
            holder.ivPic = (ImageView) convertView.findViewById(R.id.ivPic);
            holder.tvMc = (TextView) convertView.findViewById(R.id.tvMc);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
            holder.tvUpdate = (TextView) convertView.findViewById(R.id.tvUpdate);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Image query for this record: its jlid plus a fixed type of "2". Each call to into()
        // replaces whatever image a recycled row was still showing or loading.
        Map map=new HashMap();
        map.put("jlid",list.get(position).getJlid());
        map.put("type","2");
        String url= MyHttpDataHelp.Assemblyurl(context,MyHttpDataHelp.httpImageUrl,"wsla_clsc_getfile",map);
        Glide.with(context).load(url).into(holder.ivPic);

        holder.tvMc.setText(list.get(position).getXsmc());
        holder.tvTime.setText(list.get(position).getSysTime());
        // Listeners are reassigned on every bind so a recycled row reports its current position,
        // not the position it was first created for.
        holder.tvDelete.setOnClickListener(v -> {
            if (onClickItem != null) {
                onClickItem.onClick(v.getId(), position);
            }
        });
        holder.tvUpdate.setOnClickListener(v -> {
            if (onClickItem != null) {
                onClickItem.onClick(v.getId(), position);
            }
        });
        holder.ivPic.setOnClickListener(v -> {
            if (onClickItem != null) {
                onClickItem.onClick(v.getId(), position);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's child views and is stored as the row's tag.
     */
    public class Holder {
        ImageView ivPic;
        TextView tvMc;
        TextView tvTime;
        TextView tvDelete, tvUpdate;
    }

    /**
     * id is the resource id of the clicked view, so one handler can tell the thumbnail, delete and
     * update controls apart.
     */
    public interface OnClickItem {
        void onClick(int id, int position);
    }

}
