/*
 * A no-op implementation of all three CallStateListener methods, so a listener can override only
 * the state changes it needs.
 */
package com.lanvilio.call.listener;

import com.lanvilio.call.model.CallUiState;
import com.lanvilio.call.model.MeetingState;
import com.lanvilio.call.model.PhoneState;

public class CallSateListenerAdapter implements CallStateListener {
    @Override
    public void onMeetingStateChange(MeetingState meetingState) {
    }

    @Override
    public void onPhoneStateChange(PhoneState phoneState) {
    }

    @Override
    public void onCallStateChange(CallUiState callUiState) {
    }
}
