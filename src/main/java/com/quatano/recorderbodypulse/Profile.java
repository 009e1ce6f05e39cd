/*
 * Lets the user set age, weight and height on number pickers and pick a unit for weight and
 * height, saving each change at once to the private "mypref" preferences under the keys declared
 * below. onCreate does all the wiring. It first reads the saved units and values to set each
 * picker's range and start value, then attaches listeners that write back on every change. A
 * bottom tab bar moves to two other activities by finishing this one, and three section buttons
 * swap which picker container is visible. Banner and interstitial ads share one request, and a
 * shared counter tries the interstitial on every third section click.
 */
package com.quatano.recorderbodypulse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Profile extends AppCompatActivity {
    /**
     * Preference file name and keys. The ints under the two unit keys use 1 for kilograms or
     * inches and 0 for pounds or centimeters, as the radio-group listeners write them.
     */
    public static final String mypreference = "mypref";
    public static final String Agepref = "AGE";
    public static final String Weightpref = "WEIGHT";
    public static final String Heightpref = "HEIGHT";
    public static final String WeightUnitPref = "WEIGHTUNIT";
    public static final String HeightUnitPref = "HEIGHTUNIT";
    AdRequest adRequest;
    RadioGroup radioGroupHeight;
    RadioGroup radioGroupWeight;
    RadioButton radioInches;
    RadioButton radioCentimeters;
    RadioButton radioKilo;
    RadioButton radioPound;
    NumberPicker AgePicker;
    NumberPicker WeightPicker;
    NumberPicker HeightPicker;
    RelativeLayout ContainerAge;
    RelativeLayout ContainerHeight;
    RelativeLayout ContainerWeight;
    Button age;
    Button weight;
    Button height;
    Button diary;
    Button profile;
    Button simulated;
    SharedPreferences sharedPreferences;
    /**
     * Loaded once in onCreate and reloaded on demand by ShowInter. It is shared by the section
     * buttons and the back key.
     */
    private InterstitialAd mInterstitialAd;
    public AdView mAdView;
    /**
     * Counts section-button clicks since the last interstitial attempt and is shared by the age,
     * weight and height buttons. It runs 0, 1, 2, and the next click resets it to 0 and calls
     * ShowInter.
     */
    int addCount = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_profile);
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
        // Must be assigned before applyCheckFlag and the picker setup below, which all read from
        // it.
        sharedPreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        diary = (Button) findViewById(R.id.diary);
        profile = (Button) findViewById(R.id.profile);
        simulated = (Button) findViewById(R.id.simulated);
        // Runs after simulated is looked up, because it changes that button's visibility.
        applyCheckFlag();
        age = (Button) findViewById(R.id.age);
        weight = (Button) findViewById(R.id.weight);
        height = (Button) findViewById(R.id.height);
        ContainerAge = (RelativeLayout) findViewById(R.id.containerAge);
        ContainerHeight = (RelativeLayout) findViewById(R.id.containerHeight);
        ContainerWeight = (RelativeLayout) findViewById(R.id.containerWeight);
        // Marks the profile tab as the current one; the other two tabs get the plain background.
        profile.setBackgroundResource(R.drawable.border_bottom);
        diary.setBackgroundResource(R.drawable.border_bottom_none);
        simulated.setBackgroundResource(R.drawable.border_bottom_none);
        AgePicker = (NumberPicker) findViewById(R.id.npAge);
        WeightPicker = (NumberPicker) findViewById(R.id.npWeight);
        HeightPicker = (NumberPicker) findViewById(R.id.npHeight);

        radioGroupHeight = (RadioGroup) findViewById(R.id.radioUnitHeight);
        radioGroupWeight = (RadioGroup) findViewById(R.id.radioUnitWeight);
        radioInches = (RadioButton) findViewById(R.id.radioInches);
        radioCentimeters = (RadioButton) findViewById(R.id.radioCentimeters);
        radioKilo = (RadioButton) findViewById(R.id.radioKilo);
        radioPound = (RadioButton) findViewById(R.id.radioPound);

        //ads

        mAdView = (AdView) findViewById(R.id.gAdView);

        // This one request serves the banner here and every interstitial load, including the
        // reloads started from ShowInter.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(int i) {

                // Takes the banner out of the layout when no ad arrives, so it leaves no empty
                // space.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {

            }
        });

        //inter


        mInterstitialAd = new InterstitialAd(this);
        // The interstitial ad unit id comes from the string resource named inter.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter));

        // Preloads the interstitial so it can already be loaded by the time ShowInter first runs.
        mInterstitialAd.loadAd(adRequest);





        // Age runs from 0 to 100. With wrapping off, the wheel stops at both ends instead of
        // cycling, and it starts at 50 while no age is saved.
        AgePicker.setMinValue(0);
        AgePicker.setMaxValue(100);
        AgePicker.setWrapSelectorWheel(false);
        if (sharedPreferences.contains(Agepref)) {
            AgePicker.setValue(sharedPreferences.getInt(Agepref, -1));
        } else {
            AgePicker.setValue(50);
        }

        // Ranges must be set before setValue, because NumberPicker clamps a value into min..max. A
        // missing unit key or a stored 1 selects kilograms (20 to 200); any other stored number
        // selects pounds (44 to 440).
        if (!sharedPreferences.contains(WeightUnitPref)) {
            radioKilo.setChecked(true);
            radioPound.setChecked(false);
            WeightPicker.setMinValue(20);
            WeightPicker.setMaxValue(200);
        } else {
            if (sharedPreferences.getInt(WeightUnitPref, -1) == 1) {
                radioKilo.setChecked(true);
                radioPound.setChecked(false);
                WeightPicker.setMinValue(20);
                WeightPicker.setMaxValue(200);
            } else {
                radioPound.setChecked(true);
                radioKilo.setChecked(false);
                WeightPicker.setMinValue(44);
                WeightPicker.setMaxValue(440);
            }
        }


        WeightPicker.setWrapSelectorWheel(false);
        // The start value of 50 is used only while no weight has been saved. It lies inside both
        // weight ranges, so it is kept as is.
        if (sharedPreferences.contains(Weightpref)) {
            WeightPicker.setValue(sharedPreferences.getInt(Weightpref, -1));
        } else {
            WeightPicker.setValue(50);
        }

        // Height uses the same scheme. A missing key or a stored 1 means inches with range 30 to
        // 78; any other number means centimeters with range 80 to 200.
        if (!sharedPreferences.contains(HeightUnitPref)) {
            radioInches.setChecked(true);
            radioCentimeters.setChecked(false);
            HeightPicker.setMinValue(30);
            HeightPicker.setMaxValue(78);
        } else {
            if (sharedPreferences.getInt(HeightUnitPref, -1) == 1) {//inches
                radioInches.setChecked(true);
                radioCentimeters.setChecked(false);
                HeightPicker.setMinValue(30);
                HeightPicker.setMaxValue(78);
            } else {
                radioCentimeters.setChecked(true);
                radioInches.setChecked(false);
                HeightPicker.setMinValue(80);
                HeightPicker.setMaxValue(200);
            }
        }
        HeightPicker.setWrapSelectorWheel(false);
        // A saved height is shown as stored. Otherwise 50 is requested, and the picker clamps it
        // into the current range: with centimeters active it shows 80.
        if (sharedPreferences.contains(Heightpref)) {
            HeightPicker.setValue(sharedPreferences.getInt(Heightpref, -1));
        } else {
            HeightPicker.setValue(50);
        }

        AgePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Each change is written with commit, which writes synchronously, so the stored
                // value is current even if the activity is finished right after.
                sharedPreferences.edit().putInt(Agepref, picker.getValue()).commit();
            }
        });

        HeightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                sharedPreferences.edit().putInt(Heightpref, picker.getValue()).commit();
            }
        });
        WeightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                sharedPreferences.edit().putInt(Weightpref, picker.getValue()).commit();
            }
        });


        // Switching unit saves the unit code at once and changes only the picker's range, not its
        // number. For example, 170 shown in centimeters becomes 78 after switching to inches,
        // because setMaxValue clamps it. The height key itself is written only when the picker's
        // own listener fires.
        radioGroupHeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                        @Override
                                                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                            switch (checkedId) {
                                                                case R.id.radioInches://inches
                                                                    // 1 marks inches here, matching the startup code,
                                                                    // which reads 1 as inches and any other number as
                                                                    // centimeters.
                                                                    sharedPreferences.edit().putInt(HeightUnitPref, 1).commit();
                                                                    HeightPicker.setMinValue(30);
                                                                    HeightPicker.setMaxValue(78);
                                                                    break;

                                                                case R.id.radioCentimeters://centimeters
                                                                    sharedPreferences.edit().putInt(HeightUnitPref, 0).commit();
                                                                    HeightPicker.setMinValue(80);
                                                                    HeightPicker.setMaxValue(200);
                                                                    break;
                                                            }
                                                        }
                                                    }
        );
        // Kilograms are stored as 1 and pounds as 0. The range switches between 20..200 and
        // 44..440 in the same way as height, with the same clamping of the shown number.
        radioGroupWeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                                        @Override
                                                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                                                            switch (checkedId) {
                                                                case R.id.radioKilo:
                                                                    sharedPreferences.edit().putInt(WeightUnitPref, 1).commit();
                                                                    WeightPicker.setMinValue(20);
                                                                    WeightPicker.setMaxValue(200);
                                                                    break;
                                                                case R.id.radioPound:
                                                                    sharedPreferences.edit().putInt(WeightUnitPref, 0).commit();
                                                                    WeightPicker.setMinValue(44);
                                                                    WeightPicker.setMaxValue(440);
                                                                    break;
                                                            }
                                                        }
                                                    }
        );

        // Finishes this screen before starting the mainlayout activity.
        // overridePendingTransition(0, 0) suppresses the switch animation, so moving between tabs
        // shows no transition.
        diary.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                diary.setBackgroundResource(R.drawable.border_bottom);
                profile.setBackgroundResource(R.drawable.border_bottom_none);
                simulated.setBackgroundResource(R.drawable.border_bottom_none);
                Intent intent = new Intent(Profile.this, mainlayout.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });

        // This screen is already showing, so the click only re-marks its own tab.
        profile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                profile.setBackgroundResource(R.drawable.border_bottom);
                diary.setBackgroundResource(R.drawable.border_bottom_none);
                simulated.setBackgroundResource(R.drawable.border_bottom_none);
            }
        });
        // The button is hidden unless applyCheckFlag found the "check" preference true. When it is
        // visible, it moves to the Simulated activity the same way the diary tab does.
        simulated.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                simulated.setBackgroundResource(R.drawable.border_bottom);
                profile.setBackgroundResource(R.drawable.border_bottom_none);
                diary.setBackgroundResource(R.drawable.border_bottom_none);
                Intent intent = new Intent(Profile.this, Simulated.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(intent);
            }
        });
        // Shows only the age container and underlines its button. The counter step at the end is
        // repeated in the weight and height handlers, so clicks on all three count together.
        age.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                age.setBackgroundResource(R.drawable.border_bottom2);
                weight.setBackgroundResource(R.drawable.border_bottom_none2);
                height.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerAge.setVisibility(View.VISIBLE);
                ContainerHeight.setVisibility(View.GONE);
                ContainerWeight.setVisibility(View.GONE);
                // Starting from 0, the first and second clicks only raise the counter to 1 and
                // then 2. The third click resets it to 0 and calls ShowInter.
                if(addCount==2){
                    addCount=0;
                    ShowInter();
                }else{
                    addCount++;
                }
            }
        });
        weight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                weight.setBackgroundResource(R.drawable.border_bottom2);
                age.setBackgroundResource(R.drawable.border_bottom_none2);
                height.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerWeight.setVisibility(View.VISIBLE);
                ContainerAge.setVisibility(View.GONE);
                ContainerHeight.setVisibility(View.GONE);
                if(addCount==2){
                    addCount=0;
                    ShowInter();
                }else{
                    addCount++;
                }
            }
        });
        height.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                height.setBackgroundResource(R.drawable.border_bottom2);
                weight.setBackgroundResource(R.drawable.border_bottom_none2);
                age.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerHeight.setVisibility(View.VISIBLE);
                ContainerAge.setVisibility(View.GONE);
                ContainerWeight.setVisibility(View.GONE);
                if(addCount==2){
                    addCount=0;
                    ShowInter();
                }else{
                    addCount++;
                }

            }
        });


    }
    /**
     * Called from the section buttons and from the back key. When no ad is ready, the call shows
     * nothing and only starts a load, so a later call can show it.
     */
    public void ShowInter() {
        // Shows only a loaded ad; otherwise asks for one unless a request is already pending.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (!mInterstitialAd.isLoading()) {
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps returns to this activity free of a transition animation, matching how the tabs
        // open it.
        overridePendingTransition(0, 0);

    }

    /**
     * Reads the boolean "check" preference, treating a missing key as false, and shows or hides
     * the simulated tab from it. It runs only in onCreate, so a later change to the preference
     * appears once this activity is created again.
     */
    public void applyCheckFlag() {
        if (sharedPreferences.getBoolean("check",false)) {
            simulated.setVisibility(View.VISIBLE);
        } else {
            simulated.setVisibility(View.GONE);
        }
    }

    /**
     * Counts a network that is still connecting as available, and returns false when the system
     * reports no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * super is not called, so the back key alone does not close the activity; the quit dialog
     * decides that. ShowInter runs first, so a loaded interstitial is opened before the dialog is
     * shown.
     */
    @Override
    public void onBackPressed() {
        ShowInter();
        showQuitDialog();
    }

    public void showQuitDialog() {

        // The dialog is cancelable, so the back key or a tap outside dismisses it the same way
        // "No" does.
        final AlertDialog dialog = new AlertDialog.Builder(Profile.this, 3).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//remove the title
        dialog.setCancelable(true);
        dialog.setTitle("Quit");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new QuitConfirmListener());

        // Opens the store listing for this app's own package name with a view intent. The dialog
        // and this activity are left as they are.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = getApplicationContext().getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });


        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.show();

    }


    /**
     * Calls finish and then ends the whole process with System.exit, so no earlier activity in the
     * back stack comes back into view.
     */
    class QuitConfirmListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            finish();
            System.exit(0);

        }
    }


}
