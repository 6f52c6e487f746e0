/*
 * Applies a MeetingUIOptions object to the meeting UI. Each flag is copied into the global Oem
 * switches, and the options decide which bar classes BarFactory installs for the Meeting call
 * style. A static default locale is chosen from the options' language code. A lifecycle callback
 * registered in the constructor applies that locale to every activity created afterwards.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.bar.BarFactory;
import com.lanvilio.call.bar.vc.meeting.BottomBar;
import com.lanvilio.call.bar.vc.meeting.CaptionsLayer;
import com.lanvilio.call.bar.vc.meeting.InLobbyContent;
import com.lanvilio.call.bar.vc.meeting.InteractiveBar;
import com.lanvilio.call.bar.vc.meeting.MessagePrompt;
import com.lanvilio.call.bar.vc.meeting.OrientationView;
import com.lanvilio.call.bar.vc.meeting.PrepareWebinarBar;
import com.lanvilio.call.bar.vc.meeting.RecordAndRtmpBar;
import com.lanvilio.call.bar.vc.meeting.TimerDurationBar;
import com.lanvilio.call.bar.vc.meeting.TopBar;
import com.lanvilio.call.bar.vc.meeting.VideoContent;
import com.lanvilio.call.bar.vc.p2p.IndicatorBar;
import com.lanvilio.call.bar.vc.meeting.WebinarContent;
import com.lanvilio.call.model.CallStyle;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.call.ui.IMeetingUIProxy;
import com.lanvilio.module.common.utils.LanguageUtils;
import com.lanvilio.module.common.utils.Oem;
import com.lanvilio.sdk.base.call.MeetingUIOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MeetingUIController implements IMeetingUIController {

    private MeetingUIOptions mMeetingUIOptions;
    /**
     * Static, so the value is shared by all instances and read by their lifecycle callbacks. It
     * stays null until a language of "cn" or "en" is set.
     */
    private static Locale mDefaultLanguage;

    public MeetingUIController() {
        mMeetingUIOptions = new MeetingUIOptions();
        // Each construction registers another callback. Activities created before
        // setMeetingUIOption receive whatever mDefaultLanguage holds at that time, possibly null.
        AppWrapper.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LanguageUtils.changeAppLanguage(activity, mDefaultLanguage);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void setMeetingUIOption(MeetingUIOptions option) {
        // The options are stored as given, so getMeetingUIOption returns this same object. option
        // must be non-null.
        mMeetingUIOptions = option;
        // Oem is a singleton, so these switches affect every meeting UI built from now on.
        Oem.getInstance().setNoInvite(option.no_invite);
        Oem.getInstance().setNoMeetingEndMessage(option.no_meeting_end_message);
        Oem.getInstance().setNoMeetingErrorMessage(option.no_meeting_error_message);
        Oem.getInstance().setNoTitlebar(option.no_titlebar);
        Oem.getInstance().setNoBottomToolbar(option.no_bottom_toolbar);
        Oem.getInstance().setNoChatMsgToast(option.no_chat_msg_toast);
        Oem.getInstance().setNoButtonVideo(option.no_button_video);
        Oem.getInstance().setNoButtonAudio(option.no_button_audio);
        Oem.getInstance().setNoButtonShare(option.no_button_share);
        Oem.getInstance().setNoButtonParticipants(option.no_button_participants);
        Oem.getInstance().setNoButtonMore(option.no_button_more);
        Oem.getInstance().setNoTextMeetingId(option.no_text_meeting_id);
        Oem.getInstance().setNoTextPassword(option.no_text_password);
        Oem.getInstance().setNoButtonLeave(option.no_button_leave);
        Oem.getInstance().setNoButtonSwitchCamera(option.no_button_switch_camera);
        Oem.getInstance().setNoButtonSwitchSpeaker(option.no_button_switch_speaker);
        Oem.getInstance().setNoButtonChat(option.no_button_chat);
        Oem.getInstance().setNoInviteCopyInfo(option.no_invite_copy_info);
        Oem.getInstance().setNoInviteCompany(option.no_invite_company);
        Oem.getInstance().setNoInviteOtherClient(option.no_invite_other_client);
        Oem.getInstance().setNoMoreQa(option.no_more_qa);
        Oem.getInstance().setNoMoreRecord(option.no_more_record);
        Oem.getInstance().setNoMoreVote(option.no_more_vote);
        Oem.getInstance().setNoMoreRtmp(option.no_more_rtmp);
        Oem.getInstance().setNoMoreSetting(option.no_more_setting);
        Oem.getInstance().setNoMoreBarrage(option.no_more_barrage);
        Oem.getInstance().setNoMoreFeedback(option.no_more_feedback);
        Oem.getInstance().setNoMoreTranscribe(option.no_more_transcribe);
        Oem.getInstance().setNoMemberMic(option.no_member_mic);
        Oem.getInstance().setNoMemberCamera(option.no_member_camera);
        Oem.getInstance().setNoMemberSpotLight(option.no_member_spot_light);
        Oem.getInstance().setNoMemberPrivateChat(option.no_member_private_chat);
        Oem.getInstance().setNoMemberModifyName(option.no_member_modify_name);
        Oem.getInstance().setNoMemberRoleChange(option.no_member_role);
        Oem.getInstance().setNoMemberSetToLobby(option.no_member_set_to_lobby);
        Oem.getInstance().setNoMemberRecord(option.no_member_record);
        Oem.getInstance().setNoMemberRemove(option.no_member_remove);
        Oem.getInstance().setNoMemberStopSharing(option.no_member_stop_sharing);

        // Bars are installed in list order. WebinarContent, CaptionsLayer, InLobbyContent,
        // IndicatorBar, PrepareWebinarBar, MessagePrompt and VideoContent are always included, and
        // the rest depend on options. For example, no_titlebar = true both drops TopBar here and
        // sets the Oem title-bar switch.
        List<Class> barList = new ArrayList<>();
        barList.add(WebinarContent.class);
        barList.add(CaptionsLayer.class);
        if (!option.no_orientation_view) {
            barList.add(OrientationView.class);
        }
        barList.add(InLobbyContent.class);
        if (!option.no_interactive_bar) {
            barList.add(InteractiveBar.class);
        }
        if (!option.no_titlebar) {
            barList.add(TopBar.class);
        }
        barList.add(IndicatorBar.class);

        if (!option.no_bottom_toolbar) {
            barList.add(BottomBar.class);
        }
        if (!option.no_timer_bar) {
            barList.add(TimerDurationBar.class);
        }
        barList.add(PrepareWebinarBar.class);
        if (!option.no_record_bar) {
            barList.add(RecordAndRtmpBar.class);
        }
        barList.add(MessagePrompt.class);
        barList.add(VideoContent.class);

        BarFactory.addBarByCallStyle(CallStyle.Meeting, barList.toArray(new Class[barList.size()]));

        // The language is applied after the bars have been configured.
        setDefaultLanguage(option.language);

    }

    private void setDefaultLanguage(String language) {
        // "cn" selects simplified Chinese and "en" selects English. Any other value keeps the
        // previous locale, which is then applied to the app again.
        if ("cn".equals(language)) {
            mDefaultLanguage = Locale.SIMPLIFIED_CHINESE;
        } else if ("en".equals(language)) {
            mDefaultLanguage = Locale.ENGLISH;
        }

        LanguageUtils.changeAppLanguage(AppWrapper.getApp(), mDefaultLanguage);
    }

    @Override
    public MeetingUIOptions getMeetingUIOption() {
        return mMeetingUIOptions;
    }

    @Override
    public void setMeetingUIProxy(IMeetingUIProxy proxy) {
        // The proxy is handed to the CallUiController singleton rather than kept here.
        CallUiController.getInstance().setMeetingUIProxy(proxy);
    }
}
