/*
 * Maps integer codes to four transfer kinds and back. The codes 0, 2, 3 and 5 are not contiguous,
 * so every constant except UNDEFINED has an ordinal that differs from its code.
 */
package com.lanvilio.common.types;

public enum TransferType {
  UNDEFINED(0),
  OFFLINE(2),
  IMAGE(3),
  TEAM(5);

  public final int swigValue() {
    return swigValue;
  }

  public static TransferType swigToEnum(int swigValue) {
    TransferType[] swigValues = TransferType.class.getEnumConstants();
    // This fast path uses the code as an array index. For code 2 the slot holds IMAGE, whose code
    // is 3, so the check fails and the scan below returns OFFLINE.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (TransferType swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
			}
    }
    throw new IllegalArgumentException("No enum " + TransferType.class + " with value " + swigValue);
  }

  private TransferType() {
    this.swigValue = SwigNext.next++;
  }

  private TransferType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private TransferType(TransferType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
