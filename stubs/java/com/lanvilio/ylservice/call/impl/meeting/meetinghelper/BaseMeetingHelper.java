// Stand-in for the meeting engine's meeting-helper base (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.common.types.Result;
import com.lanvilio.aqua.meetingcontrol.callbacks.MeetingControlBizCodeCallback;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.impl.meeting.IMeetingHandlerListener;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;
import com.lanvilio.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * One part of a meeting (its controls, ...) bound to the meeting's id while the meeting lasts.
 *
 * @param <O> the engine observer of that part
 */
public abstract class BaseMeetingHelper<O> {
    protected final IMeetingHandlerListener mDispatcher;
    protected final String mCid;
    protected final MeetingHandler mMeetingHandler;
    private final CallbackHelper mCallbackHelper = CallbackHelper.create("MeetingHelper");
    private AbsMeetingObserverWrapper<O> mWrapper;

    public BaseMeetingHelper(IMeetingHandlerListener dispatcher, String cid, MeetingHandler meetingHandler) {
        mDispatcher = dispatcher;
        mCid = cid;
        mMeetingHandler = meetingHandler;
    }

    public void initialize() {
        mWrapper = getListenerWrapper();
        mWrapper.register(mCid);
    }

    public void uninitialize() {
        if (mWrapper != null) {
            mWrapper.unregister();
            mWrapper = null;
        }
    }

    protected abstract AbsMeetingObserverWrapper<O> getListenerWrapper();

    /** An engine callback that answers callBack with true on success. */
    protected MeetingControlBizCodeCallback getControlCallback(final String operation, final String param,
                                                               final CallBack<Boolean, BizCodeModel> callBack) {
        return new MeetingControlBizCodeCallback() {
            @Override
            public void OnResult(Result result) {
                mCallbackHelper.executeCallback(result.getBizCode(), result.getMessage(), operation, param, callBack, true);
            }
        };
    }
}
