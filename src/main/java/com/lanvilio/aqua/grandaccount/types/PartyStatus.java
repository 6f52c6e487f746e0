/*
 * Gives each party status a fixed integer code, NoService 0 and InService 1, and converts between
 * a constant and its code with swigValue() and swigToEnum.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum PartyStatus {
  NoService(0),
  InService(1);

  public final int swigValue() {
    return swigValue;
  }

  public static PartyStatus swigToEnum(int swigValue) {
    PartyStatus[] swigValues = PartyStatus.class.getEnumConstants();
    // The index shortcut is taken only when the constant at that position holds the same code; a
    // negative or too-large code such as -1 falls through to the loop and then throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PartyStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PartyStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PartyStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PartyStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PartyStatus(PartyStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
