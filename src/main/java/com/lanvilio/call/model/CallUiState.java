package com.lanvilio.call.model;

/**
 * Which call screens are in use: none, a meeting's, or a phone call's.
 */
public enum CallUiState {
    IDLE, MEETING, PHONE
}
