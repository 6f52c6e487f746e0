/*
 * Defines meeting roles with integer codes assigned in declaration order: Invalid 0, Host 1,
 * CoHost 2, Attendee 3, Audience 4. swigValue returns a role's code, and swigToEnum resolves a
 * code back to its role.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum UserRole {
  Invalid,
  Host,
  CoHost,
  Attendee,
  Audience;

  public final int swigValue() {
    return swigValue;
  }

  public static UserRole swigToEnum(int swigValue) {
    UserRole[] swigValues = UserRole.class.getEnumConstants();
    // For example, 3 yields Attendee via the array index. A code of 5 or -1 misses here and in the
    // loop, and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (UserRole swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + UserRole.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private UserRole() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private UserRole(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private UserRole(UserRole swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is kept outside the enum body because enum constructors may not refer to the
   * enum's own non-constant statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
