/*
 * Names the party subtypes Personal (code 0) and Enterprise (code 1) and offers lookups in both
 * directions between a constant and its integer code.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum PartySubType {
  Personal(0),
  Enterprise(1);

  public final int swigValue() {
    return swigValue;
  }

  public static PartySubType swigToEnum(int swigValue) {
    PartySubType[] swigValues = PartySubType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PartySubType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PartySubType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PartySubType() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Both declared constants are built with this constructor, which stores the code and sets
   * SwigNext.next one past it, so Enterprise(1) leaves the counter at 2 for any constant declared
   * without a code.
   */
  @SuppressWarnings("unused")
  private PartySubType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PartySubType(PartySubType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
