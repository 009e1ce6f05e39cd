/*
 * Final onboarding screen whose single button starts TabbedMain.
 */
package com.quatano.recorderbodypulse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Last onboarding screen. Its button opens TabbedMain and finishes the set-up.
 */
public class Congrats extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congrats);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Congrats.this, TabbedMain.class));
                // Finishing here keeps this screen off the back stack, so Back from TabbedMain
                // does not return to it.
                finish();
            }
        });
    }
}
