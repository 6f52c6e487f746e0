/*
 * Backs a ListView with Mcjs items, where each row is one ywjd_item showing the item's getBt text.
 * A row is inflated only when none can be reused, and its title TextView is cached in a ViewHodler
 * kept as the row's tag.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Mcjs;

import java.util.List;

/**
 * 从传进来的数据适配列表条目
 */
public class YwjdAdapter extends BaseAdapter {
    private List<Mcjs> list;
    private Context context;

    public YwjdAdapter(List<Mcjs> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The caller's list is held by reference, so the row count follows that list.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, matching the index passed to getItem.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler viewHodler = null;
        if (view == null) {
            viewHodler = new ViewHodler();
            //加载布局
            view = LayoutInflater.from(context).inflate(R.layout.ywjd_item, null);
            viewHodler.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            view.setTag(viewHodler);
        } else {
            // A recycled row already carries the holder it was given when first inflated.
            viewHodler = (ViewHodler) view.getTag();
        }
        viewHodler.tvTitle.setText(list.get(i).getBt());
        return view;
    }

    class ViewHodler {
        public TextView tvTitle;
    }

}
