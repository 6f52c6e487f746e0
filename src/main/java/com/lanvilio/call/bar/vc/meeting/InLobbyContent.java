/*
 * A NoticeBar whose notice shows only while the meeting reports the user in its lobby. It
 * overrides the default layer, so the notice goes on the layer above the video rather than the
 * content view.
 */
package com.lanvilio.call.bar.vc.meeting;

import android.view.ViewGroup;

import com.lanvilio.call.state.UIProvider;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.call.impl.meeting.MeetingHandler;

/**
 * Over the video while the user waits in the meeting's lobby.
 */
public class InLobbyContent extends NoticeBar {
    @Override
    protected int text() {
        return R.string.tk_in_lobby;
    }

    @Override
    protected boolean shown(MeetingHandler meeting) {
        // NoticeBar checks this again on each connect, information, role or lobby change.
        return meeting.selfInLobby();
    }

    @Override
    protected ViewGroup layer(UIProvider uiProvider) {
        return uiProvider.getTopOfVideoLayer();
    }
}
