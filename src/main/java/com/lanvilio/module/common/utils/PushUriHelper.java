/*
 * Wraps the data URI of a launching Intent and reads typed values from it: the scheme picks a
 * PushType and named query parameters supply call and meeting fields. The constructor stores the
 * URI once, substituting Uri.EMPTY when the intent carries none, and every getter reads that
 * shared field. Each getter catches any exception, logs it and returns a fallback (INVALID, "" or
 * -1) instead of throwing, while an absent key still comes back as null from getQueryParameter.
 */
package com.lanvilio.module.common.utils;

import android.content.Intent;
import android.net.Uri;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.call.helper.YLogHelper;

public class PushUriHelper {

    private static final String TAG = "PushUriHelper";
    public static final String SCHEME_INCOMING = "incoming";
    public static final String SCHEME_MEETING_INVITE = "meetinginvite";
    public static final String KEY_STATE = "state";
    public static final String KEY_CALLID = "callid";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_MEETINGNUM = "meetingNum";
    public static final String KEY_CREDENTIAL = "credential";
    public static final String KEY_INVITETRANSID = "inviteTransID";
    /**
     * Set once in the constructor; it stays null only if reading the intent threw, and then every
     * getter below ends in its catch branch.
     */
    private Uri mUri;

    public enum PushType {
        INVALID,
        INCOMING,
        MEETING_INVITE
    }

    public PushUriHelper(Intent intent) {
        try {
            mUri = intent.getData();
            if (mUri == null) {
                mUri = Uri.EMPTY;
            }
            YLog.i(TAG, "construct " + mUri.toString());
        } catch (Exception e) {
            YLogHelper.logE(TAG, "getIncomingParam", e.getLocalizedMessage());
        }
    }

    public PushType getPushType() {
        try {
            // Switching on a null String throws NullPointerException, so a URI without a scheme,
            // Uri.EMPTY included, is caught below and reads as INVALID.
            switch (mUri.getScheme()) {
                case SCHEME_INCOMING:
                    return PushType.INCOMING;
                case SCHEME_MEETING_INVITE:
                    return PushType.MEETING_INVITE;
                default:
                    return PushType.INVALID;
            }
        } catch (Exception e) {
            YLog.i(TAG, "getPushType " + e.getLocalizedMessage());
            return PushType.INVALID;
        }
    }

    public String getCallId() {
        try {
            // An absent key gives null here, not ""; the empty string is returned only when the
            // lookup throws.
            return mUri.getQueryParameter(KEY_CALLID);
        } catch (Exception e) {
            YLog.e(TAG, "getCallId " + e.getLocalizedMessage());
        }
        return "";
    }


    public int getState() {
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric value, so a
            // missing or malformed state gives -1, while "3" gives 3 after unboxing.
            return Integer.valueOf(mUri.getQueryParameter(KEY_STATE));
        } catch (Exception e) {
            YLog.e(TAG, "getState " + e.getLocalizedMessage());
        }
        return -1;
    }

    /**
     * Same contract as getCallId: null for an absent key, "" only after a caught exception; the
     * getters below follow it too.
     */
    public String getLocation() {
        try {
            return mUri.getQueryParameter(KEY_LOCATION);
        } catch (Exception e) {
            YLog.e(TAG, "getLocation " + e.getLocalizedMessage());
        }
        return "";
    }

    public String getMeetingnum() {
        try {
            return mUri.getQueryParameter(KEY_MEETINGNUM);
        } catch (Exception e) {
            YLog.e(TAG, "getMeetingnum " + e.getLocalizedMessage());
        }
        return "";
    }

    public String getCredential() {
        try {
            return mUri.getQueryParameter(KEY_CREDENTIAL);
        } catch (Exception e) {
            YLog.e(TAG, "getCredential " + e.getLocalizedMessage());
        }
        return "";
    }

    public String getInvitetransid() {
        try {
            return mUri.getQueryParameter(KEY_INVITETRANSID);
        } catch (Exception e) {
            YLog.e(TAG, "getInvitetransid " + e.getLocalizedMessage());
        }
        return "";
    }
}
