package com.lanvilio.call.model;

/**
 * The kinds of call screen, each with its own set of bars.
 */
public enum CallStyle {
    Meeting
}
