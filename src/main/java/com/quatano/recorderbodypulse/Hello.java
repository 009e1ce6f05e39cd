/*
 * Shows a welcome screen whose next button replaces it with the Age screen, the first data-entry
 * step. Back opens the same quit dialog the other screens use, offering exit, a store rating page
 * or staying.
 */
package com.quatano.recorderbodypulse;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class Hello extends AppCompatActivity {

    ImageView Next;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hello);


        Next = (ImageView)findViewById(R.id.nextButton);

        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Finishing before starting Age removes this screen from the back stack, so it is
                // not shown again when backing out of Age.
                Hello.this.finish();
                // on next button click launch the Age activity
                startActivity(new Intent(Hello.this, Age.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }



    class ExitListener implements  DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {

            // finish alone would leave the process alive; System.exit(0) then ends it outright,
            // along with any other activities in the task.
            Hello.this.finish();
            System.exit(0);
        }

    };

    public void showQuitDialog() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, 3);
        final AlertDialog diag = alertDialog.create();
        // Requested before show, since window features cannot be changed once the dialog's content
        // is installed.
        diag.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diag.setCancelable(true);
        diag.setTitle("Quit");

        diag.setButton(AlertDialog.BUTTON_POSITIVE,"Yes",new ExitListener());

        diag.setButton(AlertDialog.BUTTON_NEUTRAL,"Rate Us",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface arg0, int arg1)  {

                        // The store page address is built from this app's package name at click
                        // time.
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
