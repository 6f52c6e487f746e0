// Stand-in for the meeting engine's video session model (the native engine is not rebuilt here).
package com.lanvilio.ylservice.model;

public class VideoSession {
    public enum VideoType {
        LOCAL, REMOTE, SHARE, INVALID
    }
}
