/*
 * RecyclerView adapter that shows each Area's getName in a tvArea label. The row whose position
 * equals SelectedNavItemTwo.getSlectedNavItem() gets the selected drawable and blue text, and
 * every other row gets the plain drawable and grey text. Taps on the label go to an optional
 * AreaListener with the label's id and the bound position. A changed selection only appears once
 * the host triggers a rebind.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.util.SelectedNavItemTwo;

import java.util.List;

//实现Adapter的泛型是ViewHolder，所以有onCreateViewHolder与onBindViewHolder方法
public class SmallAreaAdapter extends RecyclerView.Adapter<SmallAreaAdapter.ViewHolder> {

    private List<Area> mList;
    private Context context;
    /**
     * Nullable; taps are ignored until setOnAreaListListener supplies a listener.
     */
    public AreaListener onListAreaListener;

    public void setOnAreaListListener(AreaListener onListAreaListener) {
        this.onListAreaListener = onListAreaListener;
    }

    public interface AreaListener {
        void onClick(int view, int position);
    }

    public SmallAreaAdapter(List<Area> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    //创建ViewHolder，返回每一项的布局
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.area_item, null);
        return new ViewHolder(view);
    }

    //在这里对子项的数据进行赋值
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Area area = mList.get(position);
        holder.tvArea.setText(area.getName());
        // Both branches reset the background and the text color because a recycled holder still
        // carries the styling of the row it showed before.
        if (position == SelectedNavItemTwo.getSlectedNavItem()) {
            holder.tvArea.setBackground(context.getResources().getDrawable(R.drawable.area_style_select));
            holder.tvArea.setTextColor(Color.parseColor("#1A96ED"));
        } else {
            holder.tvArea.setBackground(context.getResources().getDrawable(R.drawable.area_style));
            // parseColor reads the eight-digit form with alpha first, so this grey is partly
            // transparent.
            holder.tvArea.setTextColor(Color.parseColor("#aaA39E9E"));
        }
        // The listener captures the position passed to this bind. It is replaced on each bind, so
        // the reported index follows the holder's current row.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListAreaListener != null) {
                    onListAreaListener.onClick(v.getId(), position);
                }
            }
        };
        holder.tvArea.setOnClickListener(listener);
        //将position保存在itemView的Tag中
        holder.itemView.setTag(position);
    }

    //返回子项的个数
    @Override
    public int getItemCount() {
        return mList.size();
    }

    //自定义ViewHolder类,继承ViewHolder,实现item的findView
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvArea;

        public ViewHolder(View view) {
            super(view);
            tvArea = (TextView) view.findViewById(R.id.tvArea);
        }
    }
}
