/*
 * A started service that puts the app in the foreground with an in-meeting notification from
 * LanvilioNotification as soon as it is created, and leaves the foreground when destroyed. start
 * uses startForegroundService on Android O and later, where the service must call startForeground
 * soon after it starts; onCreate does that. sHasStarted is a static flag that is true from
 * onCreate until onDestroy.
 */
package com.lanvilio.call;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.push.LanvilioNotification;
import com.lanvilio.yltalk.R;

/**
 * Keeps the app in the foreground while the user is in a meeting, with the ongoing-call
 * notification; screen sharing needs it running.
 */
public class ForegroundService extends Service {
    private static final int NOTIFICATION_ID = 11;
    public static boolean sHasStarted;

    public static void start(Context context) {
        Intent intent = new Intent(context, ForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, ForegroundService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Done in onCreate rather than onStartCommand, so a repeated start while the service runs
        // does not post the notification again.
        startForeground(NOTIFICATION_ID, LanvilioNotification.getInstance().createNotification(
                AppWrapper.getString(R.string.tk_notification_in_meeting), LanvilioNotification.FORE_CHANNEL_ID));
        sHasStarted = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the system kills the process, the service is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so the flag reads false as soon as teardown begins.
        sHasStarted = false;
        // true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
