/*
 * Holds the subtitle lines received so far and pushes them to one optional listener. Every update
 * sends a fresh copy of the whole list, so the receiver may keep it. onStateChange fires only when
 * the list goes from empty to non-empty, and on every clear.
 */
package com.lanvilio.call.interactive.voiceai;

import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live subtitles received so far; the view is told when lines arrive, and when the first one
 * turns "listening" into a list.
 */
public class SubtitlePresent {
    private final List<SubtitleEntity> mData = new ArrayList<>();
    private OnDataChangeListener mListener;

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        mListener = listener;
    }

    public boolean haveData() {
        return !mData.isEmpty();
    }

    public void addDataList(List<SubtitleEntity> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // This is read before addAll, so the state change fires only on the first batch. For
        // example, adding 3 lines to an empty list sends 3 and a state change; adding 2 more sends
        // 5 and no state change.
        boolean first = mData.isEmpty();
        mData.addAll(dataList);
        if (mListener != null) {
            // The copy keeps the listener's list apart from later appends to mData.
            mListener.onUpdateData(new ArrayList<>(mData));
            if (first) {
                mListener.onStateChange();
            }
        }
    }

    /**
     * The listener is told even when the list was already empty.
     */
    public void clearData() {
        mData.clear();
        if (mListener != null) {
            mListener.onUpdateData(new ArrayList<SubtitleEntity>());
            mListener.onStateChange();
        }
    }

    public interface OnDataChangeListener {
        void onStateChange();

        void onUpdateData(List<SubtitleEntity> dataList);
    }
}
