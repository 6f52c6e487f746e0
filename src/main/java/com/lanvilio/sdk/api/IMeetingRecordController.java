package com.lanvilio.sdk.api;

/**
 * The meeting's record controls; the app calls none of them.
 */
public interface IMeetingRecordController {
}
