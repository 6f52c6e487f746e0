/*
 * Holds the six share states with codes 0 through 5 and converts between those codes and the
 * constants.
 */
package com.lanvilio.aqua.share.types;

public enum ShareState {
  Invalid(0),
  Ringing(1),
  PreConnecting(2),
  Connecting(3),
  Establish(4),
  Finished(5);

  public final int swigValue() {
    return swigValue;
  }

  public static ShareState swigToEnum(int swigValue) {
    ShareState[] swigValues = ShareState.class.getEnumConstants();
    // Every code here equals its ordinal, so any code from 0 to 5 is returned without the scan;
    // for example, 4 gives Establish.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ShareState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ShareState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ShareState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ShareState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ShareState(ShareState swigEnum) {
    // Takes the other constant's code and moves the counter past it, just as the int constructor
    // does with its argument.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
