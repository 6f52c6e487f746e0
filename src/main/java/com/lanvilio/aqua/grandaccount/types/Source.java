/*
 * Lists three sources, Common, ThirdParty and ThirdPartyByManually, with the integer codes 0 to 2,
 * and converts between constants and codes.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum Source {
  Common(0),
  ThirdParty(1),
  ThirdPartyByManually(2);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because each code matches its declaration position, any code from 0 to 2 is answered by direct
   * indexing, so 2 gives ThirdPartyByManually; any other code throws IllegalArgumentException
   * after a full scan.
   */
  public static Source swigToEnum(int swigValue) {
    Source[] swigValues = Source.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Source swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Source.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Source() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Source(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Source(Source swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
