/*
 * Lists three annotation permissions, each tied to an integer code. The codes are given in
 * declaration order: Invalid 0, Allow 1, Disallow 2. swigValue and swigToEnum convert between a
 * constant and its code.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum Annotation {
  Invalid,
  Allow,
  Disallow;

  public final int swigValue() {
    return swigValue;
  }

  public static Annotation swigToEnum(int swigValue) {
    Annotation[] swigValues = Annotation.class.getEnumConstants();
    // This is the quick path when the code equals the array index. The loop is the fallback scan,
    // and an unmatched code such as 5 raises IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Annotation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Annotation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Annotation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Annotation(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Annotation(Annotation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The holder class keeps the counter outside the enum, since enum constructors cannot touch the
   * enum's own non-constant statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
