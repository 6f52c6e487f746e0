/*
 * Gives subject types the integer codes Invalid 0, User 1 and Device 2, and converts a constant to
 * its code and a code back to its constant.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum SubjectType {
  Invalid(0),
  User(1),
  Device(2);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * An unknown code is never mapped to Invalid; instead it raises IllegalArgumentException naming
   * the enum class and the rejected value, so callers must handle that exception themselves.
   */
  public static SubjectType swigToEnum(int swigValue) {
    SubjectType[] swigValues = SubjectType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SubjectType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SubjectType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SubjectType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SubjectType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SubjectType(SubjectType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
