/*
 * Enumerates login states with the native integers Idle 0, Selecting 1, LoggedIn 2 and Logging 3.
 * swigValue() gives the integer sent to native code, and swigToEnum decodes one.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum LoginState {
  Idle(0),
  Selecting(1),
  LoggedIn(2),
  Logging(3);

  public final int swigValue() {
    return swigValue;
  }

  public static LoginState swigToEnum(int swigValue) {
    LoginState[] swigValues = LoginState.class.getEnumConstants();
    // Position lookup: for 2, swigValues[2] is LoggedIn, whose value is 2, so it returns without
    // the linear scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LoginState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LoginState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LoginState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LoginState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LoginState(LoginState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
