/*
 * Maps the audio codec constants to integer codes, with None at -1 and the rest at 0 through 8,
 * and converts codes back to constants.
 */
package com.lanvilio.aqua.talkhub.types;

public enum AudioCodecs {
  None(-1),
  Ares(0),
  Opus(1),
  G722(2),
  G7221(3),
  G7221c(4),
  G729(5),
  Aaclc(6),
  Pcmu(7),
  Pcma(8);

  public final int swigValue() {
    return swigValue;
  }

  public static AudioCodecs swigToEnum(int swigValue) {
    AudioCodecs[] swigValues = AudioCodecs.class.getEnumConstants();
    // Each code here is one below its ordinal, so this check fails for every code and lookups fall
    // through to the scan: 0 finds Ares, -1 finds None, and 9 passes the bound, misses Pcma's code
    // of 8, and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AudioCodecs swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AudioCodecs.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AudioCodecs() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AudioCodecs(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AudioCodecs(AudioCodecs swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
