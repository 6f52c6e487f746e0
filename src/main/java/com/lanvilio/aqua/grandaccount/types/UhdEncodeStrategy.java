/*
 * Names three encode strategies, Invalid 0, UhdFirst 1 and FhdFirst 2, and converts between them
 * and their integer codes.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum UhdEncodeStrategy {
  Invalid(0),
  UhdFirst(1),
  FhdFirst(2);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Lookup is direct for codes 0 to 2 because each constant's code equals its position, so code 1
   * returns UhdFirst. Codes outside that range are not mapped to Invalid; they make the method
   * throw IllegalArgumentException.
   */
  public static UhdEncodeStrategy swigToEnum(int swigValue) {
    UhdEncodeStrategy[] swigValues = UhdEncodeStrategy.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (UhdEncodeStrategy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + UhdEncodeStrategy.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private UhdEncodeStrategy() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private UhdEncodeStrategy(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private UhdEncodeStrategy(UhdEncodeStrategy swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
