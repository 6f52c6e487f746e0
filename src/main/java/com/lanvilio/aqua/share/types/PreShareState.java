/*
 * Gives each pre-share state a fixed integer code, 0 to 2, and converts between constants and
 * codes through swigValue and swigToEnum.
 */
package com.lanvilio.aqua.share.types;

public enum PreShareState {
  Invalid(0),
  NeedPassword(1),
  WaitForHost(2);

  public final int swigValue() {
    return swigValue;
  }

  public static PreShareState swigToEnum(int swigValue) {
    PreShareState[] swigValues = PreShareState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PreShareState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PreShareState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PreShareState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PreShareState(int swigValue) {
    this.swigValue = swigValue;
    // Moves the shared counter past this code, so a constant declared after it with no argument
    // would get the next number, e.g. 3 after WaitForHost.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PreShareState(PreShareState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * The counter sits in a nested class because an enum constructor may not use the enum's own
     * non-constant static fields.
     */
    private static int next = 0;
  }
}
