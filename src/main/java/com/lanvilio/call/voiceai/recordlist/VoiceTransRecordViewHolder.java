/*
 * Binds one voice-transcription record (speaker avatar, name, elapsed time and content) into a
 * list row, and adds a long-press popup that copies the content text to the clipboard. Each bind
 * tags the avatar view with the current entity. If the entity has no female flag yet, the contacts
 * router looks it up asynchronously and the callback re-checks the tag before drawing, because the
 * row may have been rebound meanwhile. The popup is kept in a field across long presses so a
 * second press is ignored while it is already showing.
 */
package com.lanvilio.call.voiceai.recordlist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.adapter.BaseViewHolder;
import com.lanvilio.module.common.pop.CommonPopupWindow;
import com.lanvilio.module.common.router.IContactRouter;
import com.lanvilio.module.common.utils.StringHighLightUtil;
import com.lanvilio.module.router.ModuleManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.yltalk.R;

import java.util.List;

public class VoiceTransRecordViewHolder extends BaseViewHolder<SubtitleEntity> {
    private static final String TAG = "VoiceTransRecordViewHolder";
    /**
     * Avatar fallback text size in dp; it is converted to pixels on every bind before the header
     * is drawn.
     */
    private static final int HEAD_TEXT_SIZE = 12;
    private CircleImageView mHeadIV;
    private TextView mNameTV;
    private TextView mTimeTV;
    private TextView mContentTV;
    /**
     * Kept across long presses: a non-null, showing popup makes further long presses no-ops, and
     * the copy button dismisses it.
     */
    private CommonPopupWindow mPopupWindow;
    private Context mContext;


    public VoiceTransRecordViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        // Context of the parent list, used later for the highlight colour, the clipboard service,
        // the popup builder and the toast.
        mContext = parent.getContext();

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mHeadIV = view.findViewById(R.id.iv_head);
        mNameTV = view.findViewById(R.id.tv_name);
        mTimeTV = view.findViewById(R.id.tv_time);
        mContentTV=view.findViewById(R.id.tv_content);
    }

    @Override
    public void updateView(SubtitleEntity item, int position) {
        super.updateView(item, position);
        if (item==null) {
            return;
        }
        // Captured by the async sex lookup so its result can be compared against whatever entity
        // the row holds when it arrives.
        String subjectId=item.getSubjectId();
        //头像
        mHeadIV.setTag(item);
        mHeadIV.setDefaultTextSize(DensityUtils.dp2px(AppWrapper.getApp(), HEAD_TEXT_SIZE));
        // A flag cached by an earlier lookup lets the row draw immediately without asking the
        // router again.
        if(item.getFemale()!=null){
            HeaderHelper.setHeader(mHeadIV, item.getFemale(), item.getDisplayName(), MeetingEndpointType.MOBILE);
        }else{
            IContactRouter router = (IContactRouter) ModuleManager.getService("/ylcontacts/router");
            // Without a subject id or a contacts router, the avatar is drawn as not female.
            if (TextUtils.isEmpty(subjectId) || router == null) {
                HeaderHelper.setHeader(mHeadIV, false, item.getDisplayName(), MeetingEndpointType.MOBILE);
            } else {
                router.getMemberSex(subjectId, new CallBack<Integer, Void>() {
                    @Override
                    public void onSuccess(Integer sexType) {
                        if (mHeadIV == null) {
                            return;
                        }
                        SubtitleEntity tag = (SubtitleEntity) mHeadIV.getTag();
                        if (tag == null) {
                            return;
                        }
                        // The row was rebound to another subject before the result came back, so
                        // drawing now would put the wrong avatar on it.
                        if (!TextUtils.equals(subjectId, tag.getSubjectId())) {
                            return;
                        }
                        // Only a returned value of 3 makes the avatar female, and the flag is
                        // stored on the entity so later binds skip the lookup.
                        boolean female=sexType.equals(3);
                        tag.setFemale(female);
                        HeaderHelper.setHeader(mHeadIV, female , tag.getDisplayName(), MeetingEndpointType.MOBILE);
                    }
                });
            }
        }

        mNameTV.setText(item.getDisplayName());
        // Creation time is taken as a count of seconds and shown as mm:ss, or hh:mm:ss once it
        // reaches an hour.
        String time = formatTime(item.getCreateSecond());
        mTimeTV.setText(time);
        mContentTV.setText(item.getContent());

        List<String> matchTextList = item.getMatchTextList();
        // Highlighting runs only when there are search matches, so rows without matches keep the
        // plain text set above.
        if (matchTextList != null && !matchTextList.isEmpty()) {
            StringHighLightUtil.highLightAndEllipsisText(mContentTV, item.getContent(), matchTextList, this.mContext.getResources().getColor(R.color.text_high_light), true, true, false, true);
        }
        // The listener is replaced on every bind, so it always reads the text currently shown in
        // this row.
        mContentTV.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mPopupWindow!=null && mPopupWindow.isShowing()){
                    // Returning true consumes the press even when nothing new is shown.
                    return true;
                }
                mPopupWindow = new CommonPopupWindow.Builder(mContext)
                        .setView(R.layout.popup__copy_text)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                            @Override
                            public void getChildView(View view, int layoutResId) {
                                TextView copyTV = view.findViewById(R.id.tv_copy);
                                // The copied text is read once, when the popup's view is built, so
                                // it is the text shown at that moment.
                                String text = mContentTV.getText().toString();
                                copyTV.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // 复制到粘贴板
                                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
                                        ToastUtil.toast(mContext, R.string.had_copy);
                                        mPopupWindow.dismiss();
                                    }
                                });
                            }
                        }).create();
                int[] location = new int[2];
                mContentTV.getLocationOnScreen(location);
                // This centres the popup horizontally over the content view and places it just
                // above it. For example, with the view's left edge at 100, its width 400 and the
                // popup width 120, x = 100 + 200 - 60 = 240, and y is the view's top minus the
                // popup height.
                int x = location[0]+ mContentTV.getMeasuredWidth()/2 - mPopupWindow.getWidth()/2;
                int y = location[1]-mPopupWindow.getHeight();
                mPopupWindow.showAtLocation(mContentTV, Gravity.NO_GRAVITY, x,  y);
                return true;

            }
        });
    }



    /**
     * For example, 3725 gives second 5, minute 62, hour 1, then minute 2, so the result is
     * "01:02:05". For 75 the hour is 0, so the result is "01:15".
     */
    private static String formatTime(int time) {
        int second = time % 60;
        int minute = time / 60;
        int hour = minute  / 60;
        minute = minute % 60;

        if (hour <= 0) {
            return formatStr(minute) + ":" + formatStr(second);
        } else {
            return formatStr(hour) + ":" + formatStr(minute) + ":" + formatStr(second);
        }
    }

    private static String formatStr(int time) {
        // Pads single digits with a leading zero, so 7 becomes "07" and 12 stays "12".
        return time < 10 ? "0" + time : time + "";
    }
}
