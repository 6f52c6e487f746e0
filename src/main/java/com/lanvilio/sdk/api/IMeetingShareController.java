package com.lanvilio.sdk.api;

/**
 * The user's screen share in a meeting.
 */
public interface IMeetingShareController {
    void stopShareScreen();
}
