/*
 * Names eight camera actions plus Invalid, each with an integer code. Codes run in declaration
 * order from Invalid 0 through PanLeft 1 to FocusIn 8. swigToEnum turns a received code back into
 * its action, and swigValue goes the other way.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum FeccAction {
  Invalid,
  PanLeft,
  PanRight,
  TiltDown,
  TiltUp,
  ZoomOut,
  ZoomIn,
  FocusOut,
  FocusIn;

  public final int swigValue() {
    return swigValue;
  }

  public static FeccAction swigToEnum(int swigValue) {
    FeccAction[] swigValues = FeccAction.class.getEnumConstants();
    // swigToEnum(4) returns TiltUp straight from index 4. The scan below only matters if codes
    // stop matching positions, and a code of 9 or more ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FeccAction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FeccAction.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FeccAction() {
    // Each constant takes the running counter and advances it, so the codes go 0, 1, 2 and onward.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private FeccAction(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FeccAction(FeccAction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
