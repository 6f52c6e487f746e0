/*
 * Maps the integer codes 0 to 2 to NAME, MEMBER and ALL and back.
 */
package com.lanvilio.group.types;

public enum GroupSearchField {
  NAME(0),
  MEMBER(1),
  ALL(2);

  public final int swigValue() {
    return swigValue;
  }

  public static GroupSearchField swigToEnum(int swigValue) {
    GroupSearchField[] swigValues = GroupSearchField.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (GroupSearchField swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
			}
    }
    throw new IllegalArgumentException("No enum " + GroupSearchField.class + " with value " + swigValue);
  }

  private GroupSearchField() {
    this.swigValue = SwigNext.next++;
  }

  private GroupSearchField(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GroupSearchField(GroupSearchField swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because Java forbids an enum constructor from accessing
   * the enum's own non-constant static fields. The holder is initialized on its first access from
   * a constructor.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
