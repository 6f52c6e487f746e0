/*
 * Names the ways participants may cooperate on a share, each with an integer code. Codes go by
 * declaration order: Invalid 0, MixAnnotate 1, SeparateAnnotate 2, InteractShare 3,
 * InteractWhiteBoard 4. swigToEnum and swigValue convert in both directions.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum ShareCoopType {
  Invalid,
  MixAnnotate,
  SeparateAnnotate,
  InteractShare,
  InteractWhiteBoard;

  public final int swigValue() {
    return swigValue;
  }

  public static ShareCoopType swigToEnum(int swigValue) {
    ShareCoopType[] swigValues = ShareCoopType.class.getEnumConstants();
    // For example, 3 resolves to InteractShare here. The scan is the fallback for codes that do
    // not equal their index, and unmatched codes throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ShareCoopType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ShareCoopType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ShareCoopType() {
    // Post-incrementing the shared counter gives each constant its position as its code.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ShareCoopType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ShareCoopType(ShareCoopType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
