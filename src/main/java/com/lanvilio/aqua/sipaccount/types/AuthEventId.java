/*
 * Gives the five event ids fixed codes, 0 through 4, and converts between code and constant with
 * swigToEnum and swigValue.
 */
package com.lanvilio.aqua.sipaccount.types;

public enum AuthEventId {
  Success(0),
  Failed(1),
  Updated(2),
  Registering(3),
  Unknow(4);

  public final int swigValue() {
    return swigValue;
  }

  public static AuthEventId swigToEnum(int swigValue) {
    AuthEventId[] swigValues = AuthEventId.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Reached only when the direct index misses; with these codes that happens only for values
    // outside 0 to 4, and none of them match, so they throw.
    for (AuthEventId swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AuthEventId.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AuthEventId() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AuthEventId(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AuthEventId(AuthEventId swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Final and set once by a constructor; swigValue returns it unchanged.
   */
  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
