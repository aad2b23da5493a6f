package com.velnevio.mydefaultpname;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.br;

import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.primraer2016.R;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.Random;

public class GcmIntentService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        if (from != null && from.startsWith("/topics/")) {
            // ignore messages that aren't targeted to a specific user
        }
        else if (!data.isEmpty()) {
            String title = data.getString("title");
            String message = data.getString("message");
			Context context = getApplicationContext();
	        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

	        Intent launchIntent = new Intent(context, ContainerLoadActivity.class);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification; 

            if (DeviceUtils.isLollipopOrLater()) {
                notification = new Notification.Builder(context)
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
            else if (DeviceUtils.isJellyBeanOrLater()) {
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
                br basicBuilder = new br(context)
                        .a(context.getString(R.string.app_name_short))
                        .b(title)
                        .a(R.drawable.icon)
                        .b()
                        .a(launchPendingIntent)
                        .a();
                basicBuilder.F.defaults = Notification.DEFAULT_LIGHTS;
                basicBuilder.F.flags |= Notification.FLAG_SHOW_LIGHTS;
                notification = basicBuilder.c();
            }

	        Random rand = new Random();
	        mNM.notify(rand.nextInt(5000), notification); 
        }
    }
}
