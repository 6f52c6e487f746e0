/*
 * Four meeting states, declared in the order idle, joining, in meeting, finishing.
 */
package com.lanvilio.sdk.base.call;

public enum MeetingStatus {
    STATE_IDLE, STATE_JOINING, STATE_INMEETING, STATE_FINISHING
}
