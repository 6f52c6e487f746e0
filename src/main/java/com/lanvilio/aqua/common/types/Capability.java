/*
 * Gives each of the four Capability constants an int code from 0 to 3, with swigValue() reading it
 * and swigToEnum mapping it back.
 */
package com.lanvilio.aqua.common.types;

public enum Capability {
  Svc(0),
  Rtn(1),
  Coopshare(2),
  IceScheduler(3);

  public final int swigValue() {
    return swigValue;
  }

  public static Capability swigToEnum(int swigValue) {
    Capability[] swigValues = Capability.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Capability swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // An unknown code such as 4 reaches this throw after both the shortcut and the loop fail.
    throw new IllegalArgumentException("No enum " + Capability.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Capability() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Capability(int swigValue) {
    // Every constant goes through this constructor, which keeps its code and sets SwigNext.next
    // one past it, leaving next at 4 after IceScheduler.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Capability(Capability swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
