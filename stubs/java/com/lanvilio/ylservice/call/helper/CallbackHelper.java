// Stand-in for the meeting engine's callback helper (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.helper;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * Turns a business code into the matching callback: 900200 → onSuccess(data), else
 * onFailure(code). A null or released callback gets nothing.
 */
public class CallbackHelper {
    private final String mTag;

    private CallbackHelper(String tag) {
        mTag = tag;
    }

    public static CallbackHelper create(String tag) {
        return new CallbackHelper(tag);
    }

    public <T> void executeCallback(int bizCode, String msg, String method, String param, CallBack<T, BizCodeModel> callBack, T data) {
        YLog.i(mTag, method + "(" + param + ") -> " + bizCode + " " + msg);
        if (callBack == null || callBack.isReleased()) {
            return;
        }
        if (bizCode == BizCodeModel.SUCCESS) {
            callBack.onSuccess(data);
        } else {
            callBack.onFailure(BizCodeModel.create(bizCode, msg));
        }
    }
}
