/*
 * Holds the two password types, Ori and Enc, as integer codes 0 and 1; callers read a code with
 * swigValue() and recover the constant with swigToEnum.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum PasswordType {
  Ori(0),
  Enc(1);

  public final int swigValue() {
    return swigValue;
  }

  public static PasswordType swigToEnum(int swigValue) {
    PasswordType[] swigValues = PasswordType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PasswordType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PasswordType.class + " with value " + swigValue);
  }

  /**
   * With no code given, this constructor takes the counter's current value and advances it, so
   * numbering continues from the last explicit code; after Enc(1) it would give 2.
   */
  @SuppressWarnings("unused")
  private PasswordType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PasswordType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PasswordType(PasswordType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
