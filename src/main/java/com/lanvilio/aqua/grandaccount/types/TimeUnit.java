/*
 * Names three time units, Second, Minute and Hour, with the codes 0 to 2; this is a separate type
 * from java.util.concurrent.TimeUnit, though it shares the simple name.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum TimeUnit {
  Second(0),
  Minute(1),
  Hour(2);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Finds a unit from its code by direct index when the code is in range and the stored code
   * agrees, so 1 returns Minute, and throws for anything else, such as 3.
   */
  public static TimeUnit swigToEnum(int swigValue) {
    TimeUnit[] swigValues = TimeUnit.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TimeUnit swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TimeUnit.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TimeUnit() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TimeUnit(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TimeUnit(TimeUnit swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
