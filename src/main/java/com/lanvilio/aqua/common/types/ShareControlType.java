/*
 * Numbers the share control actions for the native layer through a shared counter: Recv 0, Send 1,
 * Stop 2, in declaration order.
 */
package com.lanvilio.aqua.common.types;

public enum ShareControlType {
   Recv,
   Send,
   Stop;

  public final int swigValue() {
    return swigValue;
  }

  public static ShareControlType swigToEnum(int swigValue) {
    ShareControlType[] swigValues = ShareControlType.class.getEnumConstants();
    // swigToEnum(2) passes the bounds and match check and returns Stop at once. A value of -1
    // fails the check, finds no match in the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ShareControlType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ShareControlType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ShareControlType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ShareControlType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ShareControlType(ShareControlType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
