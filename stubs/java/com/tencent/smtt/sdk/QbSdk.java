// Plain stand-in for QbSdk of the Tencent X5 web core (com.tencent.smtt.sdk). The X5 core is a
// renderer downloaded from outside hosts, so it is not rebuilt: initialising reports that the
// core is ready but the X5 view is not loaded, and the WebView stand-in renders with the
// system's android.webkit. Nothing here calls outside.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    public interface PreInitCallback {

        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
