/*
 * Pairs each call kind with an int code, 0 for P2p and 1 for Teams, and converts between the two
 * in both directions.
 */
package com.lanvilio.aqua.call.types;

public enum CallType {
  P2p(0),
  Teams(1);

  public final int swigValue() {
    return swigValue;
  }

  public static CallType swigToEnum(int swigValue) {
    CallType[] swigValues = CallType.class.getEnumConstants();
    // The index shortcut works only while each constant's code equals its position; the loop below
    // covers codes that don't, and an unmatched code such as 2 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CallType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CallType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CallType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CallType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CallType(CallType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
