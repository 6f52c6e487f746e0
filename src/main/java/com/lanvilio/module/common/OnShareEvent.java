package com.lanvilio.module.common;

/**
 * Lets the app share a meeting invitation its own way (instead of the system share sheet).
 */
public interface OnShareEvent {
    void onShare(String content);
}
