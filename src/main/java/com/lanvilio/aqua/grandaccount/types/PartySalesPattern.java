/*
 * Maps the two party sales patterns, ByUser and ByPort, to the integer codes 0 and 1 and back:
 * swigValue() reads a constant's code, and swigToEnum turns a code into its constant.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum PartySalesPattern {
  ByUser(0),
  ByPort(1);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first and then scans all constants, so swigToEnum(1) returns
   * ByPort at once, while swigToEnum(2) finds no match and throws IllegalArgumentException.
   */
  public static PartySalesPattern swigToEnum(int swigValue) {
    PartySalesPattern[] swigValues = PartySalesPattern.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PartySalesPattern swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PartySalesPattern.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PartySalesPattern() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PartySalesPattern(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PartySalesPattern(PartySalesPattern swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
