package com.lanvilio.call.ui;

import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * Opens the screens of a meeting's way in: the app may put its own screens in place of
 * DefaultMeetingUI's.
 */
public interface IMeetingUIProxy {
    void showNetworkNoticeWindow();

    void showMeetingCallWindow();

    void showInputPasswordWindow();

    void showPreviewWindow();

    void showErrorDialog(BizCodeModel bizCodeModel);

    void showWaitingPremeetingWindow();

    void showWaitingHostWindow();
}
