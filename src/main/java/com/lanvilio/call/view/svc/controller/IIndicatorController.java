package com.lanvilio.call.view.svc.controller;

/**
 * Follows the number of video pages and the current one.
 */
public interface IIndicatorController {
    void refresh();
}
