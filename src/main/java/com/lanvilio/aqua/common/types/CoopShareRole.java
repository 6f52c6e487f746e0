/*
 * Two roles, coopShareAcceptRole and coopShareConnectRole, mapped to int codes 0 and 1 and back.
 */
package com.lanvilio.aqua.common.types;

public enum CoopShareRole {
  coopShareAcceptRole(0),
  coopShareConnectRole(1);

  public final int swigValue() {
    return swigValue;
  }

  public static CoopShareRole swigToEnum(int swigValue) {
    CoopShareRole[] swigValues = CoopShareRole.class.getEnumConstants();
    // Codes 0 and 1 return from the index read alone; anything else fails the bounds test, finds
    // no match in the loop and throws IllegalArgumentException naming the class and the value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CoopShareRole swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CoopShareRole.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CoopShareRole() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CoopShareRole(int swigValue) {
    // Both constants pass their codes here, so each keeps exactly the number written beside it.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CoopShareRole(CoopShareRole swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
