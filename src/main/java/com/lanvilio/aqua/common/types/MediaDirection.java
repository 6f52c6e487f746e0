/*
 * Maps the four media directions to int codes, 0 for Inactive up to 3 for SendRecv, and converts
 * them both ways.
 */
package com.lanvilio.aqua.common.types;

public enum MediaDirection {
  Inactive(0),
  SendOnly(1),
  RecvOnly(2),
  SendRecv(3);

  public final int swigValue() {
    return swigValue;
  }

  public static MediaDirection swigToEnum(int swigValue) {
    MediaDirection[] swigValues = MediaDirection.class.getEnumConstants();
    // The bounds test guards the array read, so a negative code goes straight to the loop; with no
    // match it throws, so there is no default direction for an unknown code.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MediaDirection swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MediaDirection.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MediaDirection() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MediaDirection(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MediaDirection(MediaDirection swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
