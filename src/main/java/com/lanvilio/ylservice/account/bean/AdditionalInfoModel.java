/*
 * Carries three boolean flags (party manager, upgraded and voice AI enabled), each false until it
 * is set, and implements Serializable so it can pass through Java serialization.
 */
package com.lanvilio.ylservice.account.bean;

import java.io.Serializable;

public class AdditionalInfoModel implements Serializable {
    /**
     * The fields carry an m prefix that the accessors drop, so isPartyManager reads
     * mIsPartyManager.
     */
    private boolean mIsPartyManager;
    private boolean mUpgraded;
    private boolean mEnableVoiceAi;

    public boolean isEnableVoiceAi() {
        return mEnableVoiceAi;
    }

    public void setEnableVoiceAi(boolean enableVoiceAi) {
        this.mEnableVoiceAi = enableVoiceAi;
    }

    public boolean isPartyManager() {
        return mIsPartyManager;
    }

    public void setPartyManager(boolean partyManager) {
        mIsPartyManager = partyManager;
    }

    public boolean isUpgraded() {
        return mUpgraded;
    }

    public void setUpgraded(boolean upgraded) {
        mUpgraded = upgraded;
    }

    @Override
    public String toString() {
        return "AdditionalInfoModel{" +
                "mIsPartyManager=" + mIsPartyManager +
                ", mUpgraded=" + mUpgraded +
                ", mEnableVoiceAi=" + mEnableVoiceAi +
                '}';
    }
}
