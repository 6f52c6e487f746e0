/*
 * Tells whether the client or the server operates a media stream, using two coded constants. There
 * is no Invalid entry, so code 0 is the real value Client and 1 is Server. swigValue and
 * swigToEnum convert between constant and code.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum MediaOperatedBy {
  Client,
  Server;

  public final int swigValue() {
    return swigValue;
  }

  public static MediaOperatedBy swigToEnum(int swigValue) {
    MediaOperatedBy[] swigValues = MediaOperatedBy.class.getEnumConstants();
    // Codes 0 and 1 hit the direct index. Any other code, such as 2 or -1, falls through the loop
    // and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MediaOperatedBy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MediaOperatedBy.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MediaOperatedBy() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MediaOperatedBy(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MediaOperatedBy(MediaOperatedBy swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is kept in a nested class so enum constructors can legally write it during
   * initialization.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
