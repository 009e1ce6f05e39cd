/*
 * Runs three pages of the real TabbedMain through its bottom bar: the article list with its
 * details screen, the manual add page, and the simulated scan page with its temperature sensor
 * listener. startTabs seeds a profile of 132 pounds and 62 inches before the activity starts, and
 * the save tests expect those numbers on each stored reading. tab clicks a bottom item, idles the
 * looper, checks the pager position and returns that page's view; records reads the saved readings
 * back from the DatabaseHandler table. A held scan is modelled by touch events from touch and an
 * idle that advances the looper six seconds while the finger is down.
 */
package com.quatano.recorderbodypulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The articles tab, add tab and simulated scan tab, each through the real TabbedMain. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private TabbedMain tabs;

    @Before
    public void startTabs() {
        // WEIGHTUNIT 0 is pounds and HEIGHTUNIT 1 inches; records show them as "lbs" and "inches",
        // and the ints come back as floats, so 62 reads 62.0.
        RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putInt("WEIGHT", 132)
                .putInt("WEIGHTUNIT", 0).putInt("HEIGHT", 62).putInt("HEIGHTUNIT", 1).commit();
        tabs = Robolectric.buildActivity(TabbedMain.class).setup().get();
    }

    /** Selects a tab from the bottom bar. */
    private View tab(int bottomItem, int position) {
        tabs.findViewById(bottomItem).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(position, tabs.viewPager.getCurrentItem());
        return tabs.adapter.getItem(position).getView();
    }

    private List<BloodPressure> records() {
        // A new handler on each call, so every read sees all rows saved so far.
        return new DatabaseHandler(tabs).GetAllBpLogs();
    }

    @Test
    public void articleTapOpensDetailsWithItsText() {
        ListView list = tab(R.id.addrecord, 0).findViewById(R.id.list);
        // Ten articles; row 3's title is checked because the loop below opens that row.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Body temperature according to age", list.getAdapter().getItem(3));

        for (int row : new int[]{3, 0}) {   // plain text (key4) and HTML (key1) articles
            // Rows 3 and 0 open with the extras "key4" and "key1": the key is the row number plus
            // one.
            shadowOf(list).performItemClick(row);
            Intent intent = shadowOf(tabs).getNextStartedActivity();
            assertEquals("key" + (row + 1), intent.getStringExtra("key"));
            // The details screen is started from the captured intent, the same intent the list
            // fired.
            ArticalDetails details = Robolectric.buildActivity(ArticalDetails.class, intent).setup().get();
            String text = ((TextView) details.findViewById(R.id.tvData)).getText().toString();
            // The article text begins with the title shown in the list row; the text itself is the
            // failure message.
            assertTrue(text, text.startsWith((String) list.getAdapter().getItem(row)));
        }
    }

    @Test
    public void addTabRefusesEmptyFieldThenSavesWithProfileAndRefreshes() {
        // A one-element array, so the anonymous listener can count its calls.
        final int[] updates = {0};
        tabs.registerDataUpdateListener(new TabbedMain.DataUpdateListener() {
            public void onDataUpdate() { updates[0]++; }
        });
        View add = tab(R.id.layHome, 2);
        ((EditText) add.findViewById(R.id.systolicInput)).setText("128");
        ((EditText) add.findViewById(R.id.diastolicInput)).setText("84");
        add.findViewById(R.id.saveEntry).performClick();
        assertEquals("Please Add some data!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(records().isEmpty());
        // A refused save must not notify listeners either.
        assertEquals(0, updates[0]);

        ((EditText) add.findViewById(R.id.pulseInput)).setText("71");
        add.findViewById(R.id.saveEntry).performClick();
        BloodPressure bp = records().get(0);
        assertEquals("128/84/71", bp.GetSystolic() + "/" + bp.Getdiastolic() + "/" + bp.GetHeartrate());
        // The profile numbers seeded in startTabs are copied onto the record.
        assertEquals("62.0 inches 132.0 lbs", bp.GetHeight() + " " + bp.GetHeightUnit() + " " + bp.GetWeight() + " " + bp.GetWeightUnit());
        assertTrue(bp.GetDateTime(), bp.GetDateTime().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d (AM|PM)"));
        // Exactly one notification for the one saved reading.
        assertEquals(1, updates[0]);
    }

    private void touch(View v, int action) {
        // Down time and event time are the same instant, at point (10, 10), with no modifier keys.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void holdingScannerGivesReadingThatSaveStoresEarlyReleaseInterrupts() {
        View sim = tab(R.id.sim, 4);
        sim.findViewById(R.id.ivSound).performClick();   // sound off: no MediaPlayer under Robolectric
        // true is the default here, so the check fails unless the tap stored false.
        assertFalse(tabs.getSharedPreferences("BepPrefs", Context.MODE_PRIVATE).getBoolean("sound", true));
        View scanner = sim.findViewById(R.id.scannerLayout);
        TextView info = sim.findViewById(R.id.infotv), sys = sim.findViewById(R.id.tvSys);

        // released before the scan animation's first frame (Robolectric plays a started animation out in one idle)
        touch(scanner, MotionEvent.ACTION_DOWN);
        // Pressing shows the calculating text at once.
        assertEquals(tabs.getString(R.string.calculating), info.getText().toString());
        touch(scanner, MotionEvent.ACTION_UP);
        assertEquals(tabs.getString(R.string.interupted), info.getText().toString());
        // An interrupted scan leaves the reading at 000 and keeps the save button hidden.
        assertEquals("000", sys.getText().toString());
        assertEquals(View.INVISIBLE, sim.findViewById(R.id.btnSave).getVisibility());

        touch(scanner, MotionEvent.ACTION_DOWN);
        // Six seconds of looper time pass while the finger is down, enough for the scan to finish.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        touch(scanner, MotionEvent.ACTION_UP);
        assertEquals("Scan Successful ...!", info.getText().toString());
        // The result comes with a dialog whose message starts with the accuracy note.
        TextView note = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(note.getText().toString().startsWith("This application may be the numbers are not correct"));
        // The random reading is kept so it can be compared with the saved record.
        String reading = sys.getText().toString();
        assertEquals(View.VISIBLE, sim.findViewById(R.id.btnSave).getVisibility());

        sim.findViewById(R.id.btnSave).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.textSave).performClick();
        ShadowLooper.idleMainLooper();
        BloodPressure bp = records().get(0);
        assertEquals(reading, bp.GetSystolic());
        assertEquals("62.0 inches 132.0 lbs", bp.GetHeight() + " " + bp.GetHeightUnit() + " " + bp.GetWeight() + " " + bp.GetWeightUnit());
        // Saving moves the pager to page 1.
        assertEquals(1, tabs.viewPager.getCurrentItem());
    }

    private SimulatedFragment scanTab() {
        tab(R.id.sim, 4);
        // Returns the fragment itself so the test can read its listener field.
        return (SimulatedFragment) tabs.adapter.getItem(4);
    }

    @Test
    public void scanTabReleasesItsTemperatureListenerWhenLeftOrReplaced() {
        // Both the feature flag and a sensor are declared, so the page has a temperature sensor to
        // register with.
        shadowOf(tabs.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_AMBIENT_TEMPERATURE, true);
        SensorManager sensors = (SensorManager) tabs.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE));
        SimulatedFragment sim = scanTab();
        sim.getView().findViewById(R.id.ivSound).performClick();
        View scanner = sim.getView().findViewById(R.id.scannerLayout);
        touch(scanner, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        touch(scanner, MotionEvent.ACTION_UP);
        // The listener of the finished scan; the steps below track whether it stays registered.
        SensorEventListener first = sim.listener;

        tab(R.id.layHome, 2);
        scanTab();
        assertTrue(shadowOf(sensors).hasListener(first));   // registered on resume
        tab(R.id.layHome, 2);
        assertFalse(shadowOf(sensors).hasListener(first));  // and released on pause

        scanner = scanTab().getView().findViewById(R.id.scannerLayout);
        touch(scanner, MotionEvent.ACTION_DOWN);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        touch(scanner, MotionEvent.ACTION_UP);
        assertFalse(shadowOf(sensors).hasListener(first));  // a new scan's listener replaces it
    }
}
