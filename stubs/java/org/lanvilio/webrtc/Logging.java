// Stand-in for the meeting engine's WebRTC fork logging (the native library is not rebuilt here).
package org.lanvilio.webrtc;

import android.util.Log;

public class Logging {
    public static void e(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
