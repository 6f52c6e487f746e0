/*
 * Pairs the pay types Free and Pay with the codes 0 and 1, and converts between each constant and
 * its code.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum SubjectPayType {
  Free(0),
  Pay(1);

  public final int swigValue() {
    return swigValue;
  }

  public static SubjectPayType swigToEnum(int swigValue) {
    SubjectPayType[] swigValues = SubjectPayType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The loop is the fallback for a code whose index does not hold the matching constant; since
    // codes here equal positions, only codes outside 0 to 1 reach it, and those then throw.
    for (SubjectPayType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SubjectPayType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SubjectPayType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SubjectPayType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SubjectPayType(SubjectPayType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
