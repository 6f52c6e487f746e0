/*
 * Four login states: UNKNOWN, REGING, REGED and REG_FAILED.
 */
package com.lanvilio.sdk.base.account;

public enum LoginStatus {
    UNKNOWN, REGING, REGED, REG_FAILED
}
