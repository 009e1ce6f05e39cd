/*
 * Onboarding step that lets the user pick an age from 0 to 100, saves it under "AGE" in "mypref"
 * and moves on to Height. Back is intercepted to show a Quit dialog. Its Yes ends the process,
 * Rate Us opens the app's store page and No just closes the dialog.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Onboarding screen that stores the chosen age under "mypref", then replaces itself with Height.
 */
public class Age extends AppCompatActivity {
    NumberPicker AgePicker;
    SharedPreferences sharedPreferences;
    ImageView Next;

    /**
     * The same file name that AddDataFragment and the tests read, so they all share the stored
     * age, height and weight.
     */
    public static final String mypreference = "mypref";
    public static final String Agepref = "AGE";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);

        AgePicker = (NumberPicker)findViewById(R.id.npAge);
        sharedPreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        Next = (ImageView)findViewById(R.id.nextButton);

        // Ages run from 0 to 100, and 50 is used when nothing has been saved.
        AgePicker.setMinValue(0);
        AgePicker.setMaxValue(100);
        // Without wrapping, dragging past 100 or below 0 stops at that end instead of jumping to
        // the other.
        AgePicker.setWrapSelectorWheel(false);
        AgePicker.setValue(sharedPreferences.getInt(Agepref, 50));

        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the value is stored before this screen goes
                // away.
                sharedPreferences.edit().putInt(Agepref, AgePicker.getValue()).commit();
                // Finishing first keeps this screen off the back stack, as Height does.
                Age.this.finish();
                startActivity(new Intent(Age.this, Height.class));
            }
        });
    }

    /**
     * Back shows the quit dialog instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        showQuitDialog();
    }



    /**
     * Ends this screen and then the whole process, so no other activity on the stack is left
     * running.
     */
    class ExitListener implements  DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            Age.this.finish();
            System.exit(0);
        }

    };

    /**
     * Builds a new dialog each time Back is pressed; it is cancelable, so touching outside it or
     * pressing Back again also dismisses it.
     */
    public void showQuitDialog() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, 3);
        final AlertDialog diag = alertDialog.create();
        diag.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diag.setCancelable(true);
        diag.setTitle("Quit");

        diag.setButton(AlertDialog.BUTTON_POSITIVE,"Yes",new ExitListener());

        diag.setButton(AlertDialog.BUTTON_NEUTRAL,"Rate Us",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1)  {

                        // The store page is chosen by the running app's package name, so it
                        // follows whatever application id is installed.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName())));
                    }
                });
        diag.setButton(AlertDialog.BUTTON_NEGATIVE,"No",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                diag.cancel();
            }
        });
        diag.show();
    }
}
