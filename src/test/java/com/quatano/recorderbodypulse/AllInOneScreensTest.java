/*
 * Robolectric tests that drive the profile screen, the two combined screens and the simulated
 * scanner with real clicks, touch gestures and looper time. They then check views, started
 * intents, the "mypref" and "BepPrefs" preference files and the rows DatabaseHandler returns.
 * Robolectric gives each test a fresh application, so every test starts with an empty table and
 * empty preferences and inserts what it needs before building a screen. The helpers build
 * MotionEvents, pop started intents, read drawables and save scans; idling the main looper
 * advances time so scans and picker flings complete.
 */
package com.quatano.recorderbodypulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LabelFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Profile, mainlayout, mainlayoutnew and Simulated. */
@RunWith(RobolectricTestRunner.class)
public class AllInOneScreensTest {

    /**
     * Opens the same preference files the screens write, so a test can read back what a click
     * stored.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A new handler on the application context reads the table fresh; rows come back in insertion
     * order, so the last element is the newest save.
     */
    private static List<BloodPressure> records() {
        return new DatabaseHandler(RuntimeEnvironment.getApplication()).GetAllBpLogs();
    }

    /**
     * Sends one event at the view's horizontal centre and at height y, using time as both the down
     * time and the event time.
     */
    private static void event(View v, int action, long time, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, v.getWidth() / 2f, y, 0));
    }

    private static void touch(View v, int action) {
        // Places the touch 10 pixels below the view's top edge.
        event(v, action, SystemClock.uptimeMillis(), 10);
    }

    /** Slowly drags a picker's wheel half its height up (-1) or down (1), as a finger would. */
    private static void drag(View picker, int direction) {
        // Pending main-thread work runs first, so the gesture starts from a settled picker.
        ShadowLooper.idleMainLooper();
        long t = SystemClock.uptimeMillis();
        // For a 300-pixel picker, y is 150 and the finger ends at 0 when dragging up or at 300
        // when dragging down.
        float y = picker.getHeight() / 2f, dy = direction * y;
        event(picker, MotionEvent.ACTION_DOWN, t, y);
        event(picker, MotionEvent.ACTION_MOVE, t + 100, y + direction * 20); // past the touch slop
        event(picker, MotionEvent.ACTION_MOVE, t + 600, y + dy);
        event(picker, MotionEvent.ACTION_UP, t + 1100, y + dy);
        // A second of looper time lets the picker's fling and snap finish, so getValue reads the
        // final value.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Holds the scanner past the whole scan (six passes) and lifts; sound is off. */
    private static void fullScan(View scanner) {
        touch(scanner, MotionEvent.ACTION_DOWN);
        // Six seconds of looper time run all the scanner's timed steps while the finger stays
        // down.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        touch(scanner, MotionEvent.ACTION_UP);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int drawableOf(View v) {
        // ImageViews are checked by their image and other views by their background; the result is
        // the resource id the drawable was created from.
        return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground())
                .getCreatedFromResId();
    }

    private static String started(Activity a) {
        // getNextStartedActivity pops intents in the order they were started, so each call checks
        // the next one. Explicit intents give the class name; implicit ones, such as the share
        // chooser, give the action.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /** Clicks Save on the scan screen and Yes in its dialog; returns the stored systolic. */
    private static String saveScan(Activity a) {
        // Yes in the confirmation dialog does the insert; idling lets posted work finish before
        // the table is read.
        a.findViewById(R.id.btnSave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        List<BloodPressure> all = records();
        return all.get(all.size() - 1).GetSystolic();
    }

    private static void assertDayLabels(Activity a) {
        // x is minutes since midnight, as the labels show: 360 is 6 a.m and 720 is noon, and both
        // day graphs must label them this way.
        LabelFormatter f = ((GraphView) a.findViewById(R.id.graph)).getGridLabelRenderer().getLabelFormatter();
        assertEquals("12 a.m", f.formatLabel(0, true));
        assertEquals("6 a.m", f.formatLabel(360, true));
        assertEquals("12 p.m", f.formatLabel(720, true));
        assertEquals("6 p.m", f.formatLabel(1080, true));
    }

    @Test
    public void profileStoresPickerAndUnitsAndSwitchesTabs() {
        // With an empty preference file the age picker starts at 50.
        Profile p = Robolectric.buildActivity(Profile.class).setup().get();
        NumberPicker age = p.findViewById(R.id.npAge);
        assertEquals(50, age.getValue());
        drag(age, -1);
        assertNotEquals(50, age.getValue());
        // The dragged value is stored at once, with no Save step.
        assertEquals(age.getValue(), prefs("mypref").getInt("AGE", -1));

        p.findViewById(R.id.height).performClick();
        assertEquals(View.VISIBLE, p.findViewById(R.id.containerHeight).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.containerAge).getVisibility());
        p.findViewById(R.id.radioCentimeters).performClick();
        p.findViewById(R.id.weight).performClick();
        p.findViewById(R.id.radioPound).performClick();
        // Choosing centimetres and pounds stores unit 0 for each, the value AddDataFragment reads
        // as cm and lbs.
        assertEquals(0, prefs("mypref").getInt("HEIGHTUNIT", -1));
        assertEquals(0, prefs("mypref").getInt("WEIGHTUNIT", -1));
        // Reopened, the screen shows the stored units with their ranges; Simulated shows only with "check".
        prefs("mypref").edit().putBoolean("check", true).commit();
        Profile again = Robolectric.buildActivity(Profile.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.radioCentimeters)).isChecked());
        // Reopening restores the saved units and their ranges: a height minimum of 80 and a weight
        // minimum of 44.
        assertEquals(80, ((NumberPicker) again.findViewById(R.id.npHeight)).getMinValue());
        assertEquals(44, ((NumberPicker) again.findViewById(R.id.npWeight)).getMinValue());
        // Checked on the first instance, which was built before "check" was set.
        assertEquals(View.GONE, p.findViewById(R.id.simulated).getVisibility());

        again.findViewById(R.id.simulated).performClick();
        assertEquals(Simulated.class.getName(), started(again));
        p.findViewById(R.id.diary).performClick();
        assertEquals(mainlayout.class.getName(), started(p));
        // Opening the diary finishes the profile screen.
        assertTrue(p.isFinishing());
    }

    @Test
    public void mainlayoutListsGraphsAndAddsReadings() {
        // The reading falls in December of the current year, so the year view must place it at its
        // last month.
        Calendar december = Calendar.getInstance();
        december.set(Calendar.MONTH, Calendar.DECEMBER);
        december.set(Calendar.DAY_OF_MONTH, 15);
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addBP(new BloodPressure("70", "130", "85",
                new SimpleDateFormat("dd/MM/yyyy hh:mm aa").format(december.getTime())));
        // The screen is built after the insert, so its onCreate sees the reading.
        mainlayout m = Robolectric.buildActivity(mainlayout.class).setup().get();
        assertDayLabels(m);
        m.findViewById(R.id.statistic).performClick();
        m.findViewById(R.id.year).performClick();
        GraphView year = m.findViewById(R.id.graphYear);
        assertEquals(View.VISIBLE, year.getVisibility());
        // December is month 11, the last x of the 0..11 axis.
        assertEquals(11, year.getSeries().get(1).getHighestValueX(), 0);
        assertEquals(11, year.getViewport().getMaxX(false), 0);

        m.findViewById(R.id.data).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = m.findViewById(R.id.list);
        // Tapping the first row opens a detail dialog that shows that reading's systolic.
        shadowOf(list).performItemClick(0);
        assertEquals("130", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSys)).getText().toString());
        // A long press followed by Yes deletes the row and restarts mainlayout, which the
        // assertions below check.
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(records().isEmpty());
        assertEquals(mainlayout.class.getName(), started(m));

        m.findViewById(R.id.add).performClick();
        com.shawnlin.numberpicker.NumberPicker sys = m.findViewById(R.id.systolic);
        // Dragging down must bring systolic below 120, and the stage label must then read OPTIMAL.
        drag(sys, 1);
        assertTrue(sys.getValue() < 120);
        assertEquals("OPTIMAL", text(m, R.id.user_stage));
        m.findViewById(R.id.save).performClick();
        // Diastolic and pulse were not touched, so the saved row holds their pickers' values, 80
        // and 72.
        assertEquals(sys.getValue() + "/80/72", records().get(0).GetSystolic() + "/"
                + records().get(0).Getdiastolic() + "/" + records().get(0).GetHeartrate());
        assertEquals(mainlayout.class.getName(), started(m));

        m.findViewById(R.id.fab).performClick();
        // The floating button leads back to onboarding at Age.
        assertEquals(Age.class.getName(), started(m));
    }

    @Test
    public void monthAndAllGraphsKeepEarlierReadingsAndMidnightReadingOpensBothScreens() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        SimpleDateFormat month = new SimpleDateFormat("MM/yyyy");
        // Three readings this month, one on the 1st and two on the 2nd, written in the app's date
        // pattern.
        for (String at : new String[]{"01/%s 09:00 AM", "02/%s 09:00 AM", "02/%s 08:00 PM"}) {
            db.addBP(new BloodPressure("70", "122", "80", String.format(at, month.format(new Date()))));
        }
        for (Class<? extends Activity> screen : new Class[]{mainlayout.class, mainlayoutnew.class}) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            a.findViewById(R.id.month).performClick();
            GraphView graph = a.findViewById(R.id.graphMonth);
            // Both screens must keep the reading on the 1st, so the lowest month-graph x is 1.
            assertEquals(1, graph.getSeries().get(1).getLowestValueX(), 0);
        }
        mainlayout m = Robolectric.buildActivity(mainlayout.class).setup().get();
        m.findViewById(R.id.all).performClick();
        GraphView all = m.findViewById(R.id.graph);
        // The all-time graph's left edge must not cut off its first point.
        assertTrue(all.getViewport().getMinX(false) <= all.getSeries().get(0).getLowestValueX());
        db.DeleteAllBpLogs();
        // A reading at exactly 12:00 AM today must land at x 0, the first minute, on the day graph
        // of both screens.
        db.addBP(new BloodPressure("70", "122", "80", new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " 12:00 AM"));
        for (Class<? extends Activity> screen : new Class[]{mainlayout.class, mainlayoutnew.class}) {
            GraphView graph = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.graph);
            assertEquals(0, graph.getSeries().get(1).getHighestValueX(), 0);
        }
    }

    @Test
    public void yearGraphsSkipAnUnreadableDateAndPlotJanuary() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Stored as it is, since the database does not check dates; the graphs must skip it.
        db.addBP(new BloodPressure("70", "122", "80", "not a date"));
        db.addBP(new BloodPressure("70", "122", "80", "15/01/" + Calendar.getInstance().get(Calendar.YEAR) + " 09:00 AM"));
        for (Class<? extends Activity> screen : new Class[]{mainlayout.class, mainlayoutnew.class}) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            a.findViewById(R.id.year).performClick();
            GraphView year = a.findViewById(R.id.graphYear);
            // Only the January reading is plotted, so both the lowest and the highest x are month
            // 0.
            assertEquals(0, year.getSeries().get(1).getLowestValueX(), 0);
            assertEquals(0, year.getSeries().get(1).getHighestValueX(), 0);
        }
    }

    @Test
    public void mainlayoutnewKeepsScannedReadingAndSwitchesTabs() {
        mainlayoutnew m = Robolectric.buildActivity(mainlayoutnew.class).setup().get();
        // Same day-graph labels as mainlayout.
        assertDayLabels(m);
        m.findViewById(R.id.btnTips).performClick();
        m.findViewById(R.id.profile).performClick();
        assertEquals(View.VISIBLE, m.findViewById(R.id.profilecontainer).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.containerTips).getVisibility());
        // The tips tab button loses its active border once the profile tab is chosen.
        assertEquals(R.drawable.border_bottom_none, drawableOf(m.findViewById(R.id.btnTips)));

        m.findViewById(R.id.simulated).performClick();
        // Sound is turned off before scanning.
        m.findViewById(R.id.ivSound).performClick();
        View scanner = m.findViewById(R.id.scannerLayout);
        touch(scanner, MotionEvent.ACTION_DOWN);
        touch(scanner, MotionEvent.ACTION_CANCEL);   // a cancelled touch stops the scan as a release does
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(m.getString(R.string.interupted), text(m, R.id.infotv));
        // The interrupted scan resets the systolic text to "000".
        assertEquals("000", text(m, R.id.tvSys));
        touch(scanner, MotionEvent.ACTION_DOWN);
        // Holding for six seconds completes the scan.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("Scan Successful ...!", text(m, R.id.infotv));
        String shown = text(m, R.id.tvSys);
        // Still held after the scan: the 40 ms counter no longer overwrites the reading.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(scanner, MotionEvent.ACTION_UP);
        assertEquals(shown, text(m, R.id.tvSys));
        // Save stores the reading that was shown, not a newer counter value.
        assertEquals(shown, saveScan(m));

        m.findViewById(R.id.ivShare).performClick();
        // Share goes through the system chooser, so started reports the chooser action.
        assertEquals(Intent.ACTION_CHOOSER, started(m));
        m.findViewById(R.id.ivRate).performClick();
        // Rate opens the market details page for the app's own package, and More opens a market
        // search.
        assertEquals("market://details?id=com.quatano.recorderbodypulse",
                shadowOf(m).getNextStartedActivity().getDataString());
        m.findViewById(R.id.ivMore).performClick();
        assertTrue(shadowOf(m).getNextStartedActivity().getDataString().startsWith("market://search"));

        m.findViewById(R.id.saveEntryButton).performClick();
        assertEquals("Please Add some data!!!", ShadowToast.getTextOfLatestToast());
        ((EditText) m.findViewById(R.id.systolicInput)).setText("128");
        ((EditText) m.findViewById(R.id.diastolicInput)).setText("84");
        ((EditText) m.findViewById(R.id.pulseInput)).setText("71");
        m.findViewById(R.id.saveEntryButton).performClick();
        // Index 1, because the scanned reading saved above is row 0.
        BloodPressure typed = records().get(1);
        assertEquals("128/84/71", typed.GetSystolic() + "/" + typed.Getdiastolic() + "/" + typed.GetHeartrate());
    }

    @Test
    public void simulatedScanSavesShownReadingAndAsksForVoteOnSecondSuccess() {
        Simulated s = Robolectric.buildActivity(Simulated.class).setup().get();
        s.findViewById(R.id.ivSound).performClick();
        // Both toggles are stored as false in "BepPrefs" and change their icons.
        s.findViewById(R.id.ivVibrate).performClick();
        assertEquals(R.drawable.mute, drawableOf(s.findViewById(R.id.ivSound)));
        assertEquals(R.drawable.viration_off, drawableOf(s.findViewById(R.id.ivVibrate)));
        assertEquals("false false", prefs("BepPrefs").getBoolean("sound", true) + " "
                + prefs("BepPrefs").getBoolean("vibrate", true));
        View scanner = s.findViewById(R.id.scannerLayout), save = s.findViewById(R.id.btnSave);

        // The first full scan succeeds and shows Save.
        fullScan(scanner);
        assertEquals("Scan Successful ...!", text(s, R.id.infotv));
        assertEquals(View.VISIBLE, save.getVisibility());
        // A new press hides Save, so an interrupted scan cannot store the previous reading.
        touch(scanner, MotionEvent.ACTION_DOWN);
        assertEquals(View.INVISIBLE, save.getVisibility());
        touch(scanner, MotionEvent.ACTION_UP); // lifted at once
        assertEquals(s.getString(R.string.interupted), text(s, R.id.infotv));
        assertEquals("000", text(s, R.id.tvSys));
        assertEquals(View.INVISIBLE, save.getVisibility());

        // The second successful scan brings up the vote dialog; accepting it still leaves Save
        // usable for the reading on screen.
        fullScan(scanner);
        AlertDialog vote = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(s.getString(R.string.vote_content),
                ((TextView) vote.findViewById(android.R.id.message)).getText().toString());
        vote.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(text(s, R.id.tvSys), saveScan(s));
        s.findViewById(R.id.ivMore).performClick();
        assertTrue(shadowOf(s).getNextStartedActivity().getDataString().startsWith("market://search"));
    }
}
