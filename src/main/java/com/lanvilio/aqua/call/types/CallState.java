/*
 * Maps nine call states to fixed integer codes 0 to 8 and back, so an int code becomes a CallState
 * through swigToEnum and swigValue() turns a constant back into its code.
 */
package com.lanvilio.aqua.call.types;

public enum CallState {
  Unknown(0),
  PreRing(1),
  Pull(2),
  Connecting(3),
  Ring(4),
  RingBack(5),
  Answering(6),
  Talking(7),
  Finished(8);

  public final int swigValue() {
    return swigValue;
  }

  public static CallState swigToEnum(int swigValue) {
    CallState[] swigValues = CallState.class.getEnumConstants();
    // Codes here equal ordinals, so swigToEnum(7) reads index 7, finds Talking holding 7 and
    // returns it without the scan; 9 or -1 fail the checks, match nothing in the loop and throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CallState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CallState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CallState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CallState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CallState(CallState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
