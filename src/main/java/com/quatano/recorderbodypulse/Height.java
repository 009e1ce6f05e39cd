/*
 * Collects the user's height as one step of a setup sequence and stores it, with its unit, in the
 * shared "mypref" preferences before moving on to the Weight screen. A unit radio group rewrites
 * the unit code and swaps the range of the visible picker. The next button re-reads the checked
 * unit, saves the picker value under HEIGHT and replaces this screen with Weight. Back opens a
 * quit dialog instead of leaving the screen.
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
import android.widget.NumberPicker;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class Height extends AppCompatActivity  {
    NumberPicker HeightPicker;
    public com.shawnlin.numberpicker.NumberPicker HeightPickerNew;
    RadioGroup radioGroupHeight;
    SharedPreferences sharedPreferences;
    ImageView Next;

    /**
     * Preference file name; Main3Activity and Main4Activity open the same file under the same
     * name, so values written here are visible to them.
     */
    public static final String mypreference = "mypref";
    public static final String Heightpref = "HEIGHT";
    /**
     * Unit code is stored as 0 for centimeters and 1 for inches. HEIGHT holds the raw picker
     * number in that unit, with no conversion.
     */
    public static final String HeightUnitPref = "HEIGHTUNIT";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_height);

        HeightPicker = (NumberPicker)findViewById(R.id.np);
        sharedPreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        Next = (ImageView)findViewById(R.id.nextButton);
        radioGroupHeight= (RadioGroup)findViewById(R.id.radioUnit);



        HeightPicker.setWrapSelectorWheel(false);
        HeightPicker.setMinValue(30);
        HeightPicker.setMaxValue(78);
        HeightPicker.setValue(50); //default pre-selected value of Height Picker

        // Starts with the inch range 30–78 and value 50, the same values the inches radio button
        // applies.
        HeightPickerNew = (com.shawnlin.numberpicker.NumberPicker)findViewById(R.id.height);
        HeightPickerNew.setMinValue(30);
        HeightPickerNew.setMaxValue(78);
        HeightPickerNew.setValue(50);

        radioGroupHeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Each unit switch resets the value to that range's default, so a height picked
                // before switching is discarded: choosing centimeters after picking 60 inches
                // leaves 130.
                switch (i)
                {
                    case R.id.radioCentimeters:
                        // commit writes synchronously, so the unit is persisted as soon as the
                        // radio changes, even if the user never presses next.
                        sharedPreferences.edit().putInt(HeightUnitPref, 0).commit();
                        HeightPickerNew.setMinValue(80);
                        HeightPickerNew.setMaxValue(200);
                        HeightPickerNew.setValue(130);
                        break;

                    case R.id.radioInches:
                        sharedPreferences.edit().putInt(HeightUnitPref, 1).commit();
                        HeightPickerNew.setMinValue(30);
                        HeightPickerNew.setMaxValue(78);
                        HeightPickerNew.setValue(50);
                        break;

                }
            }
        });

        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // on next button click save the chosen unit and height

                int getcheckedHeightunitid = radioGroupHeight.getCheckedRadioButtonId();

                // Any id other than centimeters, including -1 when no button is checked, is saved
                // as inches (1), which matches the picker's starting range.
                if (getcheckedHeightunitid == R.id.radioCentimeters)
                sharedPreferences.edit().putInt(HeightUnitPref, 0).commit();
                else
                sharedPreferences.edit().putInt(HeightUnitPref, 1).commit();

                // Written before Weight is started, so both keys are already stored when the next
                // screen opens; the value is in whichever range the picker currently shows.
                sharedPreferences.edit().putInt(Heightpref, HeightPickerNew.getValue()).commit();
                // Finishing first keeps this screen off the back stack, so pressing back from
                // Weight does not return here.
                Height.this.finish();
                startActivity(new Intent(Height.this, Weight.class));
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; leaving goes through the quit dialog.
        showQuitDialog();
    }



    class ExitListener implements  DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            // Ends this activity and then the whole process with exit status 0, so other
            // activities in the task go too.
            Height.this.finish();
            System.exit(0);
        }

    };

    public void showQuitDialog() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, 3);
        final AlertDialog diag = alertDialog.create();
        // Must be requested before the dialog is shown, which is why it sits between create and
        // show.
        diag.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diag.setCancelable(true);
        diag.setTitle("Quit");

        // Positive, neutral and negative buttons map to Yes (exit), Rate Us (the store page for
        // this app's package) and No.
        diag.setButton(AlertDialog.BUTTON_POSITIVE,"Yes",new ExitListener());

        diag.setButton(AlertDialog.BUTTON_NEUTRAL,"Rate Us",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1)  {

                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName())));
                    }
                });
        diag.setButton(AlertDialog.BUTTON_NEGATIVE,"No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // Only dismisses; because the dialog is cancelable, back or an outside touch does
                // the same.
                diag.cancel();
            }
        });
        diag.show();
    }
}
