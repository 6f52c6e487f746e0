// Stand-in for the meeting engine's native start-up (libaqua is not rebuilt here): the in-memory
// engine is ready as soon as it is started.
package com.lanvilio.ylservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the engine and tells the registered listeners, on the main thread, when it is ready or
 * when it fails. A listener registered after start-up is told at once.
 */
public class NativeInit {
    private static final List<SdkInitListener> sListeners = new CopyOnWriteArrayList<>();
    private static final Set<SdkInitListener> sToldRefusal = ConcurrentHashMap.newKeySet();
    private static volatile boolean sInited;

    public static void init(Context context) {
        post(new Runnable() {
            @Override
            public void run() {
                if (sInited) {
                    return;
                }
                sInited = true;
                for (SdkInitListener listener : sListeners) {
                    listener.onInitFinish();
                }
            }
        });
    }

    public static void registerListener(final SdkInitListener listener) {
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
        if (sInited) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitFinish();
                }
            });
        }
    }

    public static boolean isInited() {
        return sInited;
    }

    /**
     * The engine's answer when the SDK authorisation is refused: every listener that has not heard
     * it yet gets onNativeError(code) once.
     */
    public static void reportError(final int code) {
        for (final SdkInitListener listener : sListeners) {
            if (sToldRefusal.add(listener)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNativeError(code);
                    }
                });
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface SdkInitListener {
        void onInitFinish();

        void onWarning();

        void onNativeError(int errorCode);
    }
}
