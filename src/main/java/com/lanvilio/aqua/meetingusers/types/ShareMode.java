/*
 * Chooses between two share modes, coded HighDefinition 0 and Smooth 1 in declaration order. There
 * is no Invalid entry, so 0 is a real mode. swigValue returns a mode's code, and swigToEnum maps a
 * code back.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum ShareMode {
  HighDefinition,
  Smooth;

  public final int swigValue() {
    return swigValue;
  }

  public static ShareMode swigToEnum(int swigValue) {
    ShareMode[] swigValues = ShareMode.class.getEnumConstants();
    // Codes 0 and 1 return through the index. Every other code fails the bounds test and the scan,
    // then throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ShareMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ShareMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ShareMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ShareMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ShareMode(ShareMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The holder class lets constructors bump the counter, which enum constructors cannot do with
   * the enum's own statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
