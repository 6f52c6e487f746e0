/*
 * Renders chat records in a RecyclerView. A message goes on the right when its sender id matches
 * the "fsrid" saved in the "Fsrid" preferences, and on the left otherwise. A timestamp header
 * appears for the first message and whenever a message comes two or more whole minutes after the
 * one before it. Records whose readflag is "-1" show an extra fsb view, and its clicks go to the
 * registered OnClickChatAdater with the position and view id. Avatars are loaded with Glide from
 * baseUrlTx plus the sender id and ".jpg", with a local image as fallback.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.ChatRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private List<ChatRecord> mMsgList;
    private Context context;
    /**
     * Optional; fsb clicks do nothing while it is null.
     */
    OnClickChatAdater onClickChatAdater;

    public void setOnClickChatAdater(OnClickChatAdater onClickChatAdater) {
        this.onClickChatAdater = onClickChatAdater;
    }

    public ChatAdapter(List<ChatRecord> msgList, Context context) {
        this.mMsgList = msgList;
        this.context = context;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout leftLayout;
        LinearLayout rightLayout;
        TextView leftMsg;
        TextView rightMsg;
        TextView tvTime;
        ImageView leftAvatar;
        ImageView rightAvatar;
        LinearLayout fsb;
        TextView rightSideView;
        TextView leftSideView;

        public ViewHolder(View view) {
            super(view);
            leftMsg = (TextView) view.findViewById(R.id.left_msg);
            rightMsg = (TextView) view.findViewById(R.id.right_msg);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            leftAvatar = (ImageView) view.findViewById(R.id.iv1);
            rightAvatar = (ImageView) view.findViewById(R.id.iv2);
            fsb = (LinearLayout) view.findViewById(R.id.fsb);
            rightSideView = (TextView) view.findViewById(R.id.xx);
            leftSideView = (TextView) view.findViewById(R.id.xx2);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_msg_ydba, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Read on every bind, so a change to the stored sender id shows on the next rebind; an
        // absent key gives "", which matches only senders with an empty id.
        SharedPreferences sp = context.getSharedPreferences("Fsrid", context.MODE_PRIVATE);
        String fsrid = sp.getString("fsrid", "");
        ChatRecord msg = mMsgList.get(position);

        if (position == 0) {
            holder.tvTime.setVisibility(View.VISIBLE);
            // Keeps the first 16 characters of a "yyyy-MM-dd HH:mm:ss" time, which is minute
            // precision; a shorter string throws.
            holder.tvTime.setText(msg.getSystime().substring(0, 16));
        }else {
            // Both this record's time and the previous record's time must match this pattern;
            // otherwise the catch below hides the header.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d1 = format.parse(mMsgList.get(position).getSystime());
                Date d2 = format.parse(mMsgList.get(position - 1).getSystime());
                long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
                // Integer division truncates to whole minutes, so the gap must reach two minutes:
                // 119 seconds gives 1 and hides the header, while 120 seconds gives 2 and shows
                // it. A negative gap also hides it.
                if ((diff / (1000 * 60) > 1)) {
                    holder.tvTime.setVisibility(View.VISIBLE);
                    holder.tvTime.setText(msg.getSystime().substring(0,16));
                } else {
                    // Hidden explicitly because a recycled holder may still show a header from an
                    // earlier binding.
                    holder.tvTime.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                holder.tvTime.setVisibility(View.GONE);
                e.printStackTrace();
            }

        }
        // The click listener captures the position at bind time.
        if (mMsgList.get(position).getReadflag().equals("-1")) {
            holder.fsb.setVisibility(View.VISIBLE);
            holder.fsb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickChatAdater != null) {
                        onClickChatAdater.onClick(position, view.getId());
                    }
                }
            });
        } else {
            holder.fsb.setVisibility(View.GONE);
        }
        // Each side's views are switched both on and off so that a recycled holder never keeps the
        // other side visible.
        if (msg.getFsrid().equals(fsrid)) {
            holder.rightSideView.setVisibility(View.VISIBLE);
            holder.leftSideView.setVisibility(View.GONE);

            holder.leftAvatar.setVisibility(View.GONE);
            holder.leftMsg.setVisibility(View.GONE);

            holder.rightAvatar.setVisibility(View.VISIBLE);
            holder.rightMsg.setVisibility(View.VISIBLE);
            holder.rightMsg.setText(msg.getContent());
            // The right avatar is requested only when the image view is empty, so a recycled
            // holder that already shows an image keeps it.
            if (holder.rightAvatar.getDrawable() == null) {
                String url = MyHttpDataHelp.baseUrlTx + mMsgList.get(position).getFsrid() + ".jpg";
                Glide.with(context).load(url).error(R.mipmap.lt_02).into(holder.rightAvatar);
            }
        } else {
            holder.leftSideView.setVisibility(View.VISIBLE);
            holder.rightSideView.setVisibility(View.GONE);


            holder.leftAvatar.setVisibility(View.VISIBLE);
            holder.leftMsg.setVisibility(View.VISIBLE);

            holder.rightAvatar.setVisibility(View.GONE);

            holder.rightMsg.setVisibility(View.GONE);
            holder.leftMsg.setText(msg.getContent());

            // Clearing first cancels any pending Glide load into this view before the check and
            // the new request.
            Glide.with(context).clear(holder.leftAvatar);
            if (holder.leftAvatar.getDrawable() == null) {
                String url = MyHttpDataHelp.baseUrlTx + mMsgList.get(position).getFsrid() + ".jpg";
                Glide.with(context).load(url).error(R.mipmap.lt_02).into(holder.leftAvatar);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    /**
     * Receives the position and the id of the tapped view.
     */
    public interface OnClickChatAdater {
        void onClick(int position, int viewId);
    }
}
