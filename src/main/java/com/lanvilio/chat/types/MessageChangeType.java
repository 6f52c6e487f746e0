/*
 * Maps message change kinds to fixed integers, converting both ways through swigValue and
 * swigToEnum.
 */
package com.lanvilio.chat.types;

public enum MessageChangeType {
  UNDEFINED(-1),
  UPDATE_MESSAGE_STATUS(0),
  READ_ALL_BEFORE_MESSAGE(1),
  DELETE_MESSAGE(2);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Values are offset by one from their array positions, so swigToEnum(1) finds
   * UPDATE_MESSAGE_STATUS at index 1 and rejects it, then the scan returns
   * READ_ALL_BEFORE_MESSAGE. A value such as 5 matches nothing and throws
   * IllegalArgumentException.
   */
  public static MessageChangeType swigToEnum(int swigValue) {
    MessageChangeType[] swigValues = MessageChangeType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MessageChangeType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MessageChangeType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private MessageChangeType() {
    // Constructor for constants without an explicit value, which take the counter and advance it.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private MessageChangeType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private MessageChangeType(MessageChangeType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is held outside the enum because its constructors cannot touch the enum's own
   * mutable statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
