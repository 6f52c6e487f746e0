/*
 * Feeds the list of top notices. setData replaces the rows with a copy and redraws. getView reuses
 * or inflates a row, sets its text and wires its close button to the optional OnItemClick, passing
 * the row's model.
 */
package com.lanvilio.call.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvilio.call.model.MessageModel;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the meeting's top notices, each with a button that closes it.
 */
public class MessageAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<MessageModel> mData = new ArrayList<>();
    /**
     * This may stay null; close taps are then ignored.
     */
    private OnItemClick mOnItemClick;

    public MessageAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        mOnItemClick = onItemClick;
    }

    public void setData(List<MessageModel> data) {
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
    public MessageModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.tk_item_top_message, parent, false);
        // The model is final so the click listener below captures this row's item.
        final MessageModel model = getItem(position);
        ((TextView) view.findViewById(R.id.tv_message)).setText(model.getMsg());
        // The listener is set again on every bind, so a recycled row reports its current model and
        // not the one it first showed.
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    // The close button always reports isOk as false.
                    mOnItemClick.onItemBtnClick(model, false);
                }
            }
        });
        return view;
    }

    public interface OnItemClick {
        void onItemBtnClick(MessageModel model, boolean isOk);
    }
}
