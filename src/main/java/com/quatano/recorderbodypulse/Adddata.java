/*
 * Standalone screen that checks the three typed fields, stores them as one reading stamped with
 * the current time, and closes itself.
 */
package com.quatano.recorderbodypulse;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Typed entry of one reading, stored with the current time; the screen closes once it is saved.
 */
public class Adddata extends AppCompatActivity {

    EditText Systolic, Diastolic, Pulse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddata);

        Systolic = (EditText) findViewById(R.id.systolicInput);
        Diastolic = (EditText) findViewById(R.id.diastolicInput);
        Pulse = (EditText) findViewById(R.id.pulseInput);

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields must be non-empty; nothing else is checked, so the text is
                // stored exactly as typed.
                if (Systolic.getText().toString().equals("") || Diastolic.getText().toString().equals("") || Pulse.getText().toString().equals("")) {
                    Toast.makeText(Adddata.this, "Please Add some data!!!", Toast.LENGTH_SHORT).show();
                } else {
                    // The same pattern the graphs and lists parse.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                    // The four-argument BloodPressure leaves height, weight and their units null,
                    // so CustomListAdapter shows no profile for this row.
                    new DatabaseHandler(Adddata.this).addBP(new BloodPressure(Pulse.getText().toString(),
                            Systolic.getText().toString(), Diastolic.getText().toString(), sdf.format(new Date())));
                    Toast.makeText(Adddata.this, "Record Added", Toast.LENGTH_SHORT).show();
                    // Finishing returns to whichever screen started this one; that screen must
                    // reload its data to show the new row.
                    finish();
                }
            }
        });
    }
}
