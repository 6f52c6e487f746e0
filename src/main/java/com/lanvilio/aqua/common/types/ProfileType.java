/*
 * Maps the five ProfileType constants, ConstrainedBaseline through High, to int codes 0 to 4 and
 * back.
 */
package com.lanvilio.aqua.common.types;

public enum ProfileType {
  ConstrainedBaseline(0),
  Baseline(1),
  Main(2),
  ConstrainedHigh(3),
  High(4);

  public final int swigValue() {
    return swigValue;
  }

  public static ProfileType swigToEnum(int swigValue) {
    ProfileType[] swigValues = ProfileType.class.getEnumConstants();
    // A code of 4 returns High through the index read; 5 fails the bounds test, matches nothing in
    // the loop and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ProfileType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ProfileType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ProfileType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ProfileType(int swigValue) {
    // SwigNext.next ends at 5 after High, one past the highest code given.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ProfileType(ProfileType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
