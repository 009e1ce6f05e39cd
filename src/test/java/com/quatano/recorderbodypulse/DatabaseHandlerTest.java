/*
 * Checks DatabaseHandler's averages, extremes, date-range lists and deletes against readings
 * stored with text timestamps. Each test opens a fresh handler and fixes now at noon today.
 * daysAgo counts whole days back from that point, so every reading lands on a known calendar day.
 */
package com.quatano.recorderbodypulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** The averaging, range and delete rules the Charts, Statistics and History views rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    private final SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
    private DatabaseHandler db;
    private Date now;

    @Before
    public void open() {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // Noon keeps every stored time far from midnight, so a reading meant for a given day never
        // slips into the one next to it.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        now = noon.getTime();
    }

    private String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format.format(calendar.getTime());
    }

    private void add(String pulse, String sys, String dia, String when) {
        db.addBP(new BloodPressure(pulse, sys, dia, when));
    }

    @Test
    public void averagesAreWholeNumbersSkippingMissingPulseAndZeroWithoutData() {
        // With no readings, average, worst and lowest give "0", while best gives null.
        assertEquals("0", db.GetAverage().GetSystolic());
        assertEquals("0", db.GetHighestWorst().GetSystolic());
        assertEquals("0", db.GetLowest().GetSystolic());
        assertNull(db.GetBest());

        // Decimal text and an empty pulse are stored as given.
        add("70", "120.0", "80.0", daysAgo(0));
        add("", "131.0", "85.0", daysAgo(0));
        add("90", "150", "95", daysAgo(40));
        List<BloodPressure> all = db.GetAllBpLogs();
        // Today's mean is (120+131)/2 = 125.5, shown as 126, and (80+85)/2 = 82.5, shown as 83, so
        // halves round up. The empty pulse is left out, leaving 70.
        BloodPressure today = db.GetAverageDay(all, now);
        assertEquals("126", today.GetSystolic());
        assertEquals("83", today.Getdiastolic());
        assertEquals("70", today.GetHeartrate());
        // Yesterday has no readings, so its average is "0".
        assertEquals("0", db.GetAverageDay(all, format.parse(daysAgo(1), new java.text.ParsePosition(0))).GetSystolic());
        // Over all three readings, (120+131+150)/3 = 133.67 gives 134. Lowest and best return the
        // stored text "120.0" unchanged.
        assertEquals("134", db.GetAverage().GetSystolic());
        assertEquals("150", db.GetHighestWorst().GetSystolic());
        assertEquals("120.0", db.GetLowest().GetSystolic());
        assertEquals("120.0", db.GetBest().GetSystolic());
    }

    @Test
    public void rangesKeepTodayAndGiveOneAveragePerDayOfWeekAndMonth() {
        add("60", "100", "70", daysAgo(0));
        add("80", "140", "90", daysAgo(0));
        add("70", "120", "80", daysAgo(7));
        add("70", "110", "75", daysAgo(400));
        // Today's two readings are listed separately.
        assertEquals(2, db.getTodayBpLogs(now).size());

        List<BloodPressure> week = db.getWeekBpLogs(now);
        // Today's mean (100+140)/2 and the week-old reading are both 120, so these checks hold
        // whichever day the week window keeps. The 400-day-old reading is never counted.
        assertEquals(1, week.size());
        assertEquals("120", week.get(0).GetSystolic());
        assertEquals("120", db.GetThisWeekAvg(now).GetSystolic());
        assertEquals("120", db.GetLastWeekAvg(now).GetSystolic());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // The week-old reading falls in this month only after the 7th. On the 10th it lands on the
        // 3rd and gives 2 days; on the 5th it lands in the previous month and gives 1.
        int expectedDays = calendar.get(Calendar.DAY_OF_MONTH) > 7 ? 2 : 1;
        assertEquals(expectedDays, db.getMonthBpLogs(now).size());
        assertEquals("120", db.GetAverageMonth(db.GetAllBpLogs(), now).GetSystolic());
    }

    @Test
    public void deleteRemovesOnlyThatReadingAndDeleteAllEmpties() {
        add("60", "100", "70", daysAgo(0));
        add("61", "101", "71", daysAgo(0));
        List<BloodPressure> all = db.GetAllBpLogs();
        // Readings come back in the order they were added.
        assertEquals("100", all.get(0).GetSystolic());

        db.deleteBloodpressure(all.get(0));
        all = db.GetAllBpLogs();
        assertEquals(1, all.size());
        assertEquals("101", all.get(0).GetSystolic());

        db.DeleteAllBpLogs();
        assertEquals(0, db.GetAllBpLogs().size());
    }
}
