// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.meetingcontrol.types;

import com.lanvilio.aqua.common.types.Response;

public class ThirdPartyStreamStateResponse extends Response<ThirdPartyStreamState> {
    public ThirdPartyStreamStateResponse(int bizCode, String message, ThirdPartyStreamState data) {
        super(bizCode, message, data);
    }
}
