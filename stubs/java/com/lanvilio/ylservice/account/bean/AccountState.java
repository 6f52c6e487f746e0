// Stand-in for the meeting engine's login states (the native engine is not rebuilt here).
package com.lanvilio.ylservice.account.bean;

public enum AccountState {
    UNKNOWN, REGING, SELECTING, REGED, REG_FAILED
}
