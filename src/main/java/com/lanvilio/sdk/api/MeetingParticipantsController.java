/*
 * Implements the participants controller interface and adds no methods.
 */
package com.lanvilio.sdk.api;

public class MeetingParticipantsController implements IMeetingParticipantsController {
}
