/*
 * Converts region constants to and from the int form used by the native layer. No constant passes
 * an argument, so the values follow declaration order: China 0, Europe 1, America 2. Reordering
 * the constants would change which int each region is exchanged as.
 */
package com.lanvilio.aqua.common.types;

public enum ServiceOwnership {
  China,
  Europe,
  America;

  public final int swigValue() {
    return swigValue;
  }

  public static ServiceOwnership swigToEnum(int swigValue) {
    ServiceOwnership[] swigValues = ServiceOwnership.class.getEnumConstants();
    // When a value matches its own index, it is looked up in the array directly. Otherwise a
    // linear scan runs, and a value with no match, such as 3, throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ServiceOwnership swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ServiceOwnership.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ServiceOwnership() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ServiceOwnership(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ServiceOwnership(ServiceOwnership swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
