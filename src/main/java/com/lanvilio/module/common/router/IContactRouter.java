package com.lanvilio.module.common.router;

import android.app.Activity;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.model.InviteInfoModel;

import java.util.ArrayList;

/**
 * The contacts module, found by ModuleManager under "/ylcontacts/router" when the app has one.
 */
public interface IContactRouter {
    /** Answers the contact's sex: 3 is female. */
    void getMemberSex(String subjectId, CallBack<Integer, Void> callBack);

    void startMeetingNowInviteActivity(Activity activity, InviteInfoModel selected, ArrayList<String> exclude, int requestCode);
}
