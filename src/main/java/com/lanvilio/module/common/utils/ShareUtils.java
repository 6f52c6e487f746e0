package com.lanvilio.module.common.utils;

import android.content.Context;
import android.content.Intent;

import com.lanvilio.module.common.OnShareEvent;

public class ShareUtils {
    private static OnShareEvent sOnShareEvent;

    public static void setOnShareEvent(OnShareEvent onShareEvent) {
        sOnShareEvent = onShareEvent;
    }

    /**
     * Hands the text to the app's share event when it set one, else to the system share sheet.
     */
    public static void share(Context context, String content) {
        if (sOnShareEvent != null) {
            sOnShareEvent.onShare(content);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
