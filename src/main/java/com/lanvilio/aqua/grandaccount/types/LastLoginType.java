/*
 * Enumerates last-login kinds with the native integers None 0, Common 1 and ThirdParty 2.
 * swigValue() exports a constant's number, and swigToEnum decodes one, throwing if none matches.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum LastLoginType {
  None(0),
  Common(1),
  ThirdParty(2);

  public final int swigValue() {
    return swigValue;
  }

  public static LastLoginType swigToEnum(int swigValue) {
    LastLoginType[] swigValues = LastLoginType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LastLoginType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LastLoginType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LastLoginType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private LastLoginType(int swigValue) {
    this.swigValue = swigValue;
    // Records the value plus one so a following constant without an explicit value continues the
    // sequence; after ThirdParty(2) the next would be 3.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LastLoginType(LastLoginType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
