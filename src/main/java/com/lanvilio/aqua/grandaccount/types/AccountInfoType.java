/*
 * Maps account-info kinds to fixed integers exchanged with the native layer, running 0 to 6 in
 * declaration order. swigValue() gives a constant's integer, and swigToEnum turns an integer back
 * into a constant.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum AccountInfoType {
  Invalid(0),
  Email(1),
  Mobile(2),
  Pin(3),
  StaffCloud(4),
  DeviceCloud(5),
  ThirdPartyAccount(6);

  public final int swigValue() {
    return swigValue;
  }

  public static AccountInfoType swigToEnum(int swigValue) {
    AccountInfoType[] swigValues = AccountInfoType.class.getEnumConstants();
    // Fast path for when a value equals its position, so 3 indexes straight to Pin; the value
    // check guards against a constant whose number differs from its index.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AccountInfoType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AccountInfoType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AccountInfoType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AccountInfoType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AccountInfoType(AccountInfoType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
