/*
 * Enumerates identity kinds with the fixed native integers 0 to 2. swigValue() exports a
 * constant's integer, and swigToEnum maps an integer back, throwing for any unknown one.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum IdentityType {
  Unknown(0),
  Phone(1),
  Email(2);

  public final int swigValue() {
    return swigValue;
  }

  public static IdentityType swigToEnum(int swigValue) {
    IdentityType[] swigValues = IdentityType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (IdentityType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + IdentityType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private IdentityType() {
    // This no-argument form takes the number after the previous constant, as tracked in SwigNext.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private IdentityType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private IdentityType(IdentityType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Starts at 0, so a first constant declared without a value would get 0.
     */
    private static int next = 0;
  }
}
