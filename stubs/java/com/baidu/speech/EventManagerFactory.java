// Plain stand-in for EventManagerFactory of Baidu's speech recognition SDK (com.baidu.speech):
// makes the event manager of a recogniser.
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        return new EventManager();
    }
}
