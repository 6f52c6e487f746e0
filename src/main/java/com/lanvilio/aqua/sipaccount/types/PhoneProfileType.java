/*
 * Maps the five profile types to codes 0 through 4, in declaration order, and back again, so a
 * code held as an int can be turned into a constant.
 */
package com.lanvilio.aqua.sipaccount.types;

public enum PhoneProfileType {
  ConstrainedBaseline(0),
  Baseline(1),
  Main(2),
  ConstrainedHigh(3),
  High(4);

  public final int swigValue() {
    return swigValue;
  }

  public static PhoneProfileType swigToEnum(int swigValue) {
    PhoneProfileType[] swigValues = PhoneProfileType.class.getEnumConstants();
    // Example: 3 is below the length of 5, and swigValues[3] is ConstrainedHigh with code 3, so it
    // is returned without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PhoneProfileType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // The message names the enum class and the rejected code, for example a request for 7.
    throw new IllegalArgumentException("No enum " + PhoneProfileType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PhoneProfileType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PhoneProfileType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PhoneProfileType(PhoneProfileType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
