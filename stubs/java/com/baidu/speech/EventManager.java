// Plain stand-in for EventManager of Baidu's speech recognition SDK (com.baidu.speech). The
// recogniser is a device and cloud service that is not rebuilt: asr.start reports asr.ready and
// asr.stop reports asr.finish with an error and no result; nothing is recorded or sent.
package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EventManager {

    private final List<EventListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    EventManager() {
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            post("asr.ready", "{}");
        } else if ("asr.stop".equals(name)) {
            post("asr.finish", "{\"error\":3,\"desc\":\"no speech recogniser on this device\"}");
        }
    }

    private void post(final String event, final String params) {
        handler.post(() -> {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onEvent(event, params, null, 0, 0);
            }
        });
    }
}
