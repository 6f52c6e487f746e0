// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetingcontrol.delegates;

import com.lanvilio.aqua.meetingcontrol.types.LiveStreamState;

/**
 * Told when the meeting's caption or live stream changes.
 */
public class MeetingControlObserver {
    public void onBarrageUpdated(String cid) {
    }

    public void onLiveStreamStateChanged(String cid, LiveStreamState state) {
    }
}
