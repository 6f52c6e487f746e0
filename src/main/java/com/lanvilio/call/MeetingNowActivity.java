/*
 * Offers a screen for starting an instant meeting, where the user sets the mic and camera switches
 * and can pick contacts and other terminals to invite. Tapping a row opens a picker for a request
 * code. onActivityResult stores the returned InviteInfoModel and shows its contact count on that
 * row. The start button passes both models, either of which may still be null, to the talk
 * router's createMeeting together with the switch states, then uploads an analytics event. A
 * CallStateListener is registered with the CallUiController in onCreateCustom and removed in
 * onDestroy. It closes the screen once the meeting or phone call becomes active.
 */
package com.lanvilio.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.framework.YlTitleBarActivity;
import com.lanvilio.call.listener.CallSateListenerAdapter;
import com.lanvilio.call.listener.CallStateListener;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.model.PhoneState;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.module.common.router.IContactRouter;
import com.lanvilio.module.common.router.ITalkRouter;
import com.lanvilio.module.common.utils.Oem;
import com.lanvilio.module.router.ModuleManager;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.utils.analytic.AnalyticsManager;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingNowActivity extends YlTitleBarActivity implements View.OnClickListener {
    public static final String TAG = MeetingNowActivity.class.getSimpleName();
    public static final int REQUEST_INVITE_THIRD = 0xc9;
    public static final int REQUEST_INVITE_ACCOUNT = 0xca;
    public static final String INVITE_IDS = "invite_ids";
    /**
     * Row for inviting other terminals; it is hidden unless Oem.isShowMeetingNowOtherTerminal
     * allows it.
     */
    private ViewGroup mContainerOtherTerminal;
    private TextView mTvInvitedTerminalCount;
    private TextView mTvInvitedContactCount;
    private Switch mSwitchMic;
    private Switch mSwitchCamera;
    /**
     * Last selection returned by the contact picker; null until the first RESULT_OK with data, and
     * handed back to the picker so it can show the current choice.
     */
    private InviteInfoModel mInvitedContactModel;
    private InviteInfoModel mInvitedThirdModel;
    /**
     * Ids passed to the contact picker as its exclude list; holds the logged-in user's own id when
     * getMyInfo succeeds, otherwise stays empty.
     */
    private ArrayList<String> excludeContact = new ArrayList<String>();
    public static void start(Activity act){
        Intent intent = new Intent();
        intent.setClass(act, MeetingNowActivity.class);
        act.startActivity(intent);
    }

    /**
     * Closes this screen when the controller reports IN_MEETING (also dropping the loading
     * indicator) or PHONE_ESTABLISH; other states are ignored.
     */
    private CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onMeetingStateChange(MeetingState stateType) {
            switch(stateType) {
                case IN_MEETING:
                    hideLoading();
                    finish();
                    break;

            }
        }

        @Override
        public void onPhoneStateChange(PhoneState stateType) {
            switch (stateType) {
                case PHONE_ESTABLISH:
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);

        setContentView(R.layout.tk_meeting_now_activity);
        setTitle(R.string.tk_pre_meeting_title);
        // 1 = left title bar item
        setTitleBarText(1, R.string.bs_cancel);
        setTitleBarTextColorStateList(1, R.color.text_dark);
        setTitleBarDrawable(1, 0, 0);

        findViewById(R.id.tv_meetingNow).setOnClickListener(this);
        findViewById(R.id.ll_contact).setOnClickListener(this);
        mContainerOtherTerminal = findViewById(R.id.ll_otherTerminal);
        mContainerOtherTerminal.setOnClickListener(this);
        mSwitchMic = findViewById(R.id.sw_mic);
        mSwitchCamera = findViewById(R.id.sw_camera);
        // The switches start from the saved default settings, and onClick reads their checked
        // state at the moment the meeting is created.
        boolean isOpenCamera = ServiceManager.getSettingsService().isDefaultOpenCamera();
        boolean isOpenMic = ServiceManager.getSettingsService().isDefaultOpenMic();
        mSwitchMic.setChecked(isOpenMic);
        mSwitchCamera.setChecked(isOpenCamera);
        mTvInvitedContactCount = findViewById(R.id.tv_contactCount);
        mTvInvitedTerminalCount = findViewById(R.id.tv_terminalCount);

        try{
            // Any exception from the contact service is logged, and the screen still opens with an
            // empty exclude list.
            excludeContact.add(ServiceManager.getContactService().getMyInfo().getId());
        }catch (Exception e){
            YLog.e(TAG, "getCurLoginInfo", e);
        }

        // With the skip setting on, the meeting is created right away. finish() only schedules the
        // close, so the rest of this method still runs and the listener is still registered, to be
        // removed in onDestroy.
        if(ServiceManager.getSettingsService().getSkipMeetnowInvite()){
            CallEntrance.createMeeting(this);
            finish();
        }

        CallUiController.getInstance().addUiStateChangeListener(mCallStateListener);

        boolean enable = Oem.getInstance().isShowMeetingNowOtherTerminal();
        mContainerOtherTerminal.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        ITalkRouter router = (ITalkRouter) ModuleManager.getService( "/yltalk/router");
        if (id == R.id.tv_meetingNow) {
            boolean isOpenCamera = mSwitchCamera.isChecked();
            boolean isOpenMic = mSwitchMic.isChecked();
            List<InviteInfoModel> list = new ArrayList<>();
            list.add(mInvitedContactModel);
            list.add(mInvitedThirdModel);
            // The list always holds two entries, contacts first and then terminals, and either may
            // be null when nothing was picked.
            router.createMeeting(getActivity(), isOpenCamera, isOpenMic, list);

            boolean isInvite = false;
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("is_camera_open", isOpenCamera ? "true" : "false");
            hashMap.put("is_mic_open", isOpenMic ? "true" : "false");
            // is_invite is "true" when either model has at least one contact. For example, a null
            // contact model plus a terminal model with 2 entries gives "true"; both null gives
            // "false".
            if( mInvitedContactModel != null && mInvitedContactModel.getContacts().size()>0 ){
                isInvite = true;
            }else if(mInvitedThirdModel != null && mInvitedThirdModel.getContacts().size()>0){
                isInvite = true;
            }
            hashMap.put("is_invite", isInvite ? "true" : "false");
            AnalyticsManager.uploadBuriedPointEvent("QuickMeetingClick", "quickmeeting",hashMap);
        }else if(id == R.id.ll_contact){
            IContactRouter contactRouter = (IContactRouter) ModuleManager.getService( "/ylcontacts/router");
            if( contactRouter !=null ){
                // The picker result comes back through onActivityResult with
                // REQUEST_INVITE_ACCOUNT.
                contactRouter.startMeetingNowInviteActivity(this, mInvitedContactModel, excludeContact,
                        REQUEST_INVITE_ACCOUNT);
            }
        }else if(id == R.id.ll_otherTerminal){
            List<InviteInfoModel> list = new ArrayList<>();
            list.add(mInvitedContactModel);
            list.add(mInvitedThirdModel);
            // Reopens the terminal picker with the current terminal model; the result returns
            // under REQUEST_INVITE_THIRD.
            router.inviteThirdClient(this, mInvitedThirdModel, REQUEST_INVITE_THIRD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Results are taken only when they are RESULT_OK and carry data; a cancelled picker keeps
        // the previous model and count.
        if( requestCode == REQUEST_INVITE_THIRD && resultCode == Activity.RESULT_OK  && data != null ){
            mInvitedThirdModel = data.getParcelableExtra("extra_arg1");
            List<String> contacts = mInvitedThirdModel.getContacts();
            // An empty or null contact list blanks the count, and 3 terminals show "3".
            if(contacts!=null && contacts.size()>0 ){
                mTvInvitedTerminalCount.setText(String.valueOf(contacts.size()));
            }else{
                mTvInvitedTerminalCount.setText("");
            }
        }else if( requestCode == REQUEST_INVITE_ACCOUNT && resultCode == Activity.RESULT_OK  && data != null ){
            mInvitedContactModel = data.getParcelableExtra("extra_arg1");
            onAfterSelectContact();
        }
    }

    private void onAfterSelectContact(){
        // Clears the count first so that a null or empty selection leaves the row blank.
        mTvInvitedContactCount.setText("");
        if(mInvitedContactModel != null && mInvitedContactModel.getContacts().size() > 0){
            mTvInvitedContactCount.setText(""+mInvitedContactModel.getContacts().size());
        }
    }
}
