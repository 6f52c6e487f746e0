/*
 * Translates the integer codes 0 and 1 to the two join states and back, through swigValue() and
 * swigToEnum().
 */
package com.lanvilio.group.types;

public enum GroupJoinStatusType {
  JOINED(0),
  LEAVED(1);

  public final int swigValue() {
    return swigValue;
  }

  public static GroupJoinStatusType swigToEnum(int swigValue) {
    GroupJoinStatusType[] swigValues = GroupJoinStatusType.class.getEnumConstants();
    // Codes equal ordinals here, so any valid code is found by direct indexing. A negative or
    // out-of-range code such as 2 skips this, finds no match in the loop and throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (GroupJoinStatusType swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
			}
    }
    throw new IllegalArgumentException("No enum " + GroupJoinStatusType.class + " with value " + swigValue);
  }

  private GroupJoinStatusType() {
    this.swigValue = SwigNext.next++;
  }

  private GroupJoinStatusType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GroupJoinStatusType(GroupJoinStatusType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
