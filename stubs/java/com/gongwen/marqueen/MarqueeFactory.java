// Stand-in for MarqueeFactory of the MarqueeView library (com.gongwen.marqueen): makes one item
// view for each datum of a marquee and reports a tapped item, with its datum, to the item click
// listener.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected final Context mContext;
    private final List<T> views = new ArrayList<>();
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        views.clear();
        for (E data : datas) {
            final ViewHolder<T, E> holder = new ViewHolder<>(generateMarqueeItemView(data), data);
            holder.view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(holder);
                }
            });
            views.add(holder.view);
        }
    }

    public List<T> getMarqueeViews() {
        return views;
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener<V extends View, E> {

        void onItemClickListener(ViewHolder<V, E> holder);
    }

    public static class ViewHolder<V extends View, E> {

        public final V view;
        public final E data;

        public ViewHolder(V view, E data) {
            this.view = view;
            this.data = data;
        }
    }
}
