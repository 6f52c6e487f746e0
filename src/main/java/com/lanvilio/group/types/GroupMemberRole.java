/*
 * Converts between the integer codes 0 to 3 and the four roles, OWNER through NONE.
 */
package com.lanvilio.group.types;

public enum GroupMemberRole {
  OWNER(0),
  ADMIN(1),
  MEMBER(2),
  NONE(3);

  public final int swigValue() {
    return swigValue;
  }

  public static GroupMemberRole swigToEnum(int swigValue) {
    GroupMemberRole[] swigValues = GroupMemberRole.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (GroupMemberRole swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
			}
    }
    throw new IllegalArgumentException("No enum " + GroupMemberRole.class + " with value " + swigValue);
  }

  private GroupMemberRole() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Each explicit-code constructor sets SwigNext.next to its code plus one, so after NONE(3) the
   * counter holds 4. The no-argument constructor takes the current counter value and then
   * increments it, so a constant declared without a code would continue from the previous one.
   */
  private GroupMemberRole(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GroupMemberRole(GroupMemberRole swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
