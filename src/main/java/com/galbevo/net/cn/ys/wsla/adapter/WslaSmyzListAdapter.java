/*
 * RecyclerView adapter listing DzfySqrSh records under real-name verification. Each row shows a
 * display name and three remote images. onBindViewHolder uses mc, or zzmc when mc is null. It
 * loads the three images with Glide from URLs that differ only in picType 1, 2 and 3, each with
 * its own placeholder. One listener per bind covers the three images and three text controls. Taps
 * reach the optional OnSmyzListAdapter with the tapped view's id and the bound position, so the
 * host tells the six controls apart by id.
 */
package com.galbevo.net.cn.ys.wsla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.DzfySqrSh;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证的Adapter
 */
public class WslaSmyzListAdapter extends RecyclerView.Adapter<WslaSmyzListAdapter.SmyzViewHonlder> {

    private List<DzfySqrSh> list;
    private Context context;
    /**
     * Null means taps are ignored; it is read when a tap happens.
     */
    OnSmyzListAdapter onSmyzListAdapter;


    public WslaSmyzListAdapter(List<DzfySqrSh> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnSmyzListAdapter(OnSmyzListAdapter onSmyzListAdapter) {
        this.onSmyzListAdapter = onSmyzListAdapter;
    }

    @Override
    public SmyzViewHonlder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row root take its layout
        // params from the RecyclerView, while RecyclerView still does the attaching.
        return new SmyzViewHonlder(LayoutInflater.from(context).inflate(R.layout.item_wsla_smyz_list, parent, false));
    }

    @Override
    public void onBindViewHolder(SmyzViewHonlder holder, int position) {

        // mc takes priority; zzmc is shown only when mc is null.
        if (list.get(position).getMc() != null) {
            holder.textView.setText(list.get(position).getMc());

        } else {
            holder.textView.setText(list.get(position).getZzmc());
        }

        // A new listener per bind captures this bind's position, so a rebound holder reports its
        // current record.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSmyzListAdapter != null)
                    onSmyzListAdapter.onClick(view.getId(), position);
            }
        };

        holder.sfzbm.setOnClickListener(listener);
        holder.sfzzm.setOnClickListener(listener);
        holder.sfzsc.setOnClickListener(listener);
        holder.iv1.setOnClickListener(listener);
        holder.iv2.setOnClickListener(listener);
        holder.iv3.setOnClickListener(listener);


        // The dsrid parameter carries the record's jlid, and picType chooses which of the three
        // images the wsla_smrz_getfile request returns.
        Map map = new HashMap();
        map.put("dsrid", list.get(position).getJlid());
        map.put("picType", "1");

        String url = MyHttpDataHelp.Assemblyurl(context, MyHttpDataHelp.httpImageUrl, "wsla_smrz_getfile", map);
        // The placeholder fills iv1 while its image loads. Because into() replaces an earlier
        // request on the same view, a recycled holder drops its old image.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.smyz_03);
        Glide.with(context).load(url).apply(options).into(holder.iv1);


        // Second image: same dsrid with picType 2, shown in iv2 with its own placeholder.
        Map map1 = new HashMap();
        map1.put("dsrid", list.get(position).getJlid());
        map1.put("picType", "2");
        String url1 = MyHttpDataHelp.Assemblyurl(context, MyHttpDataHelp.httpImageUrl, "wsla_smrz_getfile", map1);
        RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.smyz_05);
        Glide.with(context).load(url1).apply(options1).into(holder.iv2);

        // Third image: picType 3 into iv3. The three requests are independent, so they can finish
        // in any order.
        Map map2 = new HashMap();
        map2.put("dsrid", list.get(position).getJlid());
        map2.put("picType", "3");
        String url2 = MyHttpDataHelp.Assemblyurl(context, MyHttpDataHelp.httpImageUrl, "wsla_smrz_getfile", map2);
        RequestOptions options2 = new RequestOptions().placeholder(R.mipmap.smyz_07);
        Glide.with(context).load(url2).apply(options2).into(holder.iv3);


    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the name view, three text controls and three images once per view, for reuse on
     * every rebind.
     */
    class SmyzViewHonlder extends RecyclerView.ViewHolder {
        TextView sfzsc;
        TextView sfzzm;
        TextView sfzbm;
        TextView textView;
        ImageView iv1, iv2, iv3;
        TextView tv1, tv2, tv3;

        public SmyzViewHonlder(View view) {
            super(view);
            sfzsc = (TextView) view.findViewById(R.id.sfzsc);
            sfzzm = (TextView) view.findViewById(R.id.sfzzm);
            sfzbm = (TextView) view.findViewById(R.id.sfzbm);
            textView = (TextView) view.findViewById(R.id.dsrmc);
            iv1 = (ImageView) view.findViewById(R.id.iv1);
            iv2 = (ImageView) view.findViewById(R.id.iv2);
            iv3 = (ImageView) view.findViewById(R.id.iv3);

        }
    }


    /**
     * id is the resource id of whichever of the six wired controls was tapped.
     */
    public interface OnSmyzListAdapter {
        void onClick(int id, int position);
    }

}
