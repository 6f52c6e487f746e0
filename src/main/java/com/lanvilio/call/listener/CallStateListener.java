/*
 * One callback for each of the three call states. Each receives the state's new value, sent from
 * CallUiController's matching notify method.
 */
package com.lanvilio.call.listener;

import com.lanvilio.call.model.CallUiState;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.model.PhoneState;

/**
 * The call's state as CallUiController announces it.
 */
public interface CallStateListener {
    void onMeetingStateChange(MeetingState meetingState);

    void onPhoneStateChange(PhoneState phoneState);

    void onCallStateChange(CallUiState callUiState);
}
