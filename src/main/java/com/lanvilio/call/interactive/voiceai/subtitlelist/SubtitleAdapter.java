/*
 * Feeds the subtitle list view. setData replaces all rows with a copy and redraws. getView builds
 * a SubtitleRender only when there is no view to reuse, and rebinds the render stored in the
 * view's tag on every call.
 */
package com.lanvilio.call.interactive.voiceai.subtitlelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the live subtitles, each bound by a SubtitleRender.
 */
public class SubtitleAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<SubtitleEntity> mData = new ArrayList<>();

    public SubtitleAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SubtitleEntity> data) {
        mData.clear();
        // The items are copied, so later changes to the caller's list show only after the next
        // setData.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public SubtitleEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = new SubtitleRender().onViewCreate(mContext, parent);
        }
        ((SubtitleRender) view.getTag()).setData(position, this);
        return view;
    }
}
