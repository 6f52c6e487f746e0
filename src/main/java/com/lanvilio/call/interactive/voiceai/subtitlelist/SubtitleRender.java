/*
 * Binds one subtitle row: the speaker's avatar, name and spoken text, using a view holder that
 * stores itself as the row view's tag. When an entity's gender is unknown, it asks the contacts
 * router service asynchronously. The answer is applied only if the avatar still shows an entity
 * with the same subject id, and it is cached on that entity.
 */
package com.lanvilio.call.interactive.voiceai.subtitlelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.router.IContactRouter;
import com.lanvilio.module.router.ModuleManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.yltalk.R;

public class SubtitleRender {
    private static final String TAG = "SubtitleRender";
    private View mItemView;
    private CircleImageView mHeadIV;
    private TextView mNameTV;
    private TextView mContentTV;

    /**
     * Passed through DensityUtils.dp2px before being set as the avatar's default text size.
     */
    private static final int HEAD_TEXT_SIZE = 12;

    public View onViewCreate(Context context, ViewGroup parent) {
        mItemView = LayoutInflater.from(context).inflate(R.layout.tk_meeting_subtitle_item, parent, false);
        mHeadIV = mItemView.findViewById(R.id.iv_head);
        mNameTV = mItemView.findViewById(R.id.tv_name);
        mContentTV = mItemView.findViewById(R.id.tv_content);
        // Lets a reused row view hand back its renderer instead of looking up its children again.
        mItemView.setTag(this);
        return mItemView;
    }

    public void setData(int position, SubtitleAdapter mAdapter) {
        SubtitleEntity entity = mAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        String subjectId = entity.getSubjectId();
        // The tag records which entity this avatar currently shows, so an async gender reply can
        // detect that the row has since been rebound.
        mHeadIV.setTag(entity);
        mHeadIV.setDefaultTextSize(DensityUtils.dp2px(AppWrapper.getApp(), HEAD_TEXT_SIZE));
        // A known gender, from earlier lookups or the entity itself, is used directly with no
        // service call.
        if (entity.getFemale() != null) {
            boolean female = entity.getFemale();
            HeaderHelper.setHeader(mHeadIV, female, entity.getDisplayName(), MeetingEndpointType.MOBILE);
        } else {
            IContactRouter routerService = (IContactRouter) ModuleManager.getService("/ylcontacts/router");
            if (TextUtils.isEmpty(subjectId) || routerService == null) {
                // With no subject id or no contacts service, the avatar falls back to the
                // non-female style.
                HeaderHelper.setHeader(mHeadIV, false, entity.getDisplayName(), MeetingEndpointType.MOBILE);
            } else {
                routerService.getMemberSex(subjectId, new CallBack<Integer, Void>() {
                    @Override
                    public void onSuccess(Integer sex) {
                        if (mHeadIV == null) {
                            return;
                        }
                        SubtitleEntity curEntity = (SubtitleEntity) mHeadIV.getTag();
                        if (curEntity == null) {
                            return;
                        }
                        // Example: the lookup was made for subject "a", but the row was reused for
                        // subject "b" before the reply came; the ids differ, so the stale result
                        // is ignored.
                        if (!TextUtils.equals(subjectId, curEntity.getSubjectId())) {
                            return;
                        }
                        // A sex code of 3 counts as female, and any other value as not female.
                        boolean female = sex.equals(3);
                        // Caching the result on the entity lets later binds take the direct branch
                        // and skip the lookup.
                        curEntity.setFemale(female);
                        HeaderHelper.setHeader(mHeadIV, female, curEntity.getDisplayName(), MeetingEndpointType.MOBILE);
                    }
                });
            }

        }
        mNameTV.setText(entity.getDisplayName());
        mContentTV.setText(entity.getContent());
    }
}
