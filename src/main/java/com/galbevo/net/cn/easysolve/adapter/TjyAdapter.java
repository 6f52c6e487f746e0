/*
 * RecyclerView adapter for Professioner entries that shows each one's getXm text and an avatar
 * loaded by Glide from a MyHttpDataHelp.Assemblyurl URL keyed on getAddress, falling back to
 * none_tx on error. Clicks pass through the adapter itself. onCreateViewHolder registers the
 * adapter as each row's click listener, and onBindViewHolder writes the bound position into the
 * row's tag. onClick then reads that tag back to tell the host's OnItemClickListener which row was
 * tapped.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Professioner;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TjyAdapter extends RecyclerView.Adapter<TjyAdapter.ViewHolder> implements View.OnClickListener {

    private List<Professioner> mList;
    private Context context;
    private RequestOptions options = new RequestOptions()
            .error(R.mipmap.none_tx);
    private OnItemClickListener mOnItemClickListener;

    public TjyAdapter(List<Professioner> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the Integer stored by onBindViewHolder, so a row has to be bound before
            // its click can be reported, and the position given is the one from the row's latest
            // binding.
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    //创建ViewHolder，返回每一项的布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.tjy_item, null);
        ViewHolder holder = new ViewHolder(view);
        // One registration per created view is enough because the position travels in the tag
        // rather than in the listener.
        view.setOnClickListener(this);
        return holder;
    }


    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //定义点击事件的监听的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //在这里对子项的数据进行赋值
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Professioner professioner = mList.get(position);
        holder.text.setText(professioner.getXm());
        Map<String, String> map = new HashMap<>();
        map.put("address", mList.get(position).getAddress());
        String urls = MyHttpDataHelp.Assemblyurl(context, MyHttpDataHelp.yjbaseUrl + "/requestFile.shtml", "user_show_image", map);
        // Glide replaces any request still pending on this ImageView, so a reused holder shows the
        // avatar of its current entry.
        Glide.with(context).load(urls).apply(options).into(holder.img);
        // This is rewritten on every bind, which keeps the tag in step when a holder is reused for
        // another position.
        holder.itemView.setTag(position);

    }

    //返回子项的个数
    @Override
    public int getItemCount() {
        return mList.size();
    }

    //自定义ViewHolder类,继承ViewHolder,实现item的findView
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView text;

        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.item_img);
            text = (TextView) view.findViewById(R.id.item_text);
        }
    }
}
