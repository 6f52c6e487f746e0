/*
 * Gives the four setting actions ints for the native layer. Each constant is built without
 * arguments and takes the next counter value, so Ignore is 0, Disable 1, Enable 2 and Modify 3.
 */
package com.lanvilio.aqua.common.types;

public enum SettingEnable {
   Ignore,
   Disable,
   Enable,
   Modify;

  public final int swigValue() {
    return swigValue;
  }

  public static SettingEnable swigToEnum(int swigValue) {
    SettingEnable[] swigValues = SettingEnable.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SettingEnable swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SettingEnable.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SettingEnable() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SettingEnable(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SettingEnable(SettingEnable swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields. Its next field starts at 0 before the first constant is built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
