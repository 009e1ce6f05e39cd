/*
 * Follows the launch path and the app's other entry points under Robolectric, checking their
 * effects through the "mypref" preferences file, shadow system managers and the intents each
 * component starts. Splash's routing depends on the firstrun flag that SplashWelcome's Next
 * writes, so a test needing a returning user sets that flag before building Splash. Receivers and
 * the service are driven directly, with onReceive or a service controller. The network is cleared
 * before each test.
 */
package com.quatano.recorderbodypulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** Splash, SplashWelcome, reminder, TabbedMain, AdReceiver, MyService, billing. */
@RunWith(RobolectricTestRunner.class)
public class LauncherFlowTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void offline() {
        app = RuntimeEnvironment.getApplication();
        // This is the preferences file the app's components read and write, so tests can seed and
        // check their flags here.
        prefs = app.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Builds a fresh Splash on each call. Nothing starts before its timer; after 2 s it has
     * finished, and the intent it started is returned.
     */
    private Intent splashAfterTimeout() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashSendsFirstRunToWelcomeThenReturningUserToTabs() {
        // With no firstrun flag, Splash goes to the welcome screen and writes check as false;
        // reading it with a default of true proves the write.
        assertEquals(SplashWelcome.class.getName(), splashAfterTimeout().getComponent().getClassName());
        assertFalse(prefs.getBoolean("check", true));

        // commit writes synchronously, so the next Splash sees a returning user.
        prefs.edit().putBoolean("firstrun", false).commit();
        assertEquals(TabbedMain.class.getName(), splashAfterTimeout().getComponent().getClassName());
    }

    @Test
    public void welcomeSchedulesReminderAndNextStoresDefaultProfile() {
        SplashWelcome welcome = Robolectric.buildActivity(SplashWelcome.class).setup().get();
        // Building the welcome screen alone schedules the reminder.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // It fires in hour 21, repeats daily and targets AlarmReceiver.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        welcome.findViewById(R.id.next).performClick();
        // Next stores the default profile and clears firstrun, so later launches skip the welcome
        // screen.
        assertFalse(prefs.getBoolean("firstrun", true));
        assertEquals(27, prefs.getInt("AGE", 0));
        assertEquals(60, prefs.getInt("WEIGHT", 0));
        assertEquals(62, prefs.getInt("HEIGHT", 0));
        assertEquals(1, prefs.getInt("WEIGHTUNIT", 0));
        assertEquals(1, prefs.getInt("HEIGHTUNIT", 0));
        assertEquals(TabbedMain.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(welcome).getNextStartedActivity());   // opened once
    }

    @Test
    public void reminderPostsNotificationOpeningTabs() {
        // The receiver is called directly, and its notification is read back under id 0.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Hey There", shadowOf(notification).getContentTitle());
        assertEquals("You Haven't recorded Blood Pressure Today!!", shadowOf(notification).getContentText());
        assertEquals(TabbedMain.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tabsOpenOnAddTabAndBottomBarSelectsTabs() {
        TabbedMain tabs = Robolectric.buildActivity(TabbedMain.class).setup().get();
        // Five pages, opening on index 2.
        assertEquals(5, tabs.adapter.getCount());
        assertEquals(2, tabs.viewPager.getCurrentItem());

        // The sim button moves to page 4 and colours its label homeSelect; idling lets the page
        // change run first.
        tabs.findViewById(R.id.sim).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(4, tabs.viewPager.getCurrentItem());
        assertEquals(app.getResources().getColor(R.color.homeSelect), ((TextView) tabs.findViewById(R.id.tvThumb)).getCurrentTextColor());

        // Starting the tabs also starts MyService with an inputExtra text.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());
        assertEquals("Running by operator", service.getStringExtra("inputExtra"));

        // Back opens a quit dialog whose neutral Rate Us button opens the app's own store listing
        // by package id.
        tabs.onBackPressed();
        AlertDialog quit = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Rate Us", quit.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        quit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://play.google.com/store/apps/details?id=com.quatano.recorderbodypulse",
                shadowOf(tabs).getNextStartedActivity().getData().toString());
    }

    @Test
    public void billingStandInBuysNothingSoAdsStayOn() {
        TabbedMain tabs = Robolectric.buildActivity(TabbedMain.class).setup().get();
        // The inventory query, run through to its listener, shows the error toast and never sets
        // isdisabled to false, so ads stay on.
        tabs.mHelper.queryInventoryAsync(tabs.mReceivedInventoryListener);
        assertEquals("Something is wrong!!", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getBoolean("isdisabled", true));
    }

    @Test
    public void adsComeBackAfterReward() {
        // Ads start off. The receiver must write isdisabled back to true, which reading it with a
        // default of false proves.
        prefs.edit().putBoolean("isdisabled", false).commit();
        new AdReceiver().onReceive(app, new Intent(app, AdReceiver.class));
        assertTrue(prefs.getBoolean("isdisabled", false));
    }

    @Test
    public void serviceGoesForegroundWithInputText() {
        // create and startCommand run the service's start path with this intent, and the
        // foreground notification carries the extra as its text.
        MyService service = Robolectric.buildService(MyService.class,
                new Intent(app, MyService.class).putExtra("inputExtra", "Running by operator")).create().startCommand(0, 1).get();
        assertEquals("Running by operator", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());
    }
}
