/*
 * On each alarm broadcast, builds a notification on MyService's channel with a PendingIntent to
 * TabbedMain and posts it through NotificationManager.
 */
package com.quatano.recorderbodypulse;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * The daily reminder that SplashWelcome and ProfileFragment schedule. It posts the notification
 * SplashWelcome.addNotification describes, opening TabbedMain when tapped.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, MyService.CHANNEL_ID).setSmallIcon(R.drawable.icon).setContentTitle("Hey There").
                        setContentText("You Haven't recorded Blood Pressure Today!!");
        Intent notificationIntent = new Intent(context, TabbedMain.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every reminder
        // instead of creating a new one each time.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.
                FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each new reminder replace the one still shown, and it differs from
        // the foreground service's id 1.
        notificationManager.notify(0, builder.build());
    }
}
