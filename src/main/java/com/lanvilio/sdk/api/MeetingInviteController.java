/*
 * Implements the invite controller interface and adds no methods.
 */
package com.lanvilio.sdk.api;

public class MeetingInviteController implements IMeetingInviteController {
}
