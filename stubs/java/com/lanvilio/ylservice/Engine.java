// Stand-in for the meeting engine's event thread (the native engine is not rebuilt here): results
// and events of the in-memory engine reach the app later, on the main thread, as the engine's would.
package com.lanvilio.ylservice;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.model.BizCodeModel;

public class Engine {
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Answers a call: 900200 gives onSuccess(data), any other code onFailure(code). */
    public static <T, E> void reply(final CallBack<T, E> callBack, final int bizCode, final T data) {
        if (callBack == null) {
            return;
        }
        post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (callBack.isReleased()) {
                    return;
                }
                if (bizCode == BizCodeModel.SUCCESS) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onFailure((E) BizCodeModel.create(bizCode));
                }
            }
        });
    }
}
