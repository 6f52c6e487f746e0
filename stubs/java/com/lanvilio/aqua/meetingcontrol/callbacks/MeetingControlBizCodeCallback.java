// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetingcontrol.callbacks;

import com.lanvilio.aqua.common.types.Result;

public class MeetingControlBizCodeCallback {
    public void OnResult(Result result) {
    }
}
