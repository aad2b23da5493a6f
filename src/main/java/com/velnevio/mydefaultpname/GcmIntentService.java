/*
 * Turns incoming GCM data messages into system notifications. Topic messages and empty bundles are
 * dropped. Otherwise the bundle's title and message strings are shown under the app's short name,
 * and tapping the notification opens ContainerLoadActivity. The notification builder is chosen by
 * API level, a channel is created on Android 8 and later, and each notification is posted under a
 * random ID.
 */
package com.velnevio.mydefaultpname;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.primraer2016.R;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.Random;

public class GcmIntentService extends GcmListenerService {

    static final String CHANNEL_ID = "event_messages";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The empty branch drops topic broadcasts; a null sender falls through to the data check.
        if (from != null && from.startsWith("/topics/")) {
            // ignore messages that aren't targeted to a specific user
        }
        else if (!data.isEmpty()) {
            String title = data.getString("title");
            String message = data.getString("message");
			Context context = getApplicationContext();
	        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	        // from Android 8 a notification is shown only on its channel
	        boolean channels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	        // Creating a channel that already exists with this ID leaves it unchanged, so
	        // repeating this on every message is harmless.
	        if (channels) notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name_short), NotificationManager.IMPORTANCE_DEFAULT));

	        Intent launchIntent = new Intent(context, ContainerLoadActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a running ContainerLoadActivity and clears the
            // activities above it, instead of stacking a new copy.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
            // PendingIntent. FLAG_IMMUTABLE keeps the intent from being altered by whoever fires
            // it.
            PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            Notification notification; 

            if (DeviceUtils.isLollipopOrLater()) {
                // Only this branch shows message, as sub text, and only it can use the channel
                // constructor, which Android 8 and later need for the notification to appear.
                notification = (channels ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context))
                        .setContentTitle(context.getString(R.string.app_name_short))
                        .setContentText(title)
                        .setSmallIcon(R.drawable.icon)
                        .setContentIntent(launchPendingIntent)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setSubText(message)
                        .setOnlyAlertOnce(true)
                        .build();
            }
            else if (DeviceUtils.isJellyBeanOrHigher()) {
                // Same as above without the sub text or channel; getNotification is the older name
                // for build.
                notification = new Notification.Builder(context)
                        .setContentTitle(context.getString(R.string.app_name_short))
                        .setContentText(title)
                        .setSmallIcon(R.drawable.icon)
                        .setContentIntent(launchPendingIntent)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setOnlyAlertOnce(true)
                        .getNotification();
            }
            else if(DeviceUtils.isIceCreamSandwichOrLater()) {
                // Like the previous branch but without setOnlyAlertOnce.
                notification = new Notification.Builder(context)
                        .setContentTitle(context.getString(R.string.app_name_short))
                        .setContentText(title)
                        .setSmallIcon(R.drawable.icon)
                        .setContentIntent(launchPendingIntent)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .getNotification();
            }
            else {
                NotificationCompat.Builder basicBuilder = new NotificationCompat.Builder(context)
                        .setContentTitle(context.getString(R.string.app_name_short))
                        .setContentText(title)
                        .setSmallIcon(R.drawable.icon)
                        .setAutoCancel(true)
                        .setContentIntent(launchPendingIntent)
                        .setOnlyAlertOnce(true);
                // Lights are set directly on the builder's notification fields before build.
                basicBuilder.mNotification.defaults = Notification.DEFAULT_LIGHTS;
                basicBuilder.mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
                notification = basicBuilder.build();
            }

	        Random rand = new Random();
	        // A random ID below 5000 keeps most notifications from replacing each other. Two
	        // messages that draw the same ID leave only the later one showing.
	        notificationManager.notify(rand.nextInt(5000), notification); 
        }
    }
}
