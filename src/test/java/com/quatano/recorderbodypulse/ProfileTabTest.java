/*
 * Drives the profile page of TabbedMain. openProfileTab builds the activity, selects the page from
 * the bottom bar and keeps the fragment's root view in tab, and every later lookup and click goes
 * through that view. Each click is followed by an idle of the main looper. Its effect is read back
 * from the "mypref" preferences, from the alarms the AlarmManager shadow holds, from the
 * DatabaseHandler table, or from dialogs and toasts. The first test starts with empty preferences;
 * the second seeds them and checks that the stored choices show when the page opens.
 */
package com.quatano.recorderbodypulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The Profile tab (ProfileFragment, tab 3 of TabbedMain). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    /**
     * Set by openProfileTab; every helper below needs it to have run.
     */
    private TabbedMain activity;
    /**
     * Root view of the ProfileFragment; stays null if no such fragment is attached.
     */
    private View tab;

    private void openProfileTab() {
        activity = Robolectric.buildActivity(TabbedMain.class).setup().get();
        activity.findViewById(R.id.profile).performClick();
        ShadowLooper.idleMainLooper();
        // Page 3 of the pager is the profile page.
        assertEquals(3, activity.viewPager.getCurrentItem());
        // The fragment is found by its type among the attached ones rather than by position.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) tab = f.getView();
        }
    }

    private void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the birth date dialog and confirms whatever date it shows; the caller checks what was
     * stored.
     */
    private void pickDateOk() {
        click(tab.findViewById(R.id.edAge));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private boolean reminderScheduled() {
        // Counts only a repeating alarm whose PendingIntent targets AlarmReceiver with a one-day
        // interval (INTERVAL_DAY, 86,400,000 ms); an alarm for another receiver or at another
        // interval does not count.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager)
                activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (AlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())
                    && a.getIntervalMs() == AlarmManager.INTERVAL_DAY) return true;
        }
        return false;
    }

    @Test
    public void profileAndSettingsStoreWhatTheUserSets() {
        openProfileTab();
        // No birth date stored: the spinner picker opens on today, and OK stores it as d/M/yyyy.
        pickDateOk();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; neither day nor month is zero-padded.
        String today = now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR);
        assertEquals(today, prefs.getString("dob", null));
        assertEquals(today, ((TextView) tab.findViewById(R.id.edAge)).getText().toString());

        ((EditText) tab.findViewById(R.id.edheight)).setText("170");
        ((EditText) tab.findViewById(R.id.edweight)).setText("72");
        // After the two unit clicks, the typed values are stored with unit 0 for centimeters and 0
        // for pounds.
        click(tab.findViewById(R.id.radioCentimeters));
        click(tab.findViewById(R.id.radioPound));
        assertEquals(170, prefs.getInt("HEIGHT", 0));
        assertEquals(72, prefs.getInt("WEIGHT", 0));
        assertEquals(0, prefs.getInt("HEIGHTUNIT", -1));
        assertEquals(0, prefs.getInt("WEIGHTUNIT", -1));
        // In centimeters the height picker starts at 80, as on the onboarding Height screen.
        assertEquals(80, ((com.shawnlin.numberpicker.NumberPicker) tab.findViewById(R.id.npHeight)).getMinValue());

        // The weight row opens the settings container.
        click(tab.findViewById(R.id.weight));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.containerSetting).getVisibility());
        assertEquals("Settings", ((TextView) tab.findViewById(R.id.title)).getText().toString());
        click(tab.findViewById(R.id.detailswitch));
        // The default in each read is the opposite of the expected value, so the check fails if
        // the write never happened.
        assertFalse(prefs.getBoolean("detailview", true));

        // Reminder: saving with the switch on schedules the daily alarm; switched off, it is cancelled.
        click(tab.findViewById(R.id.reminder));
        // With no "alarm" value stored, saving the dialog untouched schedules the daily alarm.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.savebtn));
        assertTrue(reminderScheduled());
        click(tab.findViewById(R.id.reminder));
        Dialog reminder = ShadowDialog.getLatestDialog();
        click(reminder.findViewById(R.id.reminderswitch));
        click(reminder.findViewById(R.id.savebtn));
        assertFalse(reminderScheduled());
        assertFalse(prefs.getBoolean("alarm", true));

        // A row is added so that erase has something to remove.
        DatabaseHandler db = new DatabaseHandler(activity);
        db.addBP(new BloodPressure("70", "120", "80", "01/02/2024 10:00 AM"));
        click(tab.findViewById(R.id.erase));
        // Erase asks for confirmation first; the positive button empties the table and shows the
        // toast.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(db.GetAllBpLogs().isEmpty());
        assertEquals("All Data Erased!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedBirthDatePulseAndReminderChoicesComeBack() {
        // "5/3/1990" (unpadded, month 1-based) reopens the picker on 5 March 1990 and is stored back
        // unchanged; "pulsetlater" is kept inverted against its switch; a reminder left off stays
        // off when its dialog is saved untouched.
        prefs.edit().putString("dob", "5/3/1990").putBoolean("pulsetlater", false).putBoolean("alarm", false).commit();
        openProfileTab();
        assertEquals("5/3/1990", ((TextView) tab.findViewById(R.id.edAge)).getText().toString());
        pickDateOk();
        // Confirming the picker on the stored date writes the same text back, so the parsing of
        // "dob" and its formatting agree.
        assertEquals("5/3/1990", prefs.getString("dob", null));

        Switch pulse = tab.findViewById(R.id.pulseswitch);
        assertTrue(pulse.isChecked());
        click(pulse);
        assertTrue(prefs.getBoolean("pulsetlater", false));

        click(tab.findViewById(R.id.reminder));
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertFalse(((Switch) reminder.findViewById(R.id.reminderswitch)).isChecked());
        click(reminder.findViewById(R.id.savebtn));
        assertFalse(reminderScheduled());
        assertFalse(prefs.getBoolean("alarm", true));
    }
}
