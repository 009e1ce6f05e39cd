/*
 * Collects the user's body weight on one setup screen: a number picker holds the value and a radio
 * group picks the unit, switching the picker's range. Both go into the private preferences file
 * "mypref": the unit under WEIGHTUNIT as 0 for pounds or 1 for kilograms, and the picked number
 * under WEIGHT. The screen then closes and opens Congrats. Pressing Back asks before quitting,
 * offering to exit, to open the store rating page, or to stay.
 */
package com.quatano.recorderbodypulse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.shawnlin.numberpicker.NumberPicker;

public class Weight extends AppCompatActivity{



        /**
         * Preference file name and keys; other screens that read these values must use the same
         * strings.
         */
        public static final String mypreference = "mypref";
        public static final String Weightpref = "WEIGHT";
        public static final String WeightUnitPref = "WEIGHTUNIT";
         public NumberPicker WeightPicker;
         ImageView Next;
         RadioGroup radioGroupWeight;
         SharedPreferences sharedPreferences;

        @Override
        public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);

            WeightPicker = findViewById(R.id.weight);
            sharedPreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            radioGroupWeight =  findViewById(R.id.radioUnit);
            Next = findViewById(R.id.nextButton);




            // Stops the wheel from wrapping past the ends, so scrolling beyond 440 does not roll
            // over to 44.
            WeightPicker.setWrapSelectorWheel(false);

            // Starts in the pound range, which matches what Next stores when pound is checked; the
            // start value 220 differs from the 160 used when pound is picked again.
            WeightPicker.setMinValue(44);
            WeightPicker.setMaxValue(440);
            WeightPicker.setValue(220);

            // Each switch writes the unit at once and resets the picker to that unit's range and
            // default, so a value picked in the other unit is discarded, not converted.
            radioGroupWeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radioKilo:
                            // do operations specific to this selection
                            sharedPreferences.edit().putInt(WeightUnitPref, 1).commit();
                            // The kilogram range 20 to 200 is the pound range 44 to 440 divided by
                            // 2.2.
                            WeightPicker.setMinValue(20);
                            WeightPicker.setMaxValue(200);
                            WeightPicker.setValue(80);

                            break;
                        case R.id.radioPound:
                            // do operations specific to this selection
                            sharedPreferences.edit().putInt(WeightUnitPref, 0).commit();
                            WeightPicker.setMinValue(44);
                            WeightPicker.setMaxValue(440);
                            WeightPicker.setValue(160);
                            break;

                    }
                }

            });




            Next.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    // The unit is written again from the current check, so it is saved even if the
                    // listener never fired; any id but radioPound, including -1 when nothing is
                    // checked, stores 1.
                    if (radioGroupWeight.getCheckedRadioButtonId() == R.id.radioPound){
                        sharedPreferences.edit().putInt(WeightUnitPref, 0).commit();
                    } else {
                        sharedPreferences.edit().putInt(WeightUnitPref, 1).commit();
                    }
                    // The raw picker number is stored, so a reader needs WEIGHTUNIT to know
                    // whether it is pounds or kilograms.
                    sharedPreferences.edit().putInt(Weightpref, WeightPicker.getValue()).commit();


                    // finish() only marks this screen to close, so startActivity still runs, and
                    // Back from Congrats does not return here.
                    finish();
                    startActivity(new Intent(Weight.this, Congrats.class));
                }
            });


        }




    /**
     * Replaces the default Back behavior; the activity is not finished unless Yes is chosen in the
     * dialog.
     */
    public void onBackPressed() {

        showQuitDialog();

    }



    public void showQuitDialog() {

        final AlertDialog alertDialog = new AlertDialog.Builder(this, 3)
                .create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is cancelable, tapping outside it or pressing Back closes it and
        // leaves the user on this screen, the same as No.
        alertDialog.setCancelable(true);
        alertDialog.setTitle("Quit");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
                "Yes", new Weight.ExitOnClickListener());
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // begins a call to rate App
                // Opens the Play Store page built from this app's own package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

            }

        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                "No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        alertDialog.cancel();

                    }
                });
        alertDialog.show();

    }

    /**
     * Ends the activity and then stops the whole process, so no other activity in the back stack
     * stays alive.
     */
    class ExitOnClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            finish();
            System.exit(0);
        }
    }

}
