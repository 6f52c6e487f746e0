package com.lanvilio.call.ui;

/**
 * Opens the screen of a point-to-point call.
 */
public interface IPhoneUIProxy {
    void showPhoneCallWindow();
}
