// Stand-in for the meeting engine's settings service (the native engine is not rebuilt here): the
// user's meeting settings, kept in memory.
package com.lanvilio.ylservice.settings;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ylservice.Engine;
import com.lanvilio.ylservice.call.impl.meeting.entity.VideoCodecConfigEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.VideoCodecSpecEntity;
import com.lanvilio.ylservice.model.BizCodeModel;

public class SettingsService {
    private String mWorkDir;
    private boolean mShowPreventDefraud = true;
    private boolean mShowPreventDefraudAgain = true;
    private boolean mShowSharePreventDefraud = true;
    private boolean mWarningPreventFraud = true;
    private String mInputPartyDomainOrNumber;
    private boolean mDefaultOpenCamera = true;
    private boolean mDefaultOpenMic = true;
    private boolean mSkipMeetnowInvite;
    private boolean mSkipPreviewEnable;
    private boolean mResolutionFpsOpen;
    private boolean mDisplayPipSmallWindow = true;

    public void setWorkDir(String workDir) {
        mWorkDir = workDir;
    }

    public String getWorkDir() {
        return mWorkDir;
    }

    public void setShowPreventDefraud(boolean show) {
        mShowPreventDefraud = show;
    }

    public void setShowPreventDefraudAgain(boolean show) {
        mShowPreventDefraudAgain = show;
    }

    public void setShowSharePreventDefraud(boolean show) {
        mShowSharePreventDefraud = show;
    }

    public void setWarningPreventFraud(boolean warning) {
        mWarningPreventFraud = warning;
    }

    public void setInputPartyDomainOrNumber(String domainOrNumber) {
        mInputPartyDomainOrNumber = domainOrNumber;
    }

    public boolean isDefaultOpenCamera() {
        return mDefaultOpenCamera;
    }

    public boolean isDefaultOpenMic() {
        return mDefaultOpenMic;
    }

    public boolean getSkipMeetnowInvite() {
        return mSkipMeetnowInvite;
    }

    public boolean getSkipPreviewEnable() {
        return mSkipPreviewEnable;
    }

    public void setSkipPreviewEnable(boolean skip) {
        mSkipPreviewEnable = skip;
    }

    public boolean isResolutionFpsOpen() {
        return mResolutionFpsOpen;
    }

    public boolean isDisplayPipSmallWindow() {
        return mDisplayPipSmallWindow;
    }

    /** The largest video this device decodes. */
    public void getVideoCodecConfig(CallBack<VideoCodecConfigEntity, BizCodeModel> callBack) {
        Engine.reply(callBack, BizCodeModel.SUCCESS, new VideoCodecConfigEntity(new VideoCodecSpecEntity(1280, 720)));
    }
}
