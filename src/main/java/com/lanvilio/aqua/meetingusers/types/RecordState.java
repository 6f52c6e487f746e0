/*
 * Tracks a recording's lifecycle as six coded states. With no Invalid entry, Stopped takes code 0,
 * and codes rise in declaration order to Stopping at 5. swigToEnum maps a code back to its state,
 * and swigValue reads a state's code.
 */
package com.lanvilio.aqua.meetingusers.types;

public enum RecordState {
  Stopped,
  Starting,
  Started,
  Pausing,
  Paused,
  Stopping;

  public final int swigValue() {
    return swigValue;
  }

  public static RecordState swigToEnum(int swigValue) {
    RecordState[] swigValues = RecordState.class.getEnumConstants();
    // For example, 4 returns Paused straight away. A code of 6 or more, or a negative one, finds
    // no match and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RecordState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RecordState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RecordState() {
    // Each constant takes the next counter value, so transitional and settled states alternate in
    // the numbering only by declaration order.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RecordState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RecordState(RecordState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
