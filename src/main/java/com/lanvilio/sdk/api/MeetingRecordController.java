/*
 * Implements the record controller interface and adds no methods.
 */
package com.lanvilio.sdk.api;

public class MeetingRecordController implements IMeetingRecordController {
}
