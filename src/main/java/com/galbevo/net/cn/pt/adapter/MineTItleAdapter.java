/*
 * Feeds a list of MineTitleModel entries to a list view. Each item_mine_title row shows an icon
 * from getIoc, used as a drawable resource id, and text from getTitile. The constructor takes the
 * list first and the context second.
 */
package com.galbevo.net.cn.pt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.model.MineTitleModel;

import java.util.List;

/**
 * 我的 页面的菜单: 每行图标与标题
 */
public class MineTItleAdapter extends BaseAdapter {

    private List<MineTitleModel> list;
    private Context context;

    public MineTItleAdapter(List<MineTitleModel> list, Context context) {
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
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is supplied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_title, null);
        }
        // Both icon and title are set on every call, so a recycled row never keeps another entry's
        // content.
        MineTitleModel model = list.get(position);
        ((ImageView) convertView.findViewById(R.id.ivIcon)).setImageResource(model.getIoc());
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(model.getTitile());
        return convertView;
    }
}
