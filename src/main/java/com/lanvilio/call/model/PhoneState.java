package com.lanvilio.call.model;

/**
 * Where the user is with a point-to-point call.
 */
public enum PhoneState {
    IDLE, PHONE_PERMISSION_CHECK, PHONE_INCOMING, PHONE_ESTABLISH
}
