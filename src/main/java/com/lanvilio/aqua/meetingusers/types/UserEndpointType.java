/*
 * Enumerates seventeen endpoint kinds a meeting user may connect from, each with an integer code.
 * Codes count up in declaration order, from Invalid 0 and Desktop 1 to Sip 8 and Rtsp 16.
 * swigValue and swigToEnum translate between constants and codes.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum UserEndpointType {
  Invalid,
  Desktop,
  Mobile,
  Vcs,
  BigScreen,
  WebApp,
  WebCtrl,
  WeChatMp,
  Sip,
  H323,
  Pstn,
  Teams,
  Tencent,
  Record,
  LiveStream,
  Supervision,
  Rtsp;

  public final int swigValue() {
    return swigValue;
  }

  public static UserEndpointType swigToEnum(int swigValue) {
    UserEndpointType[] swigValues = UserEndpointType.class.getEnumConstants();
    // For example, swigToEnum(8) returns Sip directly. The loop only runs when codes stop lining
    // up with positions, and 17 or any negative code throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (UserEndpointType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + UserEndpointType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private UserEndpointType() {
    // Takes and advances the running counter, which is why the seventeen codes are exactly 0 to
    // 16.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private UserEndpointType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private UserEndpointType(UserEndpointType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
