/*
 * Maps four media call kinds, Audio, AudioVideo, Share and Cooperation, to int codes 0 to 3, and
 * decodes such a code back to its constant.
 */
package com.lanvilio.aqua.common.types;

public enum MediaCallType {
  Audio(0),
  AudioVideo(1),
  Share(2),
  Cooperation(3);

  public final int swigValue() {
    return swigValue;
  }

  public static MediaCallType swigToEnum(int swigValue) {
    MediaCallType[] swigValues = MediaCallType.class.getEnumConstants();
    // swigToEnum(2) returns Share because index 2 holds a constant whose code is also 2; an
    // out-of-range code such as 7 throws rather than returning null.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MediaCallType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MediaCallType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MediaCallType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MediaCallType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MediaCallType(MediaCallType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
