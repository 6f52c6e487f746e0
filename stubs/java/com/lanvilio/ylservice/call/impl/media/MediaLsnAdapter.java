// Stand-in for the meeting engine's no-op media listener (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.media;

import java.util.List;

public class MediaLsnAdapter implements IMediaListener {
    @Override
    public void onIncentiveId(int incentiveId) {
    }

    @Override
    public void onAudioSpeakerId(int conferenceId, List<Integer> speakerIdList) {
    }
}
