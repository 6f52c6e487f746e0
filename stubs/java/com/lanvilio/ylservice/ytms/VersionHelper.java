// Stand-in for the meeting engine's build flags (the native engine is not rebuilt here).
package com.lanvilio.ylservice.ytms;

public class VersionHelper {
    public static boolean isDebug() {
        return false;
    }

    /** Whether this is the private-deployment (YMS) build; this one is the cloud build. */
    public static boolean isYmsVersion() {
        return false;
    }
}
