/*
 * Models the outcome of an invitation as four coded constants. The codes follow declaration order:
 * Invalid 0, Success 1, Inviting 2, Fail 3. swigToEnum reverses swigValue, and unknown codes fail
 * fast.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum InviteStatus {
  Invalid,
  Success,
  Inviting,
  Fail;

  public final int swigValue() {
    return swigValue;
  }

  public static InviteStatus swigToEnum(int swigValue) {
    InviteStatus[] swigValues = InviteStatus.class.getEnumConstants();
    // For example, swigToEnum(2) yields Inviting through the direct index. The loop only runs when
    // a code differs from its position, and a code of 4 reaches the throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (InviteStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + InviteStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private InviteStatus() {
    // Takes the running counter and then increments it; that step is what makes codes equal
    // declaration positions.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private InviteStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InviteStatus(InviteStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
