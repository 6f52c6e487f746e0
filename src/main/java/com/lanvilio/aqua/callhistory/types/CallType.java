/*
 * Call-history call kinds with int codes; unlike CallType in the call package, P2p is 1 and Teams
 * is 2 here because Invalid takes 0, so a code from one enum does not mean the same constant in
 * the other.
 */
package com.lanvilio.aqua.callhistory.types;

public enum CallType {
  Invalid(0),
  P2p(1),
  Teams(2);

  public final int swigValue() {
    return swigValue;
  }

  public static CallType swigToEnum(int swigValue) {
    CallType[] swigValues = CallType.class.getEnumConstants();
    // A code past the end, such as 3, skips straight to the loop, finds nothing and throws.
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
