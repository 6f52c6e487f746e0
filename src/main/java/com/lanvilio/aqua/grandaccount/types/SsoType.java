/*
 * Defines the SSO types Custom (0) and Oauth (1), with conversion in both directions between a
 * constant and its integer code.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum SsoType {
  Custom(0),
  Oauth(1);

  public final int swigValue() {
    return swigValue;
  }

  public static SsoType swigToEnum(int swigValue) {
    SsoType[] swigValues = SsoType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SsoType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SsoType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SsoType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Stores the given code and moves the shared counter to code plus one; the counter lives in the
   * nested SwigNext class because Java forbids an enum's constructors from touching the enum's own
   * non-constant static fields.
   */
  @SuppressWarnings("unused")
  private SsoType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SsoType(SsoType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
