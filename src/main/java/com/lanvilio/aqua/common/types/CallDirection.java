/*
 * Two call directions with int codes, Incoming 0 and Outgoing 1, converted each way by swigValue()
 * and swigToEnum.
 */
package com.lanvilio.aqua.common.types;

public enum CallDirection {
  Incoming(0),
  Outgoing(1);

  public final int swigValue() {
    return swigValue;
  }

  public static CallDirection swigToEnum(int swigValue) {
    CallDirection[] swigValues = CallDirection.class.getEnumConstants();
    // The shortcut reads the constant at the code's index and keeps it only if its stored code
    // agrees, so swigToEnum(1) returns Outgoing directly; codes other than 0 and 1 throw after the
    // loop finds no match.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CallDirection swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CallDirection.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CallDirection() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CallDirection(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CallDirection(CallDirection swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
