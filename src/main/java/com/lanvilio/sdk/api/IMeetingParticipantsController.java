package com.lanvilio.sdk.api;

/**
 * The meeting's participants controls; the app calls none of them.
 */
public interface IMeetingParticipantsController {
}
