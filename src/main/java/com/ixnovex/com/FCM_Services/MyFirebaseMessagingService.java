/*
 * Shows an incoming Firebase push message as a system notification that opens Splash when tapped.
 * onMessageReceived prepares the helper fields, then passes the notification body to
 * sendMyNotification, which chooses a builder path by Android version. On O and later a channel
 * carries the sound and vibration and the post uses the fixed id 1. Older versions set these on
 * the builder and use a time-based id.
 */
package com.ixnovex.com.FCM_Services;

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
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.ixnovex.com.Activity.Splash;
import com.ixnovex.com.R;
import com.ixnovex.com.Util.Utils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    Utils utils;
    /**
     * Set in onMessageReceived before sendMyNotification runs; every path of that method calls
     * vibrate on it.
     */
    Vibrator vibe;

    /**
     * Only the notification payload's body is shown; its title and any data fields are not used,
     * so a message of data fields alone shows nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        utils=new Utils(getApplicationContext());
        vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (remoteMessage.getNotification() != null) {
            sendMyNotification(remoteMessage.getNotification().getBody());
        }


    }

    private void sendMyNotification(String messageBody) {

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // CLEAR_TOP makes a tap on the notification finish any activities above an existing Splash
        // in the task, so Splash ends up on top.
        Intent intent = new Intent(this, Splash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so a second tap on the same
        // notification does not open Splash again.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later need a notification channel
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "D-store My App", NotificationManager.IMPORTANCE_HIGH);
            // Built with the platform builder, not mBuilder; setChannelId ties it to the channel
            // created below, so that channel's sound and vibration apply to it.
            Notification mNotification = new Notification.Builder(getApplicationContext())
                    .setContentTitle("D-store My App")
                    .setContentText(messageBody)
                    .setSmallIcon(R.drawable.d_store_logo)
                    .setChannelId("my_channel_01")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            // Patterns alternate off and on in milliseconds: wait 1 s, buzz 1 s, wait 1 s, buzz 1
            // s, wait 1 s.
            long[] pattern = {1000, 1000, 1000, 1000, 1000};
            mBuilder.setVibrate(pattern);
            // From O on the channel carries the pattern and the sound.
            notificationChannel.setVibrationPattern(pattern);
            notificationChannel.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.mixkit_correct_answer_bell_946),
                    new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            // Vibrates the device at once for 3000 ms, apart from the channel's pattern.
            vibe.vibrate(3000);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Once a channel with this id exists, the system keeps its first sound, vibration and
            // importance, so changing them here only takes effect under a new channel id.
            notificationManager.createNotificationChannel(notificationChannel);
            // The fixed id 1 makes each new message replace the previous notification instead of
            // adding another.
            notificationManager.notify(1, mNotification);
        }
        else {
            // Both this branch and the one below set the same builder fields, including
            // BigTextStyle so long bodies can expand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                mBuilder.setSmallIcon(R.drawable.d_store_logo)
                        .setContentTitle("D-store My App")
                        .setContentText(messageBody)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setAutoCancel(true)
                        .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.mixkit_correct_answer_bell_946))
                        .setContentIntent(pendingIntent);
                long[] pattern = {1000, 1000, 1000, 1000, 1000};
                mBuilder.setVibrate(pattern);
                vibe.vibrate(3000);

            } else {
                mBuilder.setSmallIcon(R.drawable.d_store_logo)
                        .setContentTitle("D-store My App")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.mixkit_correct_answer_bell_946))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setContentIntent(pendingIntent);
                long[] pattern = {1000, 1000, 1000, 1000, 1000};
                mBuilder.setVibrate(pattern);
                vibe.vibrate(3000);
            }
            long[] pattern = {1000, 1000, 1000, 1000, 1000};
            mBuilder.setVibrate(pattern);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Casting the current millisecond time to int gives each message its own id, so
            // earlier notifications stay; the cast wraps, so the id can be negative.
            notificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
        }
    }


}
