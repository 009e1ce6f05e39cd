/*
 * Started service that makes sure its notification channel exists, then runs in the foreground
 * with a notification that opens TabbedMain.
 */
package com.quatano.recorderbodypulse;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/** The foreground service TabbedMain starts; its notification shows the "inputExtra" text. */
public class MyService extends Service {
    public static final String CHANNEL_ID = "ForegroundServiceChannel";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Channels exist only from Android O. Creating a channel again with an existing id leaves
        // it unchanged, so every start can call this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, TabbedMain.class), 0);
        // Id 1 keeps this notification apart from the reminder that AlarmReceiver posts under id
        // 0.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(intent.getStringExtra("inputExtra"))
                .setSmallIcon(R.drawable.icon)
                .setContentIntent(pendingIntent)
                .build());
        // With START_NOT_STICKY, a service the system kills is not restarted until something
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
