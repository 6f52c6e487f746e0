/*
 * Copies the active meeting's subtitle records once in onCreate and derives the speaker list from
 * them. It then shows speakers in one list and records in the other. Whenever a speaker is picked
 * or dropped, the speaker adapter runs filter. filter rebuilds mShown from mRecords and refreshes
 * the record list. Because mRecords is filled only in onCreate, the screen shows the records as
 * they were at that moment.
 */
package com.lanvilio.call.voiceai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvilio.call.voiceai.recordlist.VoiceTransRecordViewHolder;
import com.lanvilio.call.voiceai.speakerlist.MeetingSpeakerAdapter;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleEntity;
import com.lanvilio.ylservice.call.impl.meeting.entity.SubtitleSpeakerEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The meeting's transcription so far, line by line, filtered by the speakers picked above it.
 */
public class MeetingSummaryActivity extends AppCompatActivity {
    /**
     * All records in the order getSubtitleRecords gave them; mShown is the filtered subset that
     * the record list actually draws.
     */
    private final List<SubtitleEntity> mRecords = new ArrayList<>();
    private final List<SubtitleEntity> mShown = new ArrayList<>();
    private MeetingSpeakerAdapter mSpeakerAdapter;
    private RecyclerView.Adapter<VoiceTransRecordViewHolder> mRecordAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeetingSummaryActivity.class);
        // NEW_TASK lets start be called from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_meeting_summary_activity);
        mRecords.addAll(ServiceManager.getActiveCall().getMeeting().getSubtitleRecords());
        // A LinkedHashMap keeps one entry per subject id, in the order of each speaker's first
        // line, and takes the display name from that first record. Records by A, B, A give the
        // speakers A, B.
        Map<String, SubtitleSpeakerEntity> speakers = new LinkedHashMap<>();
        for (SubtitleEntity record : mRecords) {
            if (!speakers.containsKey(record.getSubjectId())) {
                speakers.put(record.getSubjectId(), new SubtitleSpeakerEntity(record.getSubjectId(), record.getDisplayName()));
            }
        }
        // The adapter runs this after every select or cancelSelect, so each change of selection
        // refilters the records.
        mSpeakerAdapter = new MeetingSpeakerAdapter(new ArrayList<>(speakers.values()), new Runnable() {
            @Override
            public void run() {
                filter();
            }
        });
        mRecordAdapter = new RecyclerView.Adapter<VoiceTransRecordViewHolder>() {
            @Override
            public VoiceTransRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VoiceTransRecordViewHolder(parent, R.layout.tk_item_voice_record);
            }

            @Override
            public void onBindViewHolder(VoiceTransRecordViewHolder holder, int position) {
                // position indexes mShown, not mRecords, matching getItemCount below.
                holder.updateView(mShown.get(position), position);
            }

            @Override
            public int getItemCount() {
                return mShown.size();
            }
        };
        RecyclerView speakerList = findViewById(R.id.rv_speakers);
        speakerList.setLayoutManager(new LinearLayoutManager(this));
        speakerList.setAdapter(mSpeakerAdapter);
        RecyclerView recordList = findViewById(R.id.rv_records);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        recordList.setAdapter(mRecordAdapter);
        // With nothing selected yet, isShown is true for everyone, so the first pass shows every
        // record.
        filter();
    }

    private void filter() {
        mShown.clear();
        for (SubtitleEntity record : mRecords) {
            if (mSpeakerAdapter.isShown(record.getSubjectId())) {
                mShown.add(record);
            }
        }
        // The whole list can change at once, so the full refresh is used rather than per-item
        // notifications.
        mRecordAdapter.notifyDataSetChanged();
    }
}
