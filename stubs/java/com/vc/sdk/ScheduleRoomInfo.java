// Stand-in for a schedule bean of the meeting engine (the native engine is not rebuilt here): no
// member of it is used.
package com.vc.sdk;

public final class ScheduleRoomInfo {
}
