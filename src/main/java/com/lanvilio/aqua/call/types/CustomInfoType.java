/*
 * Converts the three CustomInfoType constants to and from int codes 0 to 2; swigToEnum decodes a
 * code and swigValue() encodes a constant.
 */
package com.lanvilio.aqua.call.types;

public enum CustomInfoType {
  Unknow(0),
  AplMediaCtrl(1),
  MediaCtrl(2);

  public final int swigValue() {
    return swigValue;
  }

  public static CustomInfoType swigToEnum(int swigValue) {
    CustomInfoType[] swigValues = CustomInfoType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CustomInfoType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CustomInfoType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CustomInfoType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CustomInfoType(int swigValue) {
    // Each constant passes its code here, and SwigNext.next is set one past it, so a constant
    // declared without a code would take the following number, 3 after MediaCtrl.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CustomInfoType(CustomInfoType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
