/*
 * Maps the five call-history outcomes to int codes 0 to 4, with Invalid at 0, and converts a code
 * back to its constant through swigToEnum.
 */
package com.lanvilio.aqua.callhistory.types;

public enum CallStatus {
  Invalid(0),
  Talking(1),
  Missed(2),
  Answered(3),
  Refused(4);

  public final int swigValue() {
    return swigValue;
  }

  public static CallStatus swigToEnum(int swigValue) {
    CallStatus[] swigValues = CallStatus.class.getEnumConstants();
    // swigToEnum(2) reads index 2, Missed, whose code is 2, so it returns at once; the fallback
    // loop compares each constant's code in turn and throws when none matches.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CallStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CallStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CallStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CallStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CallStatus(CallStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
