// Stand-in for a schedule enum of the meeting engine (the native engine is not rebuilt here): no
// value of it is used.
package com.vc.sdk;

public enum ScheduleRtmpWatchLimitType {
}
