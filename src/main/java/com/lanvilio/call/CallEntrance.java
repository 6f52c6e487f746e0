/*
 * Builds a CallIntent for each way into a meeting and hands it to the CallUiController singleton's
 * start, which runs the rest of the join. The three ways in are a ready intent, an invitation's
 * credential, or creating a new meeting. The credential and create paths set the display name from
 * the signed-in account, with the device model as the fallback. Camera and microphone flags come
 * either from the caller or from the settings service defaults.
 */
package com.lanvilio.call;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanvilio.call.step.CallUiController;
import com.lanvilio.module.common.utils.CallIntent;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.InviteInfoModel;

import java.util.List;

/**
 * Where every way into a meeting starts.
 */
public class CallEntrance {

    /**
     * Every overload here ends in this call, so the controller always receives one fully filled
     * CallIntent, whatever the way in.
     */
    public static void joinMeeting(Context context, CallIntent callIntent) {
        CallUiController.getInstance().start(callIntent);
    }

    /** Joins the meeting an invitation names, with its credential instead of a typed number. */
    public static void joinMeeting(Context context, CredentialModel credentialModel, String inviteTransId) {
        CallIntent callIntent = new CallIntent();
        callIntent.setCallType(CallIntent.TYPE_JOIN_BY_CREDENTIAL);
        // The meeting number is read from the credential, so the intent carries both the number
        // and the credential that admits it. inviteTransId ties the join back to the invitation.
        callIntent.setNumber(credentialModel.getMeetingNumber());
        callIntent.setCredential(credentialModel);
        callIntent.setInviteTransId(inviteTransId);
        callIntent.setDisplayName(displayName());
        // Invitation joins take camera and microphone from the user's default settings instead of
        // asking.
        callIntent.setOpenCamera(ServiceManager.getSettingsService().isDefaultOpenCamera());
        callIntent.setOpenMic(ServiceManager.getSettingsService().isDefaultOpenMic());
        joinMeeting(context, callIntent);
    }

    /** Starts a meeting at once, with the default camera and microphone settings. */
    public static void createMeeting(Activity activity) {
        createMeeting(activity, ServiceManager.getSettingsService().isDefaultOpenCamera(),
                ServiceManager.getSettingsService().isDefaultOpenMic(), null);
    }

    public static void createMeeting(Context context, boolean openCamera, boolean openMic, List<InviteInfoModel> invites) {
        CallIntent callIntent = new CallIntent();
        callIntent.setCallType(CallIntent.TYPE_CREATE_MEETING);
        callIntent.setDisplayName(displayName());
        callIntent.setOpenCamera(openCamera);
        callIntent.setOpenMic(openMic);
        // A null list means nobody is invited up front. The intent's own list is appended to, not
        // replaced.
        if (invites != null) {
            callIntent.getInvites().addAll(invites);
        }
        joinMeeting(context, callIntent);
    }

    /**
     * A null or empty account name falls back to Build.MODEL, so a user with no name still shows
     * up in the meeting as the phone model.
     */
    private static String displayName() {
        String name = ServiceManager.getAccountService().getCurUserName();
        return TextUtils.isEmpty(name) ? android.os.Build.MODEL : name;
    }
}
