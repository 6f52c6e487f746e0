/*
 * Converts the integer codes 0 to 2 to JOINED, LEAVED and ALL and back.
 */
package com.lanvilio.group.types;

public enum GroupSearchType {
  JOINED(0),
  LEAVED(1),
  ALL(2);

  public final int swigValue() {
    return swigValue;
  }

  public static GroupSearchType swigToEnum(int swigValue) {
    GroupSearchType[] swigValues = GroupSearchType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    // This linear scan is the fallback for codes that miss the indexed check. Since codes match
    // ordinals here, it runs only for an unknown code, and then it always ends in the throw below.
    for (GroupSearchType swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
			}
    }
    throw new IllegalArgumentException("No enum " + GroupSearchType.class + " with value " + swigValue);
  }

  private GroupSearchType() {
    this.swigValue = SwigNext.next++;
  }

  private GroupSearchType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GroupSearchType(GroupSearchType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
