/*
 * Assigns integer codes to the subject roles User 0, Device 1 and Administrator 2, and translates
 * between roles and codes.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum SubjectRoles {
  User(0),
  Device(1),
  Administrator(2);

  public final int swigValue() {
    return swigValue;
  }

  public static SubjectRoles swigToEnum(int swigValue) {
    SubjectRoles[] swigValues = SubjectRoles.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SubjectRoles swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SubjectRoles.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SubjectRoles() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Writing code plus one into SwigNext.next after each explicit constant means a later constant
   * declared without a code would get the next number, 3 after Administrator(2). The counter is
   * written only while the enum's constants are being created.
   */
  @SuppressWarnings("unused")
  private SubjectRoles(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SubjectRoles(SubjectRoles swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
