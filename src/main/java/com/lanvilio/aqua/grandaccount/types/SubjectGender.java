/*
 * Encodes subject gender as Secrecy 0, Male 1 and Female 2; swigValue() gives a constant's code,
 * and swigToEnum maps a code back to its constant.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum SubjectGender {
  Secrecy(0),
  Male(1),
  Female(2);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Worked case: swigToEnum(2) passes the bounds check, finds Female at index 2 with code 2 and
   * returns it, while swigToEnum(3) fails the bounds check, matches nothing in the loop and
   * throws.
   */
  public static SubjectGender swigToEnum(int swigValue) {
    SubjectGender[] swigValues = SubjectGender.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SubjectGender swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SubjectGender.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SubjectGender() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SubjectGender(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SubjectGender(SubjectGender swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
