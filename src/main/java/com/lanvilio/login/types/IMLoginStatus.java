/*
 * Converts the integer codes 0 to 3 to the four states IDLE, CONNECTING, CONNECTED and
 * DISCONNECTED, and back.
 */
package com.lanvilio.login.types;

public enum IMLoginStatus {
  IM_LOGIN_IDLE(0),
  IM_LOGIN_CONNECTING(1),
  IM_LOGIN_CONNECTED(2),
  IM_LOGIN_DISCONNECTED(3);

  /**
   * Returns the code stored at construction rather than ordinal(). The two coincide here, but
   * swigToEnum() is the inverse of this value, not of the ordinal.
   */
  public final int swigValue() {
    return swigValue;
  }

  public static IMLoginStatus swigToEnum(int swigValue) {
    IMLoginStatus[] swigValues = IMLoginStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (IMLoginStatus swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
			}
    }
    throw new IllegalArgumentException("No enum " + IMLoginStatus.class + " with value " + swigValue);
  }

  private IMLoginStatus() {
    this.swigValue = SwigNext.next++;
  }

  private IMLoginStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private IMLoginStatus(IMLoginStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
