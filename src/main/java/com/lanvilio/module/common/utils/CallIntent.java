/*
 * A plain mutable holder filled through setters and read through getters. Nothing is checked: any
 * field can be set in any combination, and nothing ties the other fields to callType. Readers must
 * pick the fields that matter for the type they find.
 */
package com.lanvilio.module.common.utils;

import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.InviteInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * What a call is to do: start a meeting, join one by number, join one by an invitation's
 * credential, or take up an incoming call, with the user's name and whether camera and microphone
 * start on.
 */
public class CallIntent {
    /**
     * The codes are 1, 2, 3 and 6, with no named code for 4 or 5; setCallType accepts any int
     * without checking it.
     */
    public static final int TYPE_CREATE_MEETING = 1;
    public static final int TYPE_JOIN_MEETING = 2;
    public static final int TYPE_JOIN_BY_CREDENTIAL = 3;
    public static final int TYPE_INCOMING_CALL = 6;

    /**
     * Defaults to joining a meeting. The booleans start false, so camera and microphone start off
     * unless set; the strings and credential start null.
     */
    private int callType = TYPE_JOIN_MEETING;
    private String displayName;
    private boolean openCamera;
    private boolean openMic;
    private String number;
    private String password;
    private String incomingId;
    private CredentialModel credential;
    private String inviteTransId;
    /**
     * Created with the object and final, so getInvites never returns null. There is no setter, so
     * callers add to this list in place.
     */
    private final List<InviteInfoModel> invites = new ArrayList<>();

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public boolean isOpenMic() {
        return openMic;
    }

    public void setOpenMic(boolean openMic) {
        this.openMic = openMic;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIncomingId() {
        return incomingId;
    }

    public void setIncomingId(String incomingId) {
        this.incomingId = incomingId;
    }

    public CredentialModel getCredential() {
        return credential;
    }

    public void setCredential(CredentialModel credential) {
        this.credential = credential;
    }

    public String getInviteTransId() {
        return inviteTransId;
    }

    public void setInviteTransId(String inviteTransId) {
        this.inviteTransId = inviteTransId;
    }

    /** Who to invite once a started meeting is connected. */
    public List<InviteInfoModel> getInvites() {
        // Returns the live list rather than a copy, so changes made through it change this intent.
        return invites;
    }
}
