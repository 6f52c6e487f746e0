/*
 * Maps the codec profile levels to codes, with None at -1 and Base through Max at 0 to 3, and
 * converts between constants and codes.
 */
package com.lanvilio.aqua.talkhub.types;

public enum CodecProfile {
  None(-1),
  Base(0),
  Main(1),
  High(2),
  Max(3);

  public final int swigValue() {
    return swigValue;
  }

  public static CodecProfile swigToEnum(int swigValue) {
    CodecProfile[] swigValues = CodecProfile.class.getEnumConstants();
    // Because None takes ordinal 0, every code misses this direct index; for example, 2 lands on
    // Main, whose code is 1, and the loop then finds High.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CodecProfile swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CodecProfile.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CodecProfile() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CodecProfile(int swigValue) {
    this.swigValue = swigValue;
    // After None(-1) the counter becomes 0, and each later constant resets it the same way.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CodecProfile(CodecProfile swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
