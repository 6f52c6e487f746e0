/*
 * Binds one meeting speaker into a selectable list row showing avatar, name and a checkbox. The
 * adapter passed in owns the selection: each bind restores the checkbox from the adapter, and a
 * tap on the row toggles the checkbox and reports the change back to the adapter. The avatar uses
 * the same tag-guarded lookup as other rows. A cached female flag is used when present; otherwise
 * the contacts router is asked asynchronously, and the result is applied only if the row still
 * shows the same subject.
 */
package com.lanvilio.call.voiceai.speakerlist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.view.CircleImageView;
import com.lanvilio.call.utils.HeaderHelper;
import com.lanvilio.module.common.adapter.BaseViewHolder;
import com.lanvilio.module.common.router.IContactRouter;
import com.lanvilio.module.router.ModuleManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;
import com.lanvilio.yltalk.R;

public class MeetingSpeakerViewHolder extends BaseViewHolder<SubtitleSpeakerEntity> {
    private LinearLayout mContainer;
    private CheckBox mSelect;
    private CircleImageView mHeadIV;
    private TextView mNameTV;
    /**
     * The adapter holds the selected set, and the row both reads it on bind and writes it on each
     * tap.
     */
    private MeetingSpeakerAdapter mAdapter;

    public MeetingSpeakerViewHolder(MeetingSpeakerAdapter adapter, ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        mAdapter=adapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mContainer=view.findViewById(R.id.ll_container);
        mSelect = view.findViewById(R.id.cb_select);
        mHeadIV = view.findViewById(R.id.iv_head);
        mNameTV = view.findViewById(R.id.tv_name);


        // The checkbox is made non-clickable so that only the container click changes it, which
        // keeps the adapter and the box in step.
        mSelect.setClickable(false);
    }

    @Override
    public void updateView(SubtitleSpeakerEntity item, int position) {
        super.updateView(item, position);
        if (item==null) {
            return;
        }
        String subjectId=item.getSubjectId();
        //头像
        mHeadIV.setTag(item);
        if(item.getFemale()!=null){
            HeaderHelper.setHeader(mHeadIV, item.getFemale(), item.getDisplayName(), MeetingEndpointType.MOBILE);
        }else{
            IContactRouter router = (IContactRouter) ModuleManager.getService("/ylcontacts/router");
            if (TextUtils.isEmpty(subjectId) || router == null) {
                HeaderHelper.setHeader(mHeadIV, false, item.getDisplayName(), MeetingEndpointType.MOBILE);
            } else {
                router.getMemberSex(subjectId, new CallBack<Integer, Void>() {
                    @Override
                    public void onSuccess(Integer sexType) {
                        if (mHeadIV == null) {
                            return;
                        }
                        SubtitleSpeakerEntity tag = (SubtitleSpeakerEntity) mHeadIV.getTag();
                        if (tag == null) {
                            return;
                        }
                        // The row was recycled for a different subject while the lookup ran, so
                        // the stale result is dropped.
                        if (!TextUtils.equals(subjectId, tag.getSubjectId())) {
                            return;
                        }
                        // Only a value of 3 is treated as female, and the flag is cached on the
                        // entity so the next bind skips the router.
                        boolean female=sexType.equals(3);
                        tag.setFemale(female);
                        HeaderHelper.setHeader(mHeadIV, female , tag.getDisplayName(), MeetingEndpointType.MOBILE);
                    }
                });
            }
        }

        mNameTV.setText(item.getDisplayName());
        // Reading the state from the adapter stops a recycled row from keeping the check mark of
        // the speaker it showed before.
        mSelect.setChecked(mAdapter.isSelected(item));
        //点击选择
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is flipped first and its new state decides whether the item is added to
                // or removed from the adapter's selection.
                mSelect.setChecked(!mSelect.isChecked());
                if(mSelect.isChecked()){
                    mAdapter.select(item);
                }else{
                    mAdapter.cancelSelect(item);
                }
            }
        });

    }

}
