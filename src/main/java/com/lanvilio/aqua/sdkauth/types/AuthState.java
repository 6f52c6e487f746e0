/*
 * Maps the two authorization states to fixed integer codes and back: swigValue gives a constant's
 * code and swigToEnum turns a code into its constant.
 */
package com.lanvilio.aqua.sdkauth.types;

public enum AuthState {
  Authorized(0),
  Unauthorized(1);

  public final int swigValue() {
    return swigValue;
  }

  public static AuthState swigToEnum(int swigValue) {
    AuthState[] swigValues = AuthState.class.getEnumConstants();
    // Fast path: here each code equals its ordinal, so 1 indexes Unauthorized directly; the
    // equality check covers enums whose codes differ from their positions.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AuthState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for a code that no constant carries, such as 2 or -1.
    throw new IllegalArgumentException("No enum " + AuthState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AuthState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AuthState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AuthState(AuthState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
