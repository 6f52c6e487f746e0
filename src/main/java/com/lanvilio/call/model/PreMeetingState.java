/*
 * Tells whether a meeting is loading; only LOADING makes the controller show its waiting window.
 */
package com.lanvilio.call.model;

public enum PreMeetingState {
    IDLE, LOADING
}
