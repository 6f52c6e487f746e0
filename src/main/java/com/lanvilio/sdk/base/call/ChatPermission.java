package com.lanvilio.sdk.base.call;

/**
 * What attendees may chat: everything, the group chat only, with the host only, or nothing.
 */
public enum ChatPermission {
    ALL, PUBLIC, HOST, DISABLED
}
