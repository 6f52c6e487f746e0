/*
 * Shows Professioner entries in a RecyclerView, each with the getXm name and a picture that Glide
 * fetches from a URL built from the entry's address. The adapter itself is the click listener of
 * every item view: onBindViewHolder stores the position in the item view's tag, and onClick reads
 * that tag back and passes it to the OnItemClickListener registered through
 * setOnItemClickListener.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Professioner;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhuanJiaAdapter extends RecyclerView.Adapter<ZhuanJiaAdapter.ViewHolder> implements View.OnClickListener{
    private List<Professioner> mList;
    private Context context;
    /**
     * Shown in place of the picture when loading fails.
     */
    private RequestOptions options = new RequestOptions().error(R.mipmap.none_tx);

    /**
     * Null until setOnItemClickListener is called; clicks made before that are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public ZhuanJiaAdapter(List<Professioner> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The tag read below is the Integer position stored in onBindViewHolder, and the cast
        // unboxes it.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    //自定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

//创建ViewHolder
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView text;
        public ViewHolder(View view){
            super(view);
            img = (ImageView) view.findViewById(R.id.item_img);
            text = (TextView) view.findViewById(R.id.item_text);
        }
    }
    //创建ViewHolder

    @Override
@NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.zhuanjia_item,null);
        ViewHolder holder = new ViewHolder(view);
        // One listener instance serves all rows; the row that was clicked is identified later by
        // its tag, not by its holder.
        view.setOnClickListener(this);
        return holder;
    }

    //    设置点击事件
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Professioner professioner = mList.get(position);
        holder.text.setText(professioner.getXm());
        Map<String, String> params = new HashMap<>();
        params.put("address", mList.get(position).getAddress());
        // The address is sent as the "address" parameter of user_show_image on requestFile.shtml.
        String url = MyHttpDataHelp.Assemblyurl(context, MyHttpDataHelp.yjbaseUrl + "/requestFile.shtml", "user_show_image", params);
        Glide.with(context).load(url).apply(options).into(holder.img);
        // Rebinding overwrites the tag, so a recycled view reports the position it was last bound
        // to.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
