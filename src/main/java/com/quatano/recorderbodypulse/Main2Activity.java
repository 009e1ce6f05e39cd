package com.quatano.recorderbodypulse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * Graph of four days of randomly generated values starting today. No stored readings are used.
 */
public class Main2Activity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        Calendar calendar = Calendar.getInstance();


        GraphView graph = (GraphView) findViewById(R.id.graph);

        @SuppressWarnings("unchecked")

        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(new DataPoint[0]);

        Random random = new Random();
        int maxValue = 15;
        int number = random.nextInt(maxValue);

        //Current date!!
        Date d1= calendar.getTime();
        graph.getViewport().setMinX(d1.getTime());

        int lastX;
        // lastX runs from 1 to 4, giving four points. It ends at 5, which is then used as the
        // label count.
        for (lastX= 1; lastX < 5; lastX++) {
            // take the current date, then advance the calendar by one day
            Date d2 = calendar.getTime();
            // The date is read before the calendar advances, so points fall on today through today
            // plus 3 days.
            calendar.add(Calendar.DATE,1);

            //Use 65+ random number to simulate the average for each day (Ranges between 65-79.)
            series.appendData(new DataPoint(d2,65 + random.nextInt(maxValue)), true, lastX);
            // The right edge follows the last appended date.
            graph.getViewport().setMaxX(d2.getTime());

        }


        // Manual bounds keep the min and max set above instead of fitting to the data.
        graph.getViewport().setXAxisBoundsManual(true);
        //add the series to the graph
        graph.addSeries(series);
        //add the formatter into the graph for setting the horizontal label
        graph.getGridLabelRenderer().setLabelFormatter(new DateAsXAxisLabelFormatter(this));

        //set the number of horizontal labels
        graph.getGridLabelRenderer().setNumHorizontalLabels(lastX);


        //Set the Y axes range...
        graph.getViewport().setMinY(0);
        // With Y fixed at 0 to 100, values of 65 to 79 sit in the upper band.
        graph.getViewport().setMaxY(100);
        graph.getViewport().setYAxisBoundsManual(true);


        // as we use dates as labels,the human rounding to nice readable numbers is not necessary
        graph.getGridLabelRenderer().setHumanRounding(false);



    }
}
