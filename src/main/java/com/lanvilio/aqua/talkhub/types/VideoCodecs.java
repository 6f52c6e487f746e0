/*
 * Maps the video codec constants to codes, with None at -1 and H263 through H265 at 0 to 3, and
 * converts in both directions.
 */
package com.lanvilio.aqua.talkhub.types;

public enum VideoCodecs {
  None(-1),
  H263(0),
  H264(1),
  AplH264Svc(2),
  H265(3);

  public final int swigValue() {
    return swigValue;
  }

  public static VideoCodecs swigToEnum(int swigValue) {
    VideoCodecs[] swigValues = VideoCodecs.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Codes are offset from ordinals, so the scan does the work here: 4 passes the bound of 5
    // constants, misses at index 4 where H265 has code 3, matches nothing and throws.
    for (VideoCodecs swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VideoCodecs.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VideoCodecs() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VideoCodecs(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VideoCodecs(VideoCodecs swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Loaded on the first constructor's use, so the counter starts at 0.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
