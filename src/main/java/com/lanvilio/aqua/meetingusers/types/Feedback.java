/*
 * Enumerates participant feedback kinds with integer codes. Codes are counted in declaration
 * order: Invalid 0, Cancel 1 and so on up to Slower 7. swigValue exposes a constant's code, and
 * swigToEnum resolves a code to its constant or throws.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum Feedback {
  Invalid,
  Cancel,
  AskHelp,
  Agree,
  Refuse,
  LeaveTemp,
  Faster,
  Slower;

  public final int swigValue() {
    return swigValue;
  }

  public static Feedback swigToEnum(int swigValue) {
    Feedback[] swigValues = Feedback.class.getEnumConstants();
    // For example, 3 indexes straight to Agree. The linear scan is the fallback, and 8 or any
    // negative code throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Feedback swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Feedback.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Feedback() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Feedback(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Feedback(Feedback swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is held in a nested class so that constructors may update it during enum
   * initialization.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
