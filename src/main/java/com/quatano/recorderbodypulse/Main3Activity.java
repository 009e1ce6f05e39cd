/*
 * Serves as a card-based home menu that launches the data-entry, chart, record list, profile and
 * simulation screens, shows ads, and offers sharing and a quit dialog. onCreate opens the shared
 * "mypref" file, starts a banner ad and preloads an interstitial with one AdRequest, and binds the
 * cards. applyCheckFlag then picks whether the simulation card or the profile card is visible.
 * Navigation cards start their screen and then call ShowInter, so the interstitial appears only
 * once one has finished loading. Share and more open outside apps, and back goes through the quit
 * dialog.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Main3Activity extends AppCompatActivity {

    CardView addbp,showgraph,showdata,setprofile,simulated,share,more;

    public AdView mAdView;
    public static final String mypreference = "mypref";
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested after super.onCreate but before setContentView, since a window feature must be
        // set before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main3);


        sharedPreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);


        mAdView = (AdView) findViewById(R.id.gAdView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Hiding the banner with GONE on a failed load frees its layout space instead of leaving a
        // blank area.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {

                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {

            }
        });

        // Loaded once here with the same AdRequest the banner used, so an ad may be ready by the
        // first card tap; ShowInter reuses adRequest for any reload.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.inter));
        mInterstitialAd.loadAd(adRequest);



        addbp      = (CardView) findViewById(R.id.enter);
        showgraph  = (CardView) findViewById(R.id.graphs);
        showdata   = (CardView) findViewById(R.id.records);
        setprofile = (CardView) findViewById(R.id.profile);
        simulated  = (CardView) findViewById(R.id.simulated);
        share      = (CardView) findViewById(R.id.share);
        more       = (CardView) findViewById(R.id.more);

        // Must run after the cards are bound, since it changes their visibility and the fields
        // would still be null earlier.
        applyCheckFlag();

        addbp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The target screen is requested first and ShowInter runs after it, so the ad
                // check never delays the navigation itself.
                startActivity(new Intent(Main3Activity.this,Adddata.class));
                ShowInter();
            }
        });

        showgraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Main3Activity.this,week.class));
                ShowInter();
            }
        });

        showdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Main3Activity.this,Listdata.class));
                ShowInter();
            }
        });

        setprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                startActivity(new Intent(Main3Activity.this,Age.class));
                ShowInter();
            }
        });

        simulated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Main3Activity.this,Simulated.class));
                ShowInter();
            }
        });

        //OnClicking show Share dialog box
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendintent = new Intent();
                sendintent.setAction(Intent.ACTION_SEND);
                sendintent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app at: https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
                // The text/plain type limits the handlers offered to apps that accept plain text;
                // the link in the message is derived from the package name at click time.
                sendintent.setType("text/plain");
                startActivity(sendintent);
            }
        });

        //OnClicking show more apps by the App publisher
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")));
            }
        });


    }

    /**
     * Shows the interstitial once it has loaded; otherwise requests one unless a request is
     * already pending.
     */
    public void ShowInter(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (!mInterstitialAd.isLoading()) {
            // Reloads reuse the AdRequest from onCreate; the ad is not shown on this tap even if
            // loading finishes, only on a later ShowInter call once isLoaded is true.
            mInterstitialAd.loadAd(adRequest);
        }

    }

    public void applyCheckFlag(){

        // Key "check" defaults to false when absent, so a fresh install shows the profile card and
        // hides the simulation card.
        boolean sim = sharedPreferences.getBoolean("check",false);

        // The two cards are mutually exclusive: exactly one of simulated and setprofile is visible
        // after this runs.
        if (sim) {

            simulated.setVisibility(View.VISIBLE);
            setprofile.setVisibility(View.GONE);
        }
        else {

            simulated.setVisibility(View.GONE);
            setprofile.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }


    class ExitListener implements  DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {


            Main3Activity.this.finish();
            // Ending the process after finish also removes any other activities still in the task.
            System.exit(0);

        }

    };

    public void showQuitDialog() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, 3);
        final AlertDialog diag = alertDialog.create();
        diag.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diag.setCancelable(true);
        diag.setTitle("Quit");

        // Yes exits, Rate Us opens this app's store page, and No only dismisses; because the
        // dialog is cancelable, back also dismisses it.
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
                diag.cancel();
            }
        });
        diag.show();
    }
}
