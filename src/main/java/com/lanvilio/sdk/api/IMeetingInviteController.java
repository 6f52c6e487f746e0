package com.lanvilio.sdk.api;

/**
 * The meeting's invite controls; the app calls none of them.
 */
public interface IMeetingInviteController {
}
