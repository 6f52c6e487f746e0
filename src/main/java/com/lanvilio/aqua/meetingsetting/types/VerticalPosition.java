/*
 * Defines three vertical positions, each carrying an integer code. The no-argument constructor
 * numbers them in declaration order: Invalid 0, Top 1, Bottom 2. swigValue returns a constant's
 * code, and swigToEnum maps a code back to its constant.
 */
package com.lanvilio.aqua.meetingsetting.types;

public enum VerticalPosition {
  Invalid,
  Top,
  Bottom;

  public final int swigValue() {
    return swigValue;
  }

  public static VerticalPosition swigToEnum(int swigValue) {
    VerticalPosition[] swigValues = VerticalPosition.class.getEnumConstants();
    // Codes match array positions here, so this direct index usually succeeds. The loop covers
    // codes that differ from their position, and any other code, such as 3 or -1, throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VerticalPosition swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VerticalPosition.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VerticalPosition() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VerticalPosition(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VerticalPosition(VerticalPosition swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a holder class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
