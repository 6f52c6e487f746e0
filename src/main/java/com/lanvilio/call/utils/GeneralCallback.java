/*
 * Gives failures a default handling: the BizCodeModel is written as a warning under the
 * GeneralCallback tag, and nothing else is done.
 */
package com.lanvilio.call.utils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * A callback that only logs a failure.
 */
public class GeneralCallback<T> extends CallBack<T, BizCodeModel> {
    @Override
    public void onFailure(BizCodeModel bizCodeModel) {
        YLog.w("GeneralCallback", "onFailure " + bizCodeModel);
    }
}
