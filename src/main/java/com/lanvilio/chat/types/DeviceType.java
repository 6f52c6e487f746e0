/*
 * Maps device kinds to fixed integers for native-style interop, converting both ways through
 * swigValue and swigToEnum.
 */
package com.lanvilio.chat.types;

public enum DeviceType {
  UNDEFINED(-1),
  DEVICE_PC(0),
  DEVICE_ANDROID(1),
  DEVICE_IOS(2),
  DEVICE_MACOS(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The fast path tries the value as an array index. Here each constant sits one index past its
   * own value, so swigToEnum(2) first checks index 2 (DEVICE_ANDROID, value 1), finds no match,
   * and then the scan returns DEVICE_IOS. Any unmatched value throws.
   */
  public static DeviceType swigToEnum(int swigValue) {
    DeviceType[] swigValues = DeviceType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DeviceType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DeviceType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DeviceType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DeviceType(int swigValue) {
    this.swigValue = swigValue;
    // This keeps the auto-numbering counter one past the last explicit value, for any constant
    // declared without one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DeviceType(DeviceType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
