/*
 * Maps account kinds to the integers 0 to 5 used on the native side. swigValue() exports a
 * constant's number, and swigToEnum looks a number up again.
 */
package com.lanvilio.aqua.grandaccount.types;

public enum AccountType {
  PhoneNumber(0),
  Email(1),
  Sms(2),
  WeChat(3),
  AppleId(4),
  Sso(5);

  public final int swigValue() {
    return swigValue;
  }

  public static AccountType swigToEnum(int swigValue) {
    AccountType[] swigValues = AccountType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AccountType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any integer without a constant, such as 6 or -1, ends here with IllegalArgumentException
    // rather than null.
    throw new IllegalArgumentException("No enum " + AccountType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AccountType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AccountType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AccountType(AccountType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
