/*
 * Plots this year's blood pressure and pulse logs on a line chart with one x step per month. All
 * logs are read from DatabaseHandler and each row's date text is parsed. Rows outside the current
 * calendar year are dropped, and for the rest the values returned by GetAverageDay for that date
 * are appended to three series. Tapping a point shows its value in a toast. isDateInCurrentYear is
 * the year filter; it is public and static and needs no instance.
 */
package com.quatano.recorderbodypulse;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Year extends AppCompatActivity {






    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year);

        GraphView graph = (GraphView) findViewById(R.id.graph);

        // Fixed bounds 0 to 11 match Date.getMonth(), which counts from 0, so the first month sits
        // at x=0 and the twelfth at x=11.
        graph.getViewport().setXAxisBoundsManual(true);
// set manual x bounds
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(11    );

        // Static labels are spread evenly across the axis instead of being placed at data values.
        // Four labels over 0 to 11 sit about 3.67 apart, so "5" and "9" land near x=4 and x=8,
        // which are months five and nine.
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
           staticLabelsFormatter.setHorizontalLabels(new String[] {"1", "5", "9", "12"});
        // Turns off rounding of the axis bounds to "nice" numbers, so the manual 0 to 11 range is
        // used as given.
        graph.getGridLabelRenderer().setHumanRounding(false);
        graph.getGridLabelRenderer().setNumHorizontalLabels(4);

        graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graph.getGridLabelRenderer().setHorizontalAxisTitle("Months");




        final DatabaseHandler Dbase = new DatabaseHandler(this);
        Log.d("Reading: ", "Reading all contacts..");

        List<BloodPressure> bloodPressureData = Dbase.GetAllBpLogs();
        // The series start empty; the loop below fills them, and they are attached to the graph
        // only after it.
        LineGraphSeries<DataPoint> systolic = new LineGraphSeries<DataPoint>(new DataPoint[0]);
        systolic.setTitle("Systolic");
        // Color.argb takes alpha, then red, green and blue, so 255,255,0,0 is opaque red;
        // diastolic is yellow and pulse is green.
        systolic.setColor(Color.argb(255, 255, 0, 0));
        systolic.setDrawDataPoints(true);
        systolic.setThickness(4);


// styling
        LineGraphSeries<DataPoint> diastolic = new LineGraphSeries<DataPoint>(new DataPoint[0]);
        diastolic.setTitle("Diastolic");
        diastolic.setDrawDataPoints(true);
        diastolic.setColor(Color.argb(255, 255, 255, 0));
        diastolic.setThickness(4);

        LineGraphSeries<DataPoint> hr = new LineGraphSeries<DataPoint>(new DataPoint[0]);
        hr.setTitle("Pulse");
        hr.setDrawDataPoints(true);
        hr.setColor(Color.argb(255, 0, 255, 0));
        hr.setThickness(4);


        graph.getLegendRenderer().setVisible(true);
        graph.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);


        systolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                // The Y value is cast to int for display, which drops any fraction the averaged
                // value may have.
                Toast.makeText(Year.this, "Systolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });

        diastolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(Year.this, "Diastolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });

        hr.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(Year.this, "Pulse: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });


        BloodPressure bp = null;
        // "hh" with "aa" reads a 12-hour clock plus an AM/PM marker; a stored string in any other
        // layout throws ParseException and is skipped below.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        Date date = null;
        for (BloodPressure bp1 : bloodPressureData) {
            String log = "Id: " + bp1.GetDateTime() + " ,Heartrate: " + bp1.GetHeartrate() + " ,Systolic: " + bp1.GetSystolic() + "Diastolic: " + bp1.Getdiastolic() + "Date Time:" + bp1.GetDateTime();

            Log.d("Blood Pressure: ", log);
            // A row whose date fails to parse is not plotted.
            try {
                date = sdf.parse(bp1.GetDateTime()  );
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            // getMonth() is 0-based and uses the default time zone, so a log from the third month
            // gives x=2.
            int month = date.getMonth();


            if (isDateInCurrentYear(date)) {
                // The plotted values come from GetAverageDay, which is passed the full list and
                // this row's date, not from the row itself. Its strings go through
                // Double.parseDouble, which throws on text that is not a number.
                bp = Dbase.GetAverageDay(bloodPressureData, date);
                // The third argument is the series' maximum point count, room for every row. Each
                // qualifying row adds one point, so rows in the same month share an x.
                hr.appendData(new DataPoint(month, Double.parseDouble(bp.GetHeartrate())), true, bloodPressureData.size());
                systolic.appendData(new DataPoint(month, Double.parseDouble(bp.GetSystolic())), true, bloodPressureData.size());
                diastolic.appendData(new DataPoint(month, Double.parseDouble(bp.Getdiastolic())), true, bloodPressureData.size());

            }
        }

        // The series are added only after filling, and the add order sets the draw order, so
        // systolic and diastolic draw over pulse where they overlap.
        graph.addSeries(hr);
        graph.addSeries(systolic);
        graph.addSeries(diastolic);




    }

    /**
     * Compares only the calendar year of the date with the current year, both in the default time
     * zone; month and day are ignored.
     */
    public static boolean isDateInCurrentYear(Date date) {
        Calendar currentCalendar = Calendar.getInstance();

        int year = currentCalendar.get(Calendar.YEAR);
        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(date);

        int targetYear = targetCalendar.get(Calendar.YEAR);
        return  year == targetYear;
    }






}
