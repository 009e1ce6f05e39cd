/*
 * Serves as a home menu with a navigation drawer, offering data entry, charts, records,
 * simulation, more apps, rating and a privacy page, alongside a banner and an interstitial ad.
 * onCreate opens the shared "mypref" file, starts the banner, preloads the interstitial with a
 * single AdRequest, binds the menu rows and applies the "check" flag. It then wires the drawer
 * toggle and the drawer's share, profile and more-apps items. In-app navigation starts the target
 * screen and then calls ShowInter, while external links go straight to a view or send intent. Back
 * is routed to a quit dialog.
 */
package com.quatano.recorderbodypulse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

public class Main4Activity extends AppCompatActivity {

    LinearLayout addbp,showgraph,showdata,simulated,more,rateme,privacy;

    public AdView mAdView;
    public static final String mypreference = "mypref";
    private InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    SharedPreferences sharedPreferences;
    /**
     * Links the action bar's home button to the drawer; onOptionsItemSelected depends on it having
     * been set in onCreate.
     */
    private ActionBarDrawerToggle toggle ;
    private DrawerLayout drawer;
    private NavigationView navigationView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);

        sharedPreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        mAdView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Hiding the banner with GONE on a failed load frees its layout space instead of leaving a
        // blank strip.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getResources().getString(R.string.inter));
        // Preloaded once so an ad may be ready by the first navigation tap; ShowInter reuses
        // adRequest for later reloads.
        mInterstitialAd.loadAd(adRequest);


        addbp       = (LinearLayout) findViewById(R.id.enter);
        showgraph   = (LinearLayout) findViewById(R.id.graphs);
        showdata    = (LinearLayout) findViewById(R.id.records);
        simulated   = (LinearLayout) findViewById(R.id.simulated);
        more        = (LinearLayout) findViewById(R.id.more);
        rateme      = (LinearLayout) findViewById(R.id.rateme);
        privacy     = (LinearLayout) findViewById(R.id.privacypolicy);



        // Runs after the rows are bound because it sets their visibility; simulated and privacy
        // must already be assigned here.
        applyCheckFlag();


        drawer = findViewById(R.id.activity_main);
         // The two string resources are the accessibility descriptions announced when the drawer
         // opens and closes.
         toggle = new ActionBarDrawerToggle(this, drawer, R.string.open, R.string.close);
        drawer.addDrawerListener(toggle);
        // syncState aligns the toggle's indicator with the drawer's current open or closed state;
        // the drawer listener keeps it updated afterwards.
        toggle.syncState();

        // Shows the home button that the toggle intercepts in onOptionsItemSelected to open and
        // close the drawer.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navigationView = findViewById(R.id.nv);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();

                // The item checks are separate ifs, but the ids differ, so at most one branch runs
                // per selection; any other item gets no action.
                if (id==R.id.share){

                    //OnClicking show Share dialog box

                    Intent sendintent = new Intent();
                    sendintent.setAction(Intent.ACTION_SEND);
                    sendintent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app at: https://play.google.com/store/apps/details?id="+ getApplicationContext().getPackageName());
                    sendintent.setType("text/plain");
                    startActivity(sendintent);

                }

                if (id==R.id.profile) {


                    // Only the profile item reaches the interstitial; share and more apps leave
                    // the app without calling ShowInter.
                    startActivity(new Intent(Main4Activity.this,Age.class));
                    ShowInter();

                }

                if (id==R.id.moreapps){

                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")));

                }


                // Returning true for every item, matched or not, tells NavigationView to mark the
                // item as selected.
                return true;
            }
        });



        addbp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each navigation row starts its screen first and then calls ShowInter, which
                // shows the ad only if one has finished loading.
                startActivity(new Intent(Main4Activity.this,Adddata.class));
                ShowInter();
            }
        });

        showgraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Main4Activity.this,week.class));
                ShowInter();
            }
        });

        showdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Main4Activity.this,Listdata.class));
                ShowInter();
            }
        });


        simulated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Main4Activity.this,Simulated.class));
                ShowInter();
            }
        });

        //OnClicking show more apps by the App publisher
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio")));
            }
        });

        rateme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's store page, built from the package name at click time.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName())));
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://samplestudio.example/")));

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
            // The ad requested here is not shown on this tap; it is shown by a later ShowInter
            // call once isLoaded returns true.
            mInterstitialAd.loadAd(adRequest);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home-button tap to open or close the drawer; any other item
        // falls through to the default handling.
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void applyCheckFlag(){

        // A missing "check" key reads as false, so by default the simulation row is hidden and the
        // privacy row is shown.
        boolean sim = sharedPreferences.getBoolean("check",false);

        // Exactly one of simulated and privacy ends up visible; when the flag is true the privacy
        // link disappears from the menu.
        if (sim) {

            simulated.setVisibility(View.VISIBLE);
            privacy.setVisibility(View.GONE);

        }
        else {

            simulated.setVisibility(View.GONE);
            privacy.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }


    class ExitListener implements  DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {


            Main4Activity.this.finish();
            // System.exit after finish ends the process, taking any other activities in the task
            // with it.
            System.exit(0);

        }

    };

    public void showQuitDialog() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, 3);
        final AlertDialog diag = alertDialog.create();
        diag.requestWindowFeature(Window.FEATURE_NO_TITLE);
        diag.setCancelable(true);
        diag.setTitle("Quit");

        // Yes exits via ExitListener, Rate Us opens the store page, and No only cancels; because
        // the dialog is cancelable, back also dismisses it.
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
