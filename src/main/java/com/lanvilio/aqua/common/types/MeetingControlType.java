/*
 * Two meeting control kinds, Sip at 0 and Http at 1, each converted to and from its int code.
 */
package com.lanvilio.aqua.common.types;

public enum MeetingControlType {
  Sip(0),
  Http(1);

  public final int swigValue() {
    return swigValue;
  }

  public static MeetingControlType swigToEnum(int swigValue) {
    MeetingControlType[] swigValues = MeetingControlType.class.getEnumConstants();
    // swigToEnum(1) reads index 1, sees Http with code 1 and returns it; the loop only runs when
    // that check fails, and a code with no constant ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MeetingControlType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MeetingControlType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MeetingControlType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MeetingControlType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MeetingControlType(MeetingControlType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Fixed per constant; swigValue() returns it unchanged.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
