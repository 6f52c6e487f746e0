/*
 * Lists the contact visibility types Unknown, All, GroupAll, Group and Self with the codes 0 to 4,
 * the values that VisiblePermission exchanges with grandaccountJNI.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum VisibleType {
  Unknown(0),
  All(1),
  GroupAll(2),
  Group(3),
  Self(4);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes 0 to 4 hit the index shortcut, so 3 returns Group; a code returned through
   * grandaccountJNI outside that range makes VisiblePermission.getVisibleType fail with
   * IllegalArgumentException.
   */
  public static VisibleType swigToEnum(int swigValue) {
    VisibleType[] swigValues = VisibleType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VisibleType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VisibleType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VisibleType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VisibleType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VisibleType(VisibleType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
