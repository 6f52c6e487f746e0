/*
 * Maps the five CapMpi constants, Default through Cif4, to int codes 0 to 4 and back.
 */
package com.lanvilio.aqua.common.types;

public enum CapMpi {
  Default(0),
  Sqcif(1),
  Qcif(2),
  Cif(3),
  Cif4(4);

  public final int swigValue() {
    return swigValue;
  }

  public static CapMpi swigToEnum(int swigValue) {
    CapMpi[] swigValues = CapMpi.class.getEnumConstants();
    // With codes matching positions, swigToEnum(3) returns Cif from the index read alone; the scan
    // only matters if a code stops matching its position, and any code outside 0 to 4 throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CapMpi swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CapMpi.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CapMpi() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CapMpi(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CapMpi(CapMpi swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
