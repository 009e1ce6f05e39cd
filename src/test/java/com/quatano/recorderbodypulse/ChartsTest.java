/*
 * Drives the Charts page of TabbedMain under Robolectric, with readings written straight into the
 * database through DatabaseHandler. Each test builds the activity, switches to page 1 through
 * chartsTab, then clicks the page's buttons and reads its text views, list adapter and chart data
 * sets. Idling the main looper moves the clock forward, so posted work and delayed hides run at
 * known moments.
 */
package com.quatano.recorderbodypulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** The Charts tab (charts, statistics, history) over readings in the database. */
@RunWith(RobolectricTestRunner.class)
public class ChartsTest {
    private Context app;
    private DatabaseHandler db;

    @Before
    public void offline() {
        app = RuntimeEnvironment.getApplication();
        // A second handler on the same application context sees the readings the activity reads
        // and deletes, as the delete check near the end relies on.
        db = new DatabaseHandler(app);
        // With no active network, the app sees no connection for every test in the class.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Builds a timestamp the given number of days before now, keeping the current time of day, in
     * the 12-hour form with an AM/PM marker; daysAgo(0) is the present moment.
     */
    private static String daysAgo(int days) {
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DATE, -days);
        return new SimpleDateFormat("dd/MM/yyyy hh:mm aa").format(when.getTime());
    }

    /**
     * Selects the Charts page with its bottom-bar button. Idling lets the page change run before
     * the index check, and the returned view belongs to adapter item 1.
     */
    private View chartsTab(TabbedMain tabs) {
        tabs.findViewById(R.id.charts).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        return tabs.adapter.getItem(1).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void savedReadingsShowInStatisticsHistoryAndChartSeriesHide() {
        ActivityController<TabbedMain> screen = Robolectric.buildActivity(TabbedMain.class).setup();
        TabbedMain tabs = screen.get();
        View charts = chartsTab(tabs);
        // With no readings, the no-data view shows.
        assertEquals(View.VISIBLE, charts.findViewById(R.id.noDataData).getVisibility());
        db.addBP(new BloodPressure("70", "120", "80", daysAgo(0)));
        db.addBP(new BloodPressure("76", "130", "90", daysAgo(0)));
        // dataUpdated makes the page reread the database after readings were added directly, so
        // the no-data view hides.
        tabs.dataUpdated();
        assertEquals(View.GONE, charts.findViewById(R.id.noDataData).getVisibility());

        charts.findViewById(R.id.btnstats).performClick();
        assertEquals("Statistics", text(charts, R.id.title));
        assertEquals(View.VISIBLE, charts.findViewById(R.id.continerStats).getVisibility());
        // Count and means over the two readings: (120+130)/2 = 125 systolic and (80+90)/2 = 85
        // diastolic, and the worst systolic is the higher one, 130.
        assertEquals("2", text(charts, R.id.count));
        assertEquals("125", text(charts, R.id.meansys));
        assertEquals("85", text(charts, R.id.meandia));
        assertEquals("130", text(charts, R.id.worstsys));

        charts.findViewById(R.id.btnhistory).performClick();
        ListView history = charts.findViewById(R.id.list1);
        assertTrue(history.isShown());
        // History lists one row per reading.
        assertEquals(2, history.getAdapter().getCount());

        charts.findViewById(R.id.btncharts).performClick();
        View legend = charts.findViewById(R.id.legeng);
        legend.performClick();
        assertTrue(charts.findViewById(R.id.legendcheck).isShown());
        // hidden by hand and shown again, the box keeps its own five seconds
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The first click showed the box and started a five-second hide. These two clicks, 3 s
        // later, hide it and show it again. Another 3 s is 6 s after the first show but only 3 s
        // after the second, so it is still shown.
        legend.performClick();
        legend.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(charts.findViewById(R.id.legendcheck).isShown());
        ChartsNewFragment fragment = (ChartsNewFragment) tabs.adapter.getItem(1);
        // set2 holds one entry per reading.
        assertEquals(2, fragment.set2.getEntries().size());
        // The systolic check toggles set2 alone, leaving set1 visible, and a second click shows
        // set2 again.
        charts.findViewById(R.id.checksys).performClick();
        assertFalse(fragment.set2.isVisible());
        assertTrue(fragment.set1.isVisible());
        charts.findViewById(R.id.checksys).performClick();
        assertTrue(fragment.set2.isVisible());

        // Long-pressing row 0 opens a confirm dialog, and its positive button removes that
        // reading. Idling lets posted work run, so both the database and the refreshed list show
        // one reading left.
        history.getOnItemLongClickListener().onItemLongClick(history, null, 0, 0);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, db.GetAllBpLogs().size());
        assertEquals(1, ((ListView) charts.findViewById(R.id.list1)).getAdapter().getCount());

        // leaving the screen while the legend is shown: its pending hide no longer runs
        screen.pause().stop().destroy();
        // Six seconds covers the legend's remaining hide delay, so any leftover callback would
        // fire here. There is no assertion, so the test passes as long as nothing throws.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
    }

    @Test
    public void dayChangeShowsPercentageWithItsDecimal() {
        db.addBP(new BloodPressure("70", "130", "80", daysAgo(1)));
        db.addBP(new BloodPressure("70", "140", "90", daysAgo(0)));
        View charts = chartsTab(Robolectric.buildActivity(TabbedMain.class).setup().get());
        // Yesterday was 130/80 and today is 140/90. The systolic change is 140-130 = 10, and
        // 10/130 = 7.69% shows with one decimal as 7.7%. The diastolic change is 10/80 = 12.5%.
        assertEquals("10", text(charts, R.id.todaychangesys));
        assertEquals("(7.7%)", text(charts, R.id.todaypercentchangesys));
        assertEquals("(12.5%)", text(charts, R.id.todaypercentchangedia));
    }

    @Test
    public void historyDialogGivesBmiJustOver40ItsCategory() {
        // Height 100 cm and weight 40.5 kg give 40.5 / 1.00² = 40.5, just past 40, which the
        // dialog names Obese Class III.
        db.addBP(new BloodPressure("70", "120", "80", daysAgo(0), "100", "cm", "40.5", "kg"));
        View charts = chartsTab(Robolectric.buildActivity(TabbedMain.class).setup().get());
        charts.findViewById(R.id.btnhistory).performClick();
        ListView history = charts.findViewById(R.id.list1);
        // Tapping row 0 opens the detail dialog, which is read back through ShadowDialog.
        history.performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("40.5", ((TextView) dialog.findViewById(R.id.bmi)).getText().toString());
        assertEquals("Obese Class III(Very severely obese)", ((TextView) dialog.findViewById(R.id.bmistage)).getText().toString());
    }
}
