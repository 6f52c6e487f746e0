/*
 * Calls into the talk module: starting the call service, creating a meeting or joining one from a
 * CallIntent, reaching the active call handler and reopening its screen, and inviting a
 * third-party client with a request code for the result.
 */
package com.lanvilio.module.common.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lanvilio.module.common.utils.CallIntent;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.model.InviteInfoModel;

import java.util.List;

/**
 * The talk (meeting) module, found by ModuleManager under "/yltalk/router".
 */
public interface ITalkRouter {
    void startCallService(Application application);

    void joinMeeting(Context context, CallIntent callIntent);

    void createMeeting(Context context, boolean openCamera, boolean openMic, List<InviteInfoModel> invites);

    IHandlerGroup getActiveHandler();

    void restoreCallActivity(Context context);

    void inviteThirdClient(Activity activity, InviteInfoModel selected, int requestCode);
}
