package com.lanvilio.base.dialog;

/**
 * How an alert is laid out.
 */
public enum DialogType {
    TITLE_CONTENT_BOTTOM_BTN
}
