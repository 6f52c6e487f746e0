/*
 * Shows a RecyclerView of material pictures, one for each BmxtDaglAjstws record. Each bind builds
 * a requestFile.shtml URL from the record's getJlid, loads it through Glide into the row's image,
 * and makes both the image and the buttom text report clicks. Clicks go to an OnClickItem set
 * through setOnClickItem, which receives the clicked view's id and the bound position, so the
 * caller tells the two click targets apart by id.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.BmxtDaglAjstws;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 材料图片列表适配器
 */
public class WslaClscListAdapter extends RecyclerView.Adapter<WslaClscListAdapter.ClscViewHolder> {
    List<BmxtDaglAjstws> list;
    Context context;
    /**
     * Skipping the memory cache while caching everything on disk means each bind reloads the
     * picture from disk instead of reusing a decoded copy held in memory.
     */
    private RequestOptions options = new RequestOptions().skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    public WslaClscListAdapter(List<BmxtDaglAjstws> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ClscViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wsla_clsc_list, null);
        return new ClscViewHolder(view);
    }

    /**
     * May stay null; clicks are then dropped.
     */
    OnClickItem onClickItem;

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public void onBindViewHolder(@NonNull final ClscViewHolder holder, final int position) {
        Map<String, String> params = new HashMap<>();
        // The record's getJlid value is sent as the "id" parameter of mediationAjstwj_show_image.
        params.put("id", list.get(position).getJlid());
        String url = MyHttpDataHelp.Assemblyurl(context, MyHttpDataHelp.yjbaseUrl
                + "/requestFile.shtml", "mediationAjstwj_show_image", params);
        Glide.with(context).load(url).apply(options).into(holder.imageView);
        holder.buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks.
                if (onClickItem != null) {
                    // Here v.getId() is R.id.buttom, while the image listener below passes
                    // R.id.image.
                    onClickItem.onClick(v.getId(), position);
                }
            }
        });
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItem != null) {
                    onClickItem.onClick(v.getId(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ClscViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView buttom;

        public ClscViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            // CENTER draws the picture at its own size without scaling, and crops it when it is
            // larger than the view.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            buttom = itemView.findViewById(R.id.buttom);
        }
    }

    public interface OnClickItem {
        /**
         * id is the resource id of the clicked view, and position is the adapter position captured
         * when the row was bound.
         */
        void onClick(int id, int position);
    }
}
