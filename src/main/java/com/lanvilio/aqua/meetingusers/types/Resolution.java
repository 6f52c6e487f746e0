/*
 * Lists the supported video resolutions with integer codes. They are numbered in declaration
 * order: Invalid 0, Pixel_720 1, Pixel_1080 2, Pixel_2K 3, Pixel_4K 4. swigValue returns a code,
 * and swigToEnum returns the constant for a code.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum Resolution {
  Invalid,
  Pixel_720,
  Pixel_1080,
  Pixel_2K,
  Pixel_4K;

  public final int swigValue() {
    return swigValue;
  }

  public static Resolution swigToEnum(int swigValue) {
    Resolution[] swigValues = Resolution.class.getEnumConstants();
    // For example, swigToEnum(2) gives Pixel_1080 from the array index. The loop handles codes
    // that do not match their position, and 5 ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Resolution swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Resolution.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Resolution() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Resolution(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Resolution(Resolution swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Enum constructors cannot read the enum's own mutable statics, hence this separate holder for
   * the counter.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
