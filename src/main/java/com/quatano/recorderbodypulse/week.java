/*
 * Activity that plots the current week on a GraphView. It loads all readings once and walks seven
 * days from the locale's first weekday. For each day it asks DatabaseHandler.GetAverageDay for an
 * average and appends a point to the pulse, systolic and diastolic series only if that day had
 * readings.
 */
package com.quatano.recorderbodypulse;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.Calendar;
import java.util.List;

/**
 * Plots this week's readings, one averaged point per day that has readings: pulse, systolic and
 * diastolic, one line each.
 */
public class week extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week);

        GraphView graph = (GraphView) findViewById(R.id.graph);

        // X runs 0 to 6, the days from the locale's first day of the week.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(6);
        graph.getGridLabelRenderer().setHumanRounding(false);
        graph.getGridLabelRenderer().setNumHorizontalLabels(7);
        graph.getGridLabelRenderer().setHorizontalAxisTitle("Days");
        graph.getLegendRenderer().setVisible(true);
        graph.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);

        DatabaseHandler Dbase = new DatabaseHandler(this);
        // One query shared by all seven GetAverageDay calls.
        List<BloodPressure> bloodPressureData = Dbase.GetAllBpLogs();

        LineGraphSeries<DataPoint> systolic = new LineGraphSeries<DataPoint>(new DataPoint[0]);
        systolic.setTitle("Systolic");
        systolic.setColor(Color.argb(255, 255, 0, 0));
        systolic.setDrawDataPoints(true);

        LineGraphSeries<DataPoint> diastolic = new LineGraphSeries<DataPoint>(new DataPoint[0]);
        diastolic.setTitle("Diastolic");
        diastolic.setColor(Color.argb(255, 255, 255, 0));
        diastolic.setDrawDataPoints(true);

        LineGraphSeries<DataPoint> hr = new LineGraphSeries<DataPoint>(new DataPoint[0]);
        hr.setTitle("Pulse");
        hr.setColor(Color.argb(255, 0, 255, 0));
        hr.setDrawDataPoints(true);

        Calendar calendar = Calendar.getInstance();
        // The time of day is kept here; GetAverageDay truncates to midnight itself.
        while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek()) {
            calendar.add(Calendar.DATE, -1);
        }
        // Days without readings get no point, so each line joins the nearest days on either side
        // of a gap.
        for (int day = 0; day < 7; day++) {
            BloodPressure bp = Dbase.GetAverageDay(bloodPressureData, calendar.getTime());
            // The average of a day without readings has no date.
            if (!bp.GetDateTime().equals("")) {
                // The averages are whole-number strings, so parseDouble cannot fail. Each pass
                // raises x by one, as appendData needs, and at most 7 points are kept.
                hr.appendData(new DataPoint(day, Double.parseDouble(bp.GetHeartrate())), false, 7);
                systolic.appendData(new DataPoint(day, Double.parseDouble(bp.GetSystolic())), false, 7);
                diastolic.appendData(new DataPoint(day, Double.parseDouble(bp.Getdiastolic())), false, 7);
            }
            // Calendar.add rolls past month and year ends, so a week that crosses into a new month
            // still gets seven consecutive days.
            calendar.add(Calendar.DATE, 1);
        }

        graph.addSeries(hr);
        graph.addSeries(systolic);
        graph.addSeries(diastolic);
    }
}
