// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetingcontrol.types;

import com.lanvilio.aqua.common.types.Response;

public class RecordNotifyStateResponse extends Response<RecordNotifyState> {
    public RecordNotifyStateResponse(int bizCode, String message, RecordNotifyState data) {
        super(bizCode, message, data);
    }
}
