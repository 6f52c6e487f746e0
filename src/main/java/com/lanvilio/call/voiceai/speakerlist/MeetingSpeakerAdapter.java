/*
 * Keeps a fixed copy of the speakers plus the set of picked subject ids. select and cancelSelect
 * edit the set and then run the callback given at construction. isShown checks one subject id
 * against the set. Row holders are built with a reference to this adapter.
 */
package com.lanvilio.call.voiceai.speakerlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The speakers of a transcription, to pick whose lines are shown; nobody picked shows everyone.
 */
public class MeetingSpeakerAdapter extends RecyclerView.Adapter<MeetingSpeakerViewHolder> {
    private final List<SubtitleSpeakerEntity> mSpeakers = new ArrayList<>();
    /**
     * Holds subject ids, not entities, so selection matches records by id. Adding an id twice or
     * removing one that is absent leaves the set as it was, but the callback still runs.
     */
    private final Set<String> mSelected = new LinkedHashSet<>();
    private final Runnable mOnSelectionChanged;

    public MeetingSpeakerAdapter(List<SubtitleSpeakerEntity> speakers, Runnable onSelectionChanged) {
        mSpeakers.addAll(speakers);
        mOnSelectionChanged = onSelectionChanged;
    }

    public boolean isSelected(SubtitleSpeakerEntity speaker) {
        return mSelected.contains(speaker.getSubjectId());
    }

    public void select(SubtitleSpeakerEntity speaker) {
        mSelected.add(speaker.getSubjectId());
        mOnSelectionChanged.run();
    }

    public void cancelSelect(SubtitleSpeakerEntity speaker) {
        mSelected.remove(speaker.getSubjectId());
        mOnSelectionChanged.run();
    }

    /** Whether a line of this speaker is to be shown. */
    public boolean isShown(String subjectId) {
        // With {A} selected, A's lines are shown and B's are not; with an empty set, both are
        // shown.
        return mSelected.isEmpty() || mSelected.contains(subjectId);
    }

    @Override
    public MeetingSpeakerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MeetingSpeakerViewHolder(this, parent, R.layout.tk_item_meeting_speaker);
    }

    @Override
    public void onBindViewHolder(MeetingSpeakerViewHolder holder, int position) {
        holder.updateView(mSpeakers.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mSpeakers.size();
    }
}
