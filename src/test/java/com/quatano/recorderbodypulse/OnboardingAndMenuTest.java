/*
 * Drives the onboarding screens, the two menus and the screens they open under Robolectric, and
 * reads back what each action caused. Each test builds one activity, sets its widgets, clicks a
 * view, then checks the result: the class of the next started activity, values in the "mypref"
 * preferences, rows in the DatabaseHandler table, a toast, a dialog or graph points. The private
 * helpers hold the shared steps. click and assertQuitDialogOnBack idle the main looper after each
 * click so posted work has run before anything is checked. The list and graph tests insert
 * readings straight into the database before building the screen, so the rows already exist when
 * it is set up.
 */
package com.quatano.recorderbodypulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.Series;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/** The onboarding screens, the card and drawer menus and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingAndMenuTest {

    /**
     * Day first, twelve-hour clock with an AM/PM marker; Adddata's saved timestamps are checked
     * against the same shape: two-digit day, month, hour and minute, a four-digit year, then AM or
     * PM.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

    /**
     * The same preference file the onboarding and menu screens read and write. Robolectric gives
     * each test a fresh application, so values set in one test do not reach another.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    /**
     * A new handler on the application context on every call; all of them use the same table, so
     * rows added through one are read back through another.
     */
    private DatabaseHandler db() {
        return new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    /**
     * BloodPressure takes heart rate, systolic, diastolic and timestamp in that order; the week
     * test's averages show the first argument is plotted as pulse.
     */
    private void addReading(String pulse, String sys, String dia, Date date) {
        db().addBP(new BloodPressure(pulse, sys, dia, FORMAT.format(date)));
    }

    /** Clicks the view and returns the class name of the screen it started. */
    private String click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so back-to-back clicks each report
        // their own screen; if the click started nothing it returns null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Checks the quit dialog that back raises: a positive button labelled "Yes", a neutral button
     * that opens the store page by URL, and a negative button that closes the dialog. The positive
     * button is only read, never clicked, so the activity stays alive for the clicks the caller
     * makes afterwards.
     */
    private void assertQuitDialogOnBack(Activity activity) {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://play.google.com/store/apps/details?id=com.quatano.recorderbodypulse",
                shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    /**
     * Copies every point of one series, since the range from its lowest to its highest x covers
     * them all. On the week screen index 0 is pulse, 1 systolic and 2 diastolic, as the averages
     * in the week test show.
     */
    private static List<DataPointInterface> points(GraphView graph, int index) {
        Series<?> series = graph.getSeries().get(index);
        List<DataPointInterface> out = new ArrayList<>();
        Iterator<? extends DataPointInterface> it = series.getValues(series.getLowestValueX(), series.getHighestValueX());
        while (it.hasNext()) out.add(it.next());
        return out;
    }

    @Test
    public void helloNextOpensAgeAndBackAsksToQuit() {
        Hello hello = Robolectric.buildActivity(Hello.class).setup().get();
        assertQuitDialogOnBack(hello);
        assertEquals(Age.class.getName(), click(hello, R.id.nextButton));
        // Next both opens Age and finishes Hello, which is why the quit dialog is checked before
        // it.
        assertTrue(hello.isFinishing());
    }

    @Test
    public void ageStoresPickedAgeAndOpensHeight() {
        Age age = Robolectric.buildActivity(Age.class).setup().get();
        NumberPicker picker = age.findViewById(R.id.npAge);
        // The picker accepts 0 to 100; 34 lies inside that range, so setValue keeps it unchanged.
        assertEquals(0, picker.getMinValue());
        assertEquals(100, picker.getMaxValue());
        picker.setValue(34);
        assertQuitDialogOnBack(age);
        assertEquals(Height.class.getName(), click(age, R.id.nextButton));
        // The age is written when Next is pressed; -1 as the default makes the check fail if
        // nothing was stored.
        assertEquals(34, prefs().getInt("AGE", -1));
        assertTrue(age.isFinishing());
        // the stored age is shown the next time
        age = Robolectric.buildActivity(Age.class).setup().get();
        assertEquals(34, ((NumberPicker) age.findViewById(R.id.npAge)).getValue());
    }

    @Test
    public void heightInCentimetersStoresHeightAndOpensWeight() {
        Height height = Robolectric.buildActivity(Height.class).setup().get();
        com.shawnlin.numberpicker.NumberPicker picker = height.findViewById(R.id.height);
        // The centimeter unit is chosen first; after that choice the picker starts at 80 and shows
        // 130.
        height.findViewById(R.id.radioCentimeters).performClick();
        assertEquals(80, picker.getMinValue());
        assertEquals(130, picker.getValue());
        picker.setValue(172);
        assertEquals(Weight.class.getName(), click(height, R.id.nextButton));
        assertEquals(172, prefs().getInt("HEIGHT", -1));
        // HEIGHTUNIT 0 means centimeters; TabsTest seeds 1 for inches.
        assertEquals(0, prefs().getInt("HEIGHTUNIT", -1));
    }

    @Test
    public void weightStoresValueWithItsUnitAndOpensCongrats() {
        Weight weight = Robolectric.buildActivity(Weight.class).setup().get();
        com.shawnlin.numberpicker.NumberPicker picker = weight.findViewById(R.id.weight);
        picker.setValue(180); // opens in pounds, pound checked
        assertEquals(Congrats.class.getName(), click(weight, R.id.nextButton));
        assertEquals(180, prefs().getInt("WEIGHT", -1));
        // WEIGHTUNIT 0 means pounds, the unit the screen opens with.
        assertEquals(0, prefs().getInt("WEIGHTUNIT", -1));

        weight = Robolectric.buildActivity(Weight.class).setup().get();
        // No value is set after switching to kilograms, so the stored 80 is what the picker holds
        // after the switch, now with unit 1.
        weight.findViewById(R.id.radioKilo).performClick();
        assertEquals(Congrats.class.getName(), click(weight, R.id.nextButton));
        assertEquals(80, prefs().getInt("WEIGHT", -1));
        assertEquals(1, prefs().getInt("WEIGHTUNIT", -1));
    }

    @Test
    public void congratsButtonOpensTabbedMainThatKeepsChosenUnits() {
        // The units are seeded before Congrats starts, so the final check shows that TabbedMain's
        // start-up leaves them as they were.
        prefs().edit().putInt("HEIGHTUNIT", 0).putInt("WEIGHTUNIT", 0).commit(); // cm, LBs
        Congrats congrats = Robolectric.buildActivity(Congrats.class).setup().get();
        congrats.findViewById(R.id.start).performClick();
        Intent next = shadowOf(congrats).getNextStartedActivity();
        assertEquals(TabbedMain.class.getName(), next.getComponent().getClassName());
        assertTrue(congrats.isFinishing());
        // TabbedMain is built from the very intent Congrats fired, and the looper is idled so any
        // start-up work has run before the preferences are read.
        Robolectric.buildActivity(TabbedMain.class, next).setup();
        ShadowLooper.idleMainLooper();
        // Both units go into one string so a failure shows the pair.
        assertEquals("0 0", prefs().getInt("HEIGHTUNIT", -1) + " " + prefs().getInt("WEIGHTUNIT", -1));
    }

    @Test
    public void cardMenuOpensEachScreenAndShowsProfileOrSimulatedByCheck() {
        Main3Activity menu = Robolectric.buildActivity(Main3Activity.class).setup().get();
        assertEquals(Adddata.class.getName(), click(menu, R.id.enter));
        assertEquals(week.class.getName(), click(menu, R.id.graphs));
        assertEquals(Listdata.class.getName(), click(menu, R.id.records));
        assertEquals(Age.class.getName(), click(menu, R.id.profile));
        // Without the "check" flag the profile card shows and the simulated card is hidden; with
        // it set, the two swap.
        assertEquals(View.GONE, menu.findViewById(R.id.simulated).getVisibility());
        assertQuitDialogOnBack(menu);

        // commit writes synchronously, so the menu built next already reads the flag.
        prefs().edit().putBoolean("check", true).commit();
        menu = Robolectric.buildActivity(Main3Activity.class).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.profile).getVisibility());
        assertEquals(Simulated.class.getName(), click(menu, R.id.simulated));
    }

    @Test
    public void drawerMenuOpensScreensAndDrawerItems() {
        Main4Activity menu = Robolectric.buildActivity(Main4Activity.class).setup().get();
        assertEquals(Adddata.class.getName(), click(menu, R.id.enter));
        assertEquals(week.class.getName(), click(menu, R.id.graphs));
        assertEquals(Listdata.class.getName(), click(menu, R.id.records));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.privacypolicy).getVisibility());

        NavigationView nav = menu.findViewById(R.id.nv);
        // Drawer items are fired through the menu, so the drawer never has to be opened; profile
        // leads to Age, the same screen as the card menu's profile.
        nav.getMenu().performIdentifierAction(R.id.profile, 0);
        assertEquals(Age.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.share, 0);
        // Share fires a bare ACTION_SEND intent with no target screen, so only its action is
        // checked.
        assertEquals(Intent.ACTION_SEND, shadowOf(menu).getNextStartedActivity().getAction());
    }

    @Test
    public void adddataRefusesAnEmptyFieldThenSavesTheReading() {
        Adddata add = Robolectric.buildActivity(Adddata.class).setup().get();
        ((EditText) add.findViewById(R.id.systolicInput)).setText("128");
        ((EditText) add.findViewById(R.id.diastolicInput)).setText("84");
        // Pulse is still empty, so this click must show the toast, add no row and keep the screen
        // open.
        add.findViewById(R.id.add).performClick();
        assertEquals("Please Add some data!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(db().GetAllBpLogs().isEmpty());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.pulseInput)).setText("72");
        add.findViewById(R.id.add).performClick();
        // The refused click saved nothing, so the only row is this one.
        BloodPressure bp = db().GetAllBpLogs().get(0);
        assertEquals("128/84/72", bp.GetSystolic() + "/" + bp.Getdiastolic() + "/" + bp.GetHeartrate());
        // The timestamp has the FORMAT shape, for example two digits, slash, two digits, slash,
        // four digits, then hh:mm and AM or PM.
        assertTrue(bp.GetDateTime().matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void listdataShowsReadingsNewestFirst() {
        addReading("70", "120", "80", new Date());
        addReading("75", "140", "90", new Date());
        Listdata list = Robolectric.buildActivity(Listdata.class).setup().get();
        ListView view = list.findViewById(R.id.list);
        assertEquals(2, view.getAdapter().getCount());
        // Item 0 is the reading added last, even though both timestamps may show the same minute.
        assertEquals("140", ((BloodPressure) view.getAdapter().getItem(0)).GetSystolic());
    }

    @Test
    public void weekPlotsOneAveragedPointPerDayOfThisWeekOnly() {
        // A reading 8 days back is outside the current week on any weekday, since a week spans
        // only 7 days.
        Calendar old = Calendar.getInstance();
        old.add(Calendar.DATE, -8);
        addReading("60", "160", "100", old.getTime());
        addReading("70", "120", "80", new Date());
        addReading("80", "130", "90", new Date());
        GraphView graph = Robolectric.buildActivity(week.class).setup().get().findViewById(R.id.graph);
        // Three series: pulse, systolic and diastolic.
        assertEquals(3, graph.getSeries().size());
        List<DataPointInterface> systolic = points(graph, 1);
        // Today's two readings merge into one point, and the old reading adds none.
        assertEquals(1, systolic.size());
        // Each value is the average of today's readings: systolic (120+130)/2 = 125, diastolic
        // (80+90)/2 = 85, pulse (70+80)/2 = 75.
        assertEquals(125, systolic.get(0).getY(), 0);
        assertEquals(85, points(graph, 2).get(0).getY(), 0);
        assertEquals(75, points(graph, 0).get(0).getY(), 0);
    }

    @Test
    public void yearPlotsEveryReadingOfThisYearAtItsMonth() {
        db().addBP(new BloodPressure("70", "120", "80", "not a date"));   // skipped, not plotted
        // A reading from a year back falls in the same month but is left out because its year
        // differs.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        addReading("60", "160", "100", lastYear.getTime());
        // Twelve readings in one month stay twelve separate points; they are not averaged as on
        // the week screen.
        for (int i = 0; i < 12; i++) addReading("70", "120", "80", new Date());
        GraphView graph = Robolectric.buildActivity(Year.class).setup().get().findViewById(R.id.graph);
        List<DataPointInterface> systolic = points(graph, 1);
        assertEquals(12, systolic.size());
        for (DataPointInterface p : systolic) {
            // x is Calendar.MONTH, which counts from 0, so January is plotted at 0.
            assertEquals(Calendar.getInstance().get(Calendar.MONTH), p.getX(), 0);
            assertEquals(120, p.getY(), 0);
        }
    }

    @Test
    public void main2PlotsFourRandomDailyValues() {
        GraphView graph = Robolectric.buildActivity(Main2Activity.class).setup().get().findViewById(R.id.graph);
        List<DataPointInterface> values = points(graph, 0);
        assertEquals(4, values.size());
        // The values are random in [65, 80), so only their count and bounds can be checked.
        for (DataPointInterface p : values) assertTrue(p.getY() >= 65 && p.getY() < 80);
    }
}
