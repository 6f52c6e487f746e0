package com.lanvilio.call.model;

/**
 * Where the user is with a meeting: none, getting ready, joining, in it, or leaving it.
 */
public enum MeetingState {
    IDLE, PRE_MEETING, TRY_JOIN_MEETING, IN_MEETING, FINISHING_MEETING
}
