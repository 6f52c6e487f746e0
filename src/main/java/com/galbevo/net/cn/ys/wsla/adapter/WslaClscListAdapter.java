/*
 * RecyclerView adapter that shows each BmxtDaglAjstws record as a remote image plus one text
 * control. onCreateViewHolder inflates the row, and the holder finds its two views once.
 * onBindViewHolder builds the image URL from the record's jlid and loads it with Glide using
 * shared request options. It also wires both views to the optional OnClickItem callback, which
 * receives the clicked view's id and the bound position.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.BmxtDaglAjstws;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WslaClscListAdapter extends RecyclerView.Adapter<WslaClscListAdapter.ClscViewHolder> {

    Context context;
    List<BmxtDaglAjstws> list;


    /**
     * One options object is shared by every load. Images bypass Glide's memory cache but are kept
     * on disk, both the fetched data and the decoded result, so rebinding a row reads from disk
     * instead of memory.
     */
    private RequestOptions options = new RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL);


    public WslaClscListAdapter(List<BmxtDaglAjstws> list, Context context) {
        this.list = list;
        this.context = context;
    }


    OnClickItem onClickItem;

    @Override
    public ClscViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed to inflate, so the view is created unattached and RecyclerView
        // attaches it when the holder is shown.
        ClscViewHolder viewHolder = new ClscViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wsla_clsc_list, null));
        return viewHolder;
    }


    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public void onBindViewHolder(ClscViewHolder holder, int position) {


        // Same query as the ListView adapter: the record's jlid and a fixed type of "2", sent with
        // the image base URL and the wsla_clsc_getfile method name.
        Map map = new HashMap();
        map.put("jlid", list.get(position).getJlid());
        map.put("type", "2");

        String url = MyHttpDataHelp.Assemblyurl(context, MyHttpDataHelp.httpImageUrl, "wsla_clsc_getfile", map);
        Glide.with(context).load(url).apply(options).into(holder.imageView);


        // Each bind installs new listeners that capture this bind's position, so a holder rebound
        // to another record reports the new position.
        holder.buttom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItem != null) {
                    onClickItem.onClick(view.getId(), position);

                }
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickItem != null) {
                    onClickItem.onClick(view.getId(), position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * id comes from view.getId(), so a handler compares it with R.id.image or R.id.buttom.
     */
    public interface OnClickItem {
        void onClick(int id, int position);
    }


    public class ClscViewHolder extends RecyclerView.ViewHolder {


        public ImageView imageView;

        public TextView buttom;


        public ClscViewHolder(View view) {
            super(view);


            imageView = (ImageView) view.findViewById(R.id.image);
            // CENTER draws the loaded image at its own size in the middle of the view, without
            // scaling it.
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            buttom = (TextView) view.findViewById(R.id.buttom);


        }
    }
}
