/*
 * Carries registration states as ints across the native boundary. Declaration order fixes
 * RegisterFailed 0, Registering 1 and RegisterSuccess 2, so a new constant added at the end leaves
 * the existing values intact.
 */
package com.lanvilio.aqua.common.types;

public enum UserAccountState {
   RegisterFailed,
   Registering,
   RegisterSuccess;

  public final int swigValue() {
    return swigValue;
  }

  public static UserAccountState swigToEnum(int swigValue) {
    UserAccountState[] swigValues = UserAccountState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (UserAccountState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + UserAccountState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private UserAccountState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private UserAccountState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private UserAccountState(UserAccountState swigEnum) {
    // Copying another constant's value lets two constants share one int, and swigToEnum can then
    // return only one of them.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
