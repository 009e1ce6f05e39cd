/*
 * Screen that loads every stored reading, reverses the list in place and shows it through
 * CustomListAdapter.
 */
package com.quatano.recorderbodypulse;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.List;

/**
 * The stored readings, newest first.
 */
public class Listdata extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listdata);

        // The database returns the oldest first.
        List<BloodPressure> bplogs = new DatabaseHandler(this).GetAllBpLogs();
        // Reverses by id, so newest means last inserted, not latest date.
        Collections.reverse(bplogs);
        ((ListView) findViewById(R.id.list)).setAdapter(new CustomListAdapter(this, bplogs));
    }
}
