package com.lanvilio.sdk.base.call;

import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * The meeting the app joined: connected, then finished with the reason.
 */
public interface IMeetingEvent {
    void onConnected();

    void onFinish(BizCodeModel result);
}
