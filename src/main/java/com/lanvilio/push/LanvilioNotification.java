/*
 * Posts and cancels the incoming-call alert and builds the ongoing in-call notification, all
 * through one lazily created instance that holds the system NotificationManager. On Android O and
 * above the constructor first registers two channels: a high-importance ringing channel for calls
 * and a minimum-importance channel for foreground-service use. Incoming alerts always use the
 * fixed id TALK_NOTIFICATION_ID, so a new alert replaces the one shown and removeTalkNotification
 * cancels whichever is showing. The in-call notification is returned, not posted, and its tap
 * target follows the call state reported by CallUiController.
 */
package com.lanvilio.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.MeetingCallActivity;
import com.lanvilio.call.PhoneCallActivity;
import com.lanvilio.call.step.CallUiController;
import com.lanvilio.yltalk.R;

public class LanvilioNotification {

    /**
     * Shared id for every incoming-call alert; notifying again with the same id replaces the shown
     * alert instead of stacking a second one.
     */
    public static int TALK_NOTIFICATION_ID = 10;
    NotificationManager notificationManager;

    public static String TALK_CHANNEL_ID = "CHANNEL_ID_TALK";
    public static String FORE_CHANNEL_ID = "CHANNEL_ID_FORE";

    private static LanvilioNotification mInstance;

    private LanvilioNotification() {
        notificationManager = (NotificationManager) AppWrapper.getApp().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O, so older versions skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel("TALK_CHANNEL_ID");
            notificationManager.deleteNotificationChannel("FORE_CHANNEL_ID");
            addIncomingNotifyChannel();
            addForegroundNotifyChannel();
        }

    }

    /**
     * Synchronized so concurrent first calls create a single instance, whose constructor registers
     * the channels once.
     */
    public synchronized static LanvilioNotification getInstance() {
        if (mInstance == null) {
            mInstance = new LanvilioNotification();
        }
        return mInstance;
    }

    public void showIncomingNotification(String displayName, String number, Intent resultIntent) {
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call whose intent matches an
        // existing PendingIntent updates that one's extras instead of creating a new one, so a tap
        // carries the newest call data.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppWrapper.getApp(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppWrapper.getApp(), TALK_CHANNEL_ID)
                .setSmallIcon(com.lanvilio.yltalk.R.drawable.welcome_logo)
                .setContentTitle(AppWrapper.getString(R.string.tk_notification_title_income, displayName))
                .setContentText(AppWrapper.getString(R.string.tk_notification_content, number))
                .setSound(Uri.parse("android.resource://" + AppWrapper.getApp().getPackageName() + "/" + R.raw.tk_income))
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .setVibrate(new long[]{0, 2000, 500, 2000, 500, 2000, 500, 2000, 500, 2000, 500, 2000})
                .setNumber(1)
                .setContentIntent(pendingIntent)
                .setOngoing(false);

        // Public visibility lets the caller name and number show on the lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        notificationManager.notify(TALK_NOTIFICATION_ID, builder.build());
    }

    public void removeTalkNotification() {
        // Cancels only the alert posted under TALK_NOTIFICATION_ID and has no effect when none is
        // showing.
        notificationManager.cancel(TALK_NOTIFICATION_ID);
    }

    public Notification createNotification(String content) {
        // Defaults to the incoming-call channel; pass FORE_CHANNEL_ID to get the
        // minimum-importance foreground channel instead.
        return createNotification(content, TALK_CHANNEL_ID);
    }

    /**
     * Builds the ongoing call notification; tapping it opens the current call screen.
     *
     * @param content content of notification
     * @return the notification, empty when there is no call or below Android O
     */
    public Notification createNotification(String content, String chanelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new Notification();
        }

        PendingIntent pendingIntent = null;
        // The call state picks which call screen a tap opens; a state other than PHONE, MEETING or
        // IDLE leaves pendingIntent null, so the notification has no tap action.
        switch (CallUiController.getInstance().getCallUiState()) {
            case PHONE:
                Intent phoneIntent = new Intent(AppWrapper.getApp(), PhoneCallActivity.class);
                pendingIntent = PendingIntent.getActivity(AppWrapper.getApp(), 0, phoneIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case MEETING:
                Intent meetingIntent = new Intent(AppWrapper.getApp(), MeetingCallActivity.class);
                pendingIntent = PendingIntent.getActivity(AppWrapper.getApp(), 0, meetingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                break;
            case IDLE:
                return new Notification();
            default:
                break;
        }

        // Ongoing keeps the notification from being swiped away while the call lasts.
        return new NotificationCompat.Builder(AppWrapper.getApp(), chanelId)
                .setContentText(content)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setSmallIcon(R.drawable.welcome_logo).build();
    }


    /**
     * add context info channel for foreground service
     */
    private void addForegroundNotifyChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Minimum importance makes this channel silent with no visual interruption; lights,
            // vibration and the badge are all turned off below.
            NotificationChannel notificationChannel = new NotificationChannel(
                    FORE_CHANNEL_ID, AppWrapper.getString(R.string.tk_foreground_channel_name),
                    NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription(AppWrapper.getString(R.string.tk_foreground_channel_name));
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(ContextCompat.getColor(AppWrapper.getApp(), R.color.colorPrimary));
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationChannel.setBypassDnd(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_MIN);
            // Android keeps the settings of an existing channel, so creating it again with the
            // same id does not change its importance, sound or vibration.
            AppWrapper.getApp().getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }

    /**
     * add income notification channel
     */
    private void addIncomingNotifyChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    TALK_CHANNEL_ID, AppWrapper.getString(R.string.tk_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(AppWrapper.getString(R.string.tk_notification_channel_name));
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(ContextCompat.getColor(AppWrapper.getApp(), R.color.colorPrimary));
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationChannel.setBypassDnd(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);

            AudioAttributes.Builder build = new AudioAttributes.Builder();
            // The legacy ring stream plays the channel sound at ringer volume rather than
            // notification volume.
            build.setLegacyStreamType(AudioManager.STREAM_RING);
            notificationChannel.setSound(Uri.parse("android.resource://" + AppWrapper.getApp().getPackageName() + "/" + R.raw.tk_income), build.build());
            AppWrapper.getApp().getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
        }
    }
}
