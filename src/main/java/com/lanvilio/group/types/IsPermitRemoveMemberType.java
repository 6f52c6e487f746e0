/*
 * Maps the integer codes 0 to 4 to PERMIT_REMOVE and the four NO_PERMIT_REMOVE_* values, and back.
 */
package com.lanvilio.group.types;

public enum IsPermitRemoveMemberType {
  PERMIT_REMOVE(0),
  NO_PERMIT_REMOVE_IS_OWNER(1),
  NO_PERMIT_REMOVE_IS_ADMIN(2),
  NO_PERMIT_REMOVE_INVITE_BY_OTHER(3),
  NO_PERMIT_REMOVE_IS_LEAVE(4);

  public final int swigValue() {
    return swigValue;
  }

  public static IsPermitRemoveMemberType swigToEnum(int swigValue) {
    IsPermitRemoveMemberType[] swigValues = IsPermitRemoveMemberType.class.getEnumConstants();
    // For code 3 the bounds check passes (3 < 5) and slot 3 holds NO_PERMIT_REMOVE_INVITE_BY_OTHER
    // with code 3, so it returns without scanning. Code 5 or -1 fails the bounds check.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (IsPermitRemoveMemberType swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
			}
    }
    // Reached for any code outside 0 to 4, so an unexpected value produces an unchecked exception
    // rather than null.
    throw new IllegalArgumentException("No enum " + IsPermitRemoveMemberType.class + " with value " + swigValue);
  }

  private IsPermitRemoveMemberType() {
    this.swigValue = SwigNext.next++;
  }

  private IsPermitRemoveMemberType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private IsPermitRemoveMemberType(IsPermitRemoveMemberType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
