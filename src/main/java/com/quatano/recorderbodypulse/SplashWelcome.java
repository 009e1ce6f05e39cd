/*
 * Welcome screen reached on first run. On creation it prepares an interstitial under the same
 * "isdisabled" rule as Splash and schedules a daily wake-up alarm that broadcasts to
 * AlarmReceiver. Pressing Next clears "firstrun", stores default profile values and opens
 * TabbedMain; if an ad has loaded, it is shown first and the move happens when the user closes it.
 * addNotification builds a notification whose tap opens TabbedMain.
 */
package com.quatano.recorderbodypulse;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class SplashWelcome extends AppCompatActivity {
    AdRequest adRequest;
    Button Next;
    SharedPreferences sharedPreferences;
    public static final String mypreference = "mypref";
    private InterstitialAd mInterstitialAd;
   
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashwelcome);
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter));
        sharedPreferences= getSharedPreferences(mypreference,MODE_PRIVATE);
        if (sharedPreferences.getBoolean("isdisabled", true)) {
            mInterstitialAd.loadAd(adRequest);
        }
        Next = findViewById(R.id.next);
        // The trigger is today at 21:00:00, with milliseconds left from the current time. If that
        // moment has passed, AlarmManager fires at once and then once a day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        AlarmManager manager= (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent=new Intent(this,AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every visit, so
        // setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent=PendingIntent.getBroadcast(this,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        // RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm is due.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Committed before the ad branch, so the flag is cleared even if the user leaves
                // while the ad is on screen.
                sharedPreferences.edit().putBoolean("firstrun", false).commit();
                if(mInterstitialAd.isLoaded()){
                    // The listener is attached just before show(), so the defaults are stored and
                    // navigation happens only after the ad is dismissed.
                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // These five defaults match the ones in the branch below; change both
                            // together. Each put is its own synchronous commit.
                            sharedPreferences.edit().putInt("AGE",27).commit();
                            sharedPreferences.edit().putInt("WEIGHTUNIT",1).commit();
                            sharedPreferences.edit().putInt("WEIGHT",60).commit();
                            sharedPreferences.edit().putInt("HEIGHTUNIT",1).commit();
                            sharedPreferences.edit().putInt("HEIGHT",62).commit();
                            startActivity(new Intent(SplashWelcome.this,TabbedMain.class));
                            finish();
                        }
                    });
                    mInterstitialAd.show();

                }else{
                    // Any exception is reported in a short toast prefixed with "splash", and the
                    // screen stays open so Next can be pressed again.
                    try{
                        sharedPreferences.edit().putInt("AGE",27).commit();
                        sharedPreferences.edit().putInt("WEIGHTUNIT",1).commit();
                        sharedPreferences.edit().putInt("WEIGHT",60).commit();
                        sharedPreferences.edit().putInt("HEIGHTUNIT",1).commit();
                        sharedPreferences.edit().putInt("HEIGHT",62).commit();
                        startActivity(new Intent(SplashWelcome.this, TabbedMain.class));
                        finish();
                    }catch (Exception e){
                        Toast.makeText(SplashWelcome.this, "splash "+e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    /**
     * Notification id 0 means each call replaces the earlier notification instead of stacking a
     * new one.
     */
    private void addNotification() {
        NotificationCompat.Builder builder=
                new NotificationCompat.Builder(this).setSmallIcon(R.drawable.icon).setContentTitle("Hey There").
        setContentText("You Haven't recorded Blood Pressure Today!!");
        //Intent to start when notification is tapped
        Intent notificationIntent=new Intent(this,TabbedMain.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a tap always opens
        // TabbedMain.
        PendingIntent contentIntent=PendingIntent.getActivity(this,0,notificationIntent,PendingIntent.
                FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0, builder.build());
    }

}
