/*
 * SQLite helper for one table of readings, plus the date arithmetic behind every average. Screens
 * write through addBP and the delete methods. The read side loads all rows with GetAllBpLogs, cuts
 * them to a day, week or month with startOf and between, and reduces them with average or
 * dailyAverages. Values are stored as text and converted with number, so an unparsable value
 * counts as 0 in every sum and comparison.
 */
package com.quatano.recorderbodypulse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores the readings in SQLite and works out the averages and ranges the screens show. Lists come
 * back oldest first. Averages are whole-number strings, "0" meaning no data.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "bloodpressure.db";
    private static final String TABLE_BP = "bplogs";
    /**
     * GetAllBpLogs reads cursor columns by position, so this order must match the indexes used
     * there.
     */
    private static final String[] COLUMNS = {"id", "heartrate", "systolic", "diastolic", "datetime",
            "height", "heightunit", "weight", "weightunit"};

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value is TEXT, so SQL cannot sort or compare them as numbers; all numeric work
        // happens in Java.
        db.execSQL("CREATE TABLE " + TABLE_BP + " (id INTEGER PRIMARY KEY AUTOINCREMENT, heartrate TEXT,"
                + " systolic TEXT, diastolic TEXT, datetime TEXT, height TEXT, heightunit TEXT,"
                + " weight TEXT, weightunit TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addBP(BloodPressure bp) {
        ContentValues values = new ContentValues();
        values.put("heartrate", bp.GetHeartrate());
        values.put("systolic", bp.GetSystolic());
        values.put("diastolic", bp.Getdiastolic());
        values.put("datetime", bp.GetDateTime());
        values.put("height", bp.GetHeight());
        values.put("heightunit", bp.GetHeightUnit());
        values.put("weight", bp.GetWeight());
        values.put("weightunit", bp.GetWeightUnit());
        getWritableDatabase().insert(TABLE_BP, null, values);
    }

    public List<BloodPressure> GetAllBpLogs() {
        List<BloodPressure> list = new ArrayList<>();
        // Sorted by id, which is insertion order, not by the date text; a reading saved later with
        // an earlier date still comes after those saved before it.
        Cursor cursor = getReadableDatabase().query(TABLE_BP, COLUMNS, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            BloodPressure bp = new BloodPressure(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                    cursor.getString(8));
            bp.id = cursor.getInt(0);
            list.add(bp);
        }
        cursor.close();
        return list;
    }

    public void deleteBloodpressure(BloodPressure bp) {
        // A reading built in memory has id 0, which no AUTOINCREMENT row uses, so deleting it
        // removes nothing.
        getWritableDatabase().delete(TABLE_BP, "id = ?", new String[]{String.valueOf(bp.id)});
    }

    public void DeleteAllBpLogs() {
        getWritableDatabase().delete(TABLE_BP, null, null);
    }

    public BloodPressure GetAverageDay(List<BloodPressure> logs, Date date) {
        // Takes the list instead of querying, so a caller can load the rows once and average many
        // days, as week does.
        return average(between(logs, startOf(date, Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH));
    }

    public BloodPressure GetAverageMonth(List<BloodPressure> logs, Date date) {
        return average(between(logs, startOf(date, Calendar.MONTH), Calendar.MONTH));
    }

    public BloodPressure GetThisWeekAvg(Date date) {
        return average(between(GetAllBpLogs(), startOf(date, Calendar.WEEK_OF_YEAR), Calendar.WEEK_OF_YEAR));
    }

    public BloodPressure GetLastWeekAvg(Date date) {
        // Example: for a date in a week that starts on the 12th, start moves back to the 5th and
        // the range ends just before the 12th.
        Calendar start = startOf(date, Calendar.WEEK_OF_YEAR);
        start.add(Calendar.WEEK_OF_YEAR, -1);
        return average(between(GetAllBpLogs(), start, Calendar.WEEK_OF_YEAR));
    }

    /** The reading with the highest systolic value (then diastolic); zeros with no data. */
    public BloodPressure GetHighestWorst() {
        BloodPressure worst = null;
        for (BloodPressure bp : GetAllBpLogs()) {
            // The strict comparison keeps the earliest of several equal readings, in id order.
            if (worst == null || compare(bp, worst) > 0) worst = bp;
        }
        return worst != null ? worst : average(new ArrayList<BloodPressure>());
    }

    /** The reading with the lowest systolic value (then diastolic); zeros with no data. */
    public BloodPressure GetLowest() {
        BloodPressure lowest = null;
        for (BloodPressure bp : GetAllBpLogs()) {
            if (lowest == null || compare(bp, lowest) < 0) lowest = bp;
        }
        return lowest != null ? lowest : average(new ArrayList<BloodPressure>());
    }

    public BloodPressure GetAverage() {
        return average(GetAllBpLogs());
    }

    /** The reading closest to the ideal 120/80, or null with no data. */
    public BloodPressure GetBest() {
        BloodPressure best = null;
        double bestDistance = 0;
        for (BloodPressure bp : GetAllBpLogs()) {
            // The distance is the sum of absolute gaps: 130/85 scores 15 and 118/79 scores 3, so
            // 118/79 wins; on a tie the earlier reading is kept.
            double distance = Math.abs(number(bp.GetSystolic()) - 120) + Math.abs(number(bp.Getdiastolic()) - 80);
            if (best == null || distance < bestDistance) {
                best = bp;
                bestDistance = distance;
            }
        }
        // Null when the table is empty, unlike GetLowest and GetHighestWorst, so callers must
        // check for null.
        return best;
    }

    public List<BloodPressure> getTodayBpLogs(Date date) {
        return between(GetAllBpLogs(), startOf(date, Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH);
    }

    /** One averaged reading for each day of the week holding date. */
    public List<BloodPressure> getWeekBpLogs(Date date) {
        // Only days with readings appear, so the list has at most seven entries and its index is
        // not the weekday.
        return dailyAverages(between(GetAllBpLogs(), startOf(date, Calendar.WEEK_OF_YEAR), Calendar.WEEK_OF_YEAR));
    }

    /** One averaged reading for each day of the month holding date. */
    public List<BloodPressure> getMonthBpLogs(Date date) {
        return dailyAverages(between(GetAllBpLogs(), startOf(date, Calendar.MONTH), Calendar.MONTH));
    }

    private List<BloodPressure> dailyAverages(List<BloodPressure> logs) {
        // LinkedHashMap keeps the days in the order their first reading appears, which is the
        // order of logs.
        Map<String, List<BloodPressure>> days = new LinkedHashMap<>();
        for (BloodPressure bp : logs) {
            // Every reading here already parsed in between; its first ten characters are the
            // dd/MM/yyyy part, which groups readings by calendar day.
            String day = bp.GetDateTime().substring(0, 10);
            if (!days.containsKey(day)) days.put(day, new ArrayList<BloodPressure>());
            days.get(day).add(bp);
        }
        List<BloodPressure> averages = new ArrayList<>();
        for (List<BloodPressure> day : days.values()) averages.add(average(day));
        return averages;
    }

    /** The start of the day, week or month (field) that holds date. */
    private static Calendar startOf(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (field == Calendar.MONTH) calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.WEEK_OF_YEAR) {
            // Steps back at most six days to the locale's first weekday, for example from a
            // Wednesday to the Sunday before when weeks start on Sunday.
            while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek()) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** The readings of logs from start up to one field (day, week or month) later. */
    private static List<BloodPressure> between(List<BloodPressure> logs, Calendar start, int field) {
        // Cloning leaves the caller's start unchanged. Calendar.add rolls over months and years,
        // so a December start ends on the first day of the next year.
        Calendar end = (Calendar) start.clone();
        end.add(field, 1);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        List<BloodPressure> result = new ArrayList<>();
        for (BloodPressure bp : logs) {
            try {
                Date date = format.parse(bp.GetDateTime());
                // The range is half-open: a reading at midnight belongs to the day that starts
                // then, never to the day before.
                if (!date.before(start.getTime()) && date.before(end.getTime())) result.add(bp);
            } catch (ParseException | NullPointerException e) {
                // a reading without a readable date belongs to no range
            }
        }
        return result;
    }

    /** The rounded mean of each value, with the date of the first reading; "0" for no data. */
    private static BloodPressure average(List<BloodPressure> logs) {
        double heartrate = 0, systolic = 0, diastolic = 0;
        int pulses = 0;
        for (BloodPressure bp : logs) {
            systolic += number(bp.GetSystolic());
            diastolic += number(bp.Getdiastolic());
            // Pulse is averaged only over readings that have one, while systolic and diastolic are
            // divided by every reading, with unparsable values counted as 0.
            if (bp.GetHeartrate() != null && !bp.GetHeartrate().isEmpty()) {
                heartrate += number(bp.GetHeartrate());
                pulses++;
            }
        }
        // The floor of 1 turns an empty list into 0 / 1 = 0 instead of dividing by zero. Rounding
        // is half up, so 120 and 125 average to "123".
        int n = Math.max(logs.size(), 1);
        // An empty list gives an empty date, which week uses to skip days without readings;
        // otherwise the first reading's date is kept.
        return new BloodPressure(String.valueOf(Math.round(heartrate / Math.max(pulses, 1))),
                String.valueOf(Math.round(systolic / n)), String.valueOf(Math.round(diastolic / n)),
                logs.isEmpty() ? "" : logs.get(0).GetDateTime());
    }

    private static int compare(BloodPressure a, BloodPressure b) {
        // The comparison is numeric, so "95" ranks below "120" even though it sorts after it as
        // text.
        int bySystolic = Double.compare(number(a.GetSystolic()), number(b.GetSystolic()));
        return bySystolic != 0 ? bySystolic : Double.compare(number(a.Getdiastolic()), number(b.Getdiastolic()));
    }

    /**
     * Returns 0 for null or non-numeric text, so a bad value lowers sums and comparisons instead
     * of throwing.
     */
    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
