/*
 * Asks the active call's media for its statistics once in onCreate. On success it writes one line
 * per video channel into a single text view: the sent channel, then each received channel, then
 * the received share channel if there is one.
 */
package com.lanvilio.call.calldata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.yltalk.R;
import com.lanvilio.ylservice.ServiceManager;
import com.lanvilio.ylservice.model.BizCodeModel;
import com.lanvilio.ylservice.model.CallStatistic;

/**
 * The call's figures: the video sent and each video received, with their sizes and frame rates.
 */
public class CallDataActivity extends AppCompatActivity {

    /**
     * Started for a result with the caller's request code; nothing in this class sets a result.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CallDataActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_call_data_activity);
        final TextView text = findViewById(R.id.tv_statistics);
        ServiceManager.getActiveCall().getMedia().getCallStatistic(new CallBack<CallStatistic, BizCodeModel>() {
            @Override
            public void onSuccess(CallStatistic statistic) {
                StringBuilder builder = new StringBuilder();
                // The sent channel always comes first, followed by the received channels in the
                // order the list gives them.
                builder.append(line(R.string.tk_statistic_send, statistic.getSendVideoChannel()));
                for (CallStatistic.VideoChannel channel : statistic.getRecvVideoChannels()) {
                    builder.append(line(R.string.tk_statistic_receive, channel));
                }
                // The share channel may be null, and then it gets no line.
                if (statistic.getRecvShareChannel() != null) {
                    builder.append(line(R.string.tk_statistic_share, statistic.getRecvShareChannel()));
                }
                text.setText(builder.toString());
            }
        });
    }

    /**
     * Builds a line as: the label, two spaces, width*height, two spaces, the fps string and a
     * newline. For example, a 1280 by 720 channel at 30 fps gives the label, 1280*720 and the fps
     * string formatted with 30.
     */
    private String line(int label, CallStatistic.VideoChannel channel) {
        return getString(label) + "  " + channel.getWidth() + "*" + channel.getHeight() + "  "
                + getString(R.string.tk_statistic_fps, channel.getFrameRate()) + "\n";
    }
}
