/*
 * Lists the address kinds an invitation may target, each with an integer code. The codes count
 * upward in declaration order, so Invalid is 0, Sip is 3 and Number is 7. swigValue gives a
 * constant's code, and swigToEnum resolves a code back to its constant.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum InviteType {
  Invalid,
  Account,
  SubjectId,
  Sip,
  H323,
  Tencent,
  Teams,
  Number;

  public final int swigValue() {
    return swigValue;
  }

  public static InviteType swigToEnum(int swigValue) {
    InviteType[] swigValues = InviteType.class.getEnumConstants();
    // For example, swigToEnum(3) returns Sip directly. Codes outside 0 to 7 skip this test, find
    // no match in the loop, and throw IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (InviteType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + InviteType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private InviteType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private InviteType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InviteType(InviteType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Statics of the enum itself are off limits to its constructors, so the counter sits in this
   * holder class.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
