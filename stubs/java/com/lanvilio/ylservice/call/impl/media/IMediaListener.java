// Stand-in for the meeting engine's media events (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call.impl.media;

import java.util.List;

public interface IMediaListener {
    /** The member whose voice now leads (voice activation). */
    void onIncentiveId(int incentiveId);

    void onAudioSpeakerId(int conferenceId, List<Integer> speakerIdList);
}
