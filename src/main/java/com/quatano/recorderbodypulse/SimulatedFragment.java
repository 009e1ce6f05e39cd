/*
 * Runs a press-and-hold scan screen: holding a finger on the scanner area starts wave and heart
 * animations, a 40 ms tick counter that fills nine bar images, and a sweeping scanner animation
 * with sound and vibration. If the sweep reaches its fifth repeat, one shared random index picks a
 * reading from three fixed tables and shows it. That reading can then be previewed and stored
 * through DatabaseHandler; lifting or sliding the finger off earlier zeroes the display instead.
 * The touch listener, handleEvent and the animation end callback coordinate through the static
 * isScanning and isProcRun flags and the compChk field. Interstitial and rewarded video ads load
 * only while the "isdisabled" preference is true; a completed reward clears it, schedules an
 * AdReceiver alarm twelve hours out and restarts the activity.
 */
package com.quatano.recorderbodypulse;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Acts as its own rewarded video listener, registered in onCreateView; of those callbacks only
 * onRewardedVideoAdClosed and onRewarded carry behavior.
 */
public class SimulatedFragment extends Fragment implements RewardedVideoAdListener {

    private AdView adView;
    private FrameLayout scannerLayout;
    private boolean isAnalRun;
    private ImageView ivRate, ivShare, ivMore;
    /**
     * Backed by the "BepPrefs" file and holds the "sound", "vibrate" and "likeus" keys; the two
     * toggles count as on when never written.
     */
    public SharedPreferences prefs;


    /**
     * Backed by the "mypref" file; its "isdisabled" key defaults to true, and true means ads are
     * loaded and offered, so a reward writes false to turn them off.
     */
    SharedPreferences sharedPreferences;
    private AnimationDrawable animationDrawable;

    AdRequest adRequest;


    public ImageView ivHeartBeat;
    private TextView tvStr11, tvStr12, tvStr21, tvStr22, tvStr31, tvStr32;


    /**
     * Nine progress bar images, indexed 0 to 8; handleEvent reveals the one at sysCounter / 10,
     * capped at 8, and touch down hides all of them, so every slot needs a view.
     */
    protected ImageView imageViewArray[];


    /**
     * Static, so shared by every instance of this fragment; true only while a finger is held on
     * the scanner area, cleared on release, cancel or sliding out.
     */
    public static boolean isScanning = false;
    /**
     * Set on touch down and cleared when the sweep animation ends, whether it completed or not;
     * the tick loop keeps running only while this and isScanning are both true.
     */
    private static boolean isProcRun = false;
    /**
     * Number of ticks in the current scan, reset to 0 on each touch down and whenever the tick
     * loop stops.
     */
    private static int sysCounter = 0;


    public TextView tvSys, tvDiaSys, tvHb, infotv;

    public ImageView ivSound, ivVibrate, ivWave, ivPrint, ivScanner;


    /**
     * Milliseconds between ticks; at 40 ms the counter reaches 80, which reveals the last bar,
     * after about 3.2 seconds.
     */
    public long period = 40;

    public RewardedVideoAd mRewardedVideoAd;
    SensorManager sensorManager;
    SensorManager sensorManager_1, sensorManager_2;
    Sensor sensorPressure, sensorTemperature, sensor_1, sensor_2, sensorAccel, sensorMagnet;
    SensorEventListener listener;

    public Handler handler;
    public Runnable timerTask;


    public Rect rect;
    /**
     * Built afresh by each scannerAnimation call; the release and slide-out paths cancel it, so a
     * touch down must have created it first.
     */
    public TranslateAnimation anim;
    AnimationDrawable bAnim, bAnimHB;

    /**
     * Becomes true only when a scan completes; the release and slide-out paths read it to decide
     * whether to replace the shown values with zeros, and touch down resets it.
     */
    public boolean compChk = false;
    private TextView tvSYSBg, tvDIABg, tvPULBg;
    /**
     * Same file name that onCreateView passes literally when opening prefs.
     */
    final String MyPREFERENCES = "BepPrefs";


    /**
     * Count of sweep repeats in the current scan, reset when the sweep starts; the end callback
     * treats fewer than 5 as an interrupted scan.
     */
    public static int count = 0;
    /**
     * Counts finger releases since the last interstitial was shown; from the third release on,
     * each one tries to show an ad until one is loaded, which resets this to 0.
     */
    public static int countadds = 0;


    /**
     * The three reading tables share readingIndex, drawn from 0 to sys.length - 1, which is 0 to 6
     * here; dia and heartRates need at least as many entries as sys, so heartRates values past
     * index 6 are never picked.
     */
    public int[] heartRates = {74, 73, 76, 72, 82, 86, 70, 79, 71, 85, 75};
    public double[] dia = {37, 37.1, 37.2, 37.3, 37.4, 37.6, 37.7};


    /**
     * Index of the last completed scan into all three tables; an interrupted scan leaves it at its
     * previous value.
     */
    int readingIndex = 0;

    /**
     * Shown with a °F suffix in the save preview while dia gets °C, and its value decides the
     * stage label there.
     */
    public double[] sys = {98.6, 98.8, 99.0, 99.1, 99.3, 99.5, 98.0};
    InterstitialAd mInterstitialAd;


    TextView edit_x, edit_y, edit_z, edit_light, edit_pressure, edit_air_temp, edit_air_hum, edit_steps, edit_battery;
    ImageView btnSave;


    ImageView noads;

    /**
     * Registers the same listener for both sensors; that field is assigned only inside the sweep
     * end callback, on devices reporting the ambient temperature feature.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(listener, sensorPressure, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(listener, sensorTemperature, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume registers the listener again.
        sensorManager.unregisterListener(listener);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Looks up every view, sensor and ad object that the touch listener, tick loop and dialogs
     * later use, so those handlers rely on this having run first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_simulated, container, false);


        // Sensor fields are filled here, before onResume first registers with them, since the view
        // is created ahead of resume in the fragment lifecycle.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensorTemperature = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
        sensorPressure = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);


        imageViewArray = new ImageView[9];
        imageViewArray[8] = (ImageView) rootView.findViewById(R.id.ivColor8);
        imageViewArray[7] = (ImageView) rootView.findViewById(R.id.ivColor7);
        imageViewArray[6] = (ImageView) rootView.findViewById(R.id.ivColor6);
        imageViewArray[5] = (ImageView) rootView.findViewById(R.id.ivColor5);
        imageViewArray[4] = (ImageView) rootView.findViewById(R.id.ivColor4);
        imageViewArray[3] = (ImageView) rootView.findViewById(R.id.ivColor3);
        imageViewArray[2] = (ImageView) rootView.findViewById(R.id.ivColor2);

        imageViewArray[0] = (ImageView) rootView.findViewById(R.id.ivColor0);
        imageViewArray[1] = (ImageView) rootView.findViewById(R.id.ivColor1);


        // Hidden until a scan completes; the sweep end callback makes it visible.
        btnSave = (ImageView) rootView.findViewById(R.id.btnSave);
        btnSave.setVisibility(View.INVISIBLE);


        // Opens the preview dialog, which saves only when its own save text is tapped.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewDialogSaveEntry1();

            }
        });

        mInterstitialAd = new InterstitialAd(getContext());

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter));
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Loads an interstitial only while ads are enabled, which is also the case when the key
        // has never been written.
        if (sharedPreferences.getBoolean("isdisabled", true)) {
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        }


        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        // Callbacks for this ad arrive at the RewardedVideoAdListener methods of this fragment.
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // Load the ad
        if (sharedPreferences.getBoolean("isdisabled", true)) {


            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded), new AdRequest.Builder().build());
        }


        ivMore = (ImageView) rootView.findViewById(R.id.ivMore);
        noads = (ImageView) rootView.findViewById(R.id.noads);

        // When a reward has turned ads off, the remove-ads button is swapped for the more-apps
        // button.
        if (!sharedPreferences.getBoolean("isdisabled", true)) {
            noads.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);

        }

        // Tapping Watch Video Ad shows the rewarded video; its outcome is handled in the ad
        // callbacks further down.
        noads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog alert = new AlertDialog.Builder(getContext()).create();
                alert.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
                alert.setCancelable(true);
                alert.setTitle("Remove ads for 12 hours?");

                alert.setButton(AlertDialog.BUTTON_POSITIVE, "Watch Video Ad", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        mRewardedVideoAd.show();


                    }
                });
                alert.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alert.dismiss();
                    }
                });
                alert.show();

            }
        });
        // set the AdListener
        mInterstitialAd.setAdListener(new InterstitialAdCloseListener());

        // The sound and vibrate icons below are restored from this file.
        prefs = getActivity().getSharedPreferences("BepPrefs", Context.MODE_PRIVATE);


        scannerLayout = (FrameLayout) rootView.findViewById(R.id.scannerLayout);

        ivShare = (ImageView) rootView.findViewById(R.id.ivShare);
        ivRate = (ImageView) rootView.findViewById(R.id.ivRate);
        ivScanner = (ImageView) rootView.findViewById(R.id.ivScanner);
        ivPrint = (ImageView) rootView.findViewById(R.id.ivPrint);
        ivHeartBeat = (ImageView) rootView.findViewById(R.id.ivBeat);

        // Static heart and wave drawables are the idle state that the touch listener restores
        // after each scan.
        ivHeartBeat.setBackgroundResource(R.drawable.heart);


        ivWave = (ImageView) rootView.findViewById(R.id.ivWave);
        ivWave.setBackgroundResource(R.drawable.wave_on);

        // All scan behavior starts from touches on this layout.
        scannerLayout.setOnTouchListener(new ScanTouchListener());


        // Three fonts from the app's assets: tf for the live values, tf1 for the background
        // labels, tf2 for the info and text rows.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "digital-7.ttf");

        Typeface tf1 = Typeface.createFromAsset(getActivity().getAssets(), "DS-DIGI.TTF");
        Typeface tf2 = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf");

        tvSys = (TextView) rootView.findViewById(R.id.tvSys);
        tvSys.setTypeface(tf);
        tvDiaSys = (TextView) rootView.findViewById(R.id.tvDiaSys);
        tvDiaSys.setTypeface(tf);


        tvHb = (TextView) rootView.findViewById(R.id.tvHb);
        tvHb.setTypeface(tf);


        infotv = (TextView) rootView.findViewById(R.id.infotv);
        infotv.setTypeface(tf2);


        tvSYSBg = (TextView) rootView.findViewById(R.id.tvSYSBg);
        tvSYSBg.setTypeface(tf1);
        tvDIABg = (TextView) rootView.findViewById(R.id.tvDIABg);
        tvDIABg.setTypeface(tf1);
        tvPULBg = (TextView) rootView.findViewById(R.id.tvPULBg);
        tvPULBg.setTypeface(tf1);


        tvStr11 = (TextView) rootView.findViewById(R.id.tvStr11);
        tvStr11.setTypeface(tf2);
        tvStr12 = (TextView) rootView.findViewById(R.id.tvStr12);
        tvStr12.setTypeface(tf2);


        tvStr21 = (TextView) rootView.findViewById(R.id.tvStr21);
        tvStr21.setTypeface(tf2);
        tvStr22 = (TextView) rootView.findViewById(R.id.tvStr22);
        tvStr22.setTypeface(tf2);

        tvStr31 = (TextView) rootView.findViewById(R.id.tvStr31);
        tvStr31.setTypeface(tf2);
        tvStr32 = (TextView) rootView.findViewById(R.id.tvStr32);
        tvStr32.setTypeface(tf2);


        // Created on the main thread during view creation, so timerTask runs there and can update
        // views directly; both must exist before the first touch.
        handler = new Handler();
        timerTask = new HandleEventTask();


        ivSound = (ImageView) rootView.findViewById(R.id.ivSound);
        ivVibrate = (ImageView) rootView.findViewById(R.id.ivVibrate);

        ivSound.setOnClickListener(new SoundToggleListener());
        ivVibrate.setOnClickListener(new VibrateToggleListener());

        // Icons mirror the stored toggles, both treated as on when never set.
        if (prefs.getBoolean("sound", true)) {
            ivSound.setImageResource(R.drawable.sound);
        } else {
            ivSound.setImageResource(R.drawable.mute);
        }


        if (prefs.getBoolean("vibrate", true)) {
            ivVibrate.setImageResource(R.drawable.viration);
        } else {
            ivVibrate.setImageResource(R.drawable.viration_off);
        }

        ivRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appname = getActivity().getPackageName();
                // Tries the store app through the market scheme first; if no activity handles it,
                // the web store page opens instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appname)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appname)));
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the app's store link as plain text through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                startActivity(Intent.createChooser(sendIntent, "Share link!"));
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Example+Apps")));
            }
        });

        return rootView;
    }

    public void onBackPressed() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Queues the next rewarded video only while ads are still enabled; once a reward has cleared
     * the flag, no further video is requested.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if (sharedPreferences.getBoolean("isdisabled", true)) {


            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded), new AdRequest.Builder().build());

        }

    }

    /**
     * Turns ads off with a synchronous commit, so the restarted activity below reads the new
     * value, then schedules a device-waking broadcast to AdReceiver twelve hours later.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        sharedPreferences.edit().putBoolean("isdisabled", false).commit();
        AlarmManager alarmMgr = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);


        //PendingIntent specifies the component to be started and the action that will be executed

        Intent intent = new Intent(getContext(), AdReceiver.class);
        // Fixed request code and the same intent each time, so a second reward reuses this
        // PendingIntent and the new alarm replaces the earlier one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getContext(), 234324243, intent, 0);
        // Get the current time in UTC milliseconds;
        long currentMilliseconds = System.currentTimeMillis();
        // ads stay disabled for 12 hours
        long millisecondsInterval = AlarmManager.INTERVAL_HALF_DAY;
        alarmMgr.set(AlarmManager.RTC_WAKEUP, currentMilliseconds + millisecondsInterval, alarmIntent);
        // Restarts the host activity with its original intent so onCreateView runs again, skips
        // the ad loads and hides the remove-ads button.
        Intent intent1 = getActivity().getIntent();
        getActivity().finish();
        startActivity(intent1);


    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {


    }

    /**
     * Requests a fresh interstitial each time one is closed, so a later displayInterstitial call
     * can find one loaded.
     */
    class InterstitialAdCloseListener extends AdListener {

        @Override
        public void onAdClosed() {
            requestNewInterstitial();
        }
    }

    /**
     * playSound makes a new player per call; this releases each one once it finishes playing.
     */
    class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    }

    /**
     * Flips the stored sound flag and its icon; since the flag defaults to true, the first tap on
     * a fresh install mutes. The commit is synchronous, so playSound sees the change at once.
     */
    class SoundToggleListener implements View.OnClickListener {
        public void onClick(View v) {
            if (prefs.getBoolean("sound", true)) {
                ivSound.setImageResource(R.drawable.mute);
                prefs.edit().putBoolean("sound", false).commit();
            } else {
                ivSound.setImageResource(R.drawable.sound);
                prefs.edit().putBoolean("sound", true).commit();
            }
        }
    }

    /**
     * Same toggle for vibration; scannerAnimation reads the flag at every sweep start and repeat.
     */
    class VibrateToggleListener implements View.OnClickListener {
        public void onClick(View v) {
            if (prefs.getBoolean("vibrate", true)) {
                ivVibrate.setImageResource(R.drawable.viration_off);
                prefs.edit().putBoolean("vibrate", false).commit();
            } else {
                ivVibrate.setImageResource(R.drawable.viration);
                prefs.edit().putBoolean("vibrate", true).commit();
            }
        }
    }


    /**
     * One shared instance, so handler.removeCallbacks(timerTask) can drop any pending tick.
     */
    class HandleEventTask implements Runnable {
        public void run() {
            handleEvent();
        }
    }

    /**
     * Drives one scan per press: down starts it, up or cancel ends it, and a move outside the
     * pressed bounds ends it the same way.
     */
    class ScanTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                compChk = false;
                // Bounds of the pressed view in its parent's coordinates, taken at press time; the
                // move check compares finger positions against it.
                rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());

                ivWave.setBackgroundResource(R.drawable.beatt);
                // The beatt and heartanim drawables must be animation lists, since the backgrounds
                // are cast to AnimationDrawable and kept for the stop calls on release.
                bAnim = (AnimationDrawable) ivWave.getBackground();
                bAnim.start();

                ivHeartBeat.setBackgroundResource(R.drawable.heartanim);
                bAnimHB = (AnimationDrawable) ivHeartBeat.getBackground();
                bAnimHB.start();


                infotv.setText(getString(R.string.calculating) + "");

                btnSave.setVisibility(View.INVISIBLE);


                // Clears the bars left by the previous scan.
                for (ImageView imageView : imageViewArray) {
                    imageView.setVisibility(View.INVISIBLE);
                }


                // Both flags are set and the counter zeroed before the first tick is posted, and
                // any tick still pending from an earlier scan is removed first so two loops never
                // run at once.
                isScanning = true;
                ivScanner.setVisibility(View.VISIBLE);
                // Creates anim and starts the sweep; the release and slide-out paths cancel it.
                scannerAnimation(ivScanner);
                sysCounter = 0;
                isProcRun = true;
                handler.removeCallbacks(timerTask);
                handler.postDelayed(timerTask, period);


                // tvSys is left alone here; the first tick 40 ms later overwrites all three
                // values.
                tvDiaSys.setText("00");
                tvHb.setText("00");


                // Returning true on down keeps later move and up events coming to this listener.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Example: with countadds at 2, this release makes it 3 and an interstitial is
                // tried; if none is loaded the count keeps rising and each later release tries
                // again.
                countadds++;
                if (countadds > 2) {
                    displayInterstitial();
                }
                // Stops the animations started on touch down, so this branch expects a down event
                // to have come first.
                bAnim.stop();
                ivWave.setBackgroundResource(R.drawable.wave_on);

                bAnimHB.stop();
                ivHeartBeat.setBackgroundResource(R.drawable.heart);

                // Clearing isScanning makes the next tick take the stop branch of handleEvent,
                // which zeroes sysCounter and removes the pending tick.
                isScanning = false;
                ivScanner.clearAnimation();
                // Ending the sweep early fires onAnimationEnd; a release before the fifth repeat
                // leaves count below 5, so the error sound plays and isProcRun is cleared there.
                anim.cancel();

                // Only an unfinished scan is zeroed; after a completed one compChk is true and the
                // result stays on screen.
                if (!compChk) {
                    infotv.setText(getString(R.string.interupted) + "");
                    tvSys.setText(String.format("%03d", 0));
                    tvDiaSys.setText(String.format("%03d", 0));
                    Log.d("maiiii", "compChk: " + String.format("%03d", 0));
                    tvHb.setText(String.format("%03d", 0));
                }


                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // stop the scan once the finger leaves the view while held down
                if (!rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    // Same teardown as a release, except countadds is not increased, so sliding
                    // off never leads to an interstitial. The check above adds the view's left and
                    // top to the view-relative event coordinates so they compare with rect.
                    bAnim.stop();
                    ivWave.setBackgroundResource(R.drawable.wave_on);

                    bAnimHB.stop();
                    ivHeartBeat.setBackgroundResource(R.drawable.heart);

                    isScanning = false;
                    ivScanner.clearAnimation();
                    anim.cancel();

                    if (!compChk) {
                        infotv.setText(getString(R.string.interupted) + "");
                        tvSys.setText(String.format("%03d", 0));
                        tvDiaSys.setText(String.format("%03d", 0));
                        Log.d("maiiii", "onTouch: " + String.format("%03d", 0));
                        tvHb.setText(String.format("%03d", 0));
                    }


                    return true;
                }
            }
            // Moves inside the bounds and all other actions fall through unconsumed.
            return false;
        }
    }


    /**
     * Each tick shows the tick count in all three value fields, reposts itself and reveals one
     * more bar; once either flag is false the tick resets the counter and stops the loop.
     */
    public void handleEvent() {
        if (isScanning && isProcRun) {

            sysCounter++;
            // The count is zero-padded to three digits, e.g. 7 shows as 007.
            tvSys.setText(String.format("%03d", sysCounter));

            tvDiaSys.setText(String.format("%03d", sysCounter));
            Log.d("maiiii", "handleEvent: " + String.format("%03d", sysCounter));

            tvHb.setText(String.format("%03d", sysCounter));


            // Reposting here keeps the loop going at one tick per period; the next run checks the
            // flags again.
            handler.postDelayed(timerTask, period);


            // Example: tick 37 reveals bar 3, and any tick from 90 on would give 9 or more, which
            // the cap holds at the last slot.
            int x = sysCounter / 10;
            if (x > 8) x = 8;

            if (imageViewArray[x].getVisibility() == View.INVISIBLE)
                imageViewArray[x].setVisibility(View.VISIBLE);

            return;
        }
        sysCounter = 0;
        handler.removeCallbacks(timerTask);

    }


    /**
     * Asks the user to rate the app; the vote_yes text sits on the negative button and vote_cancel
     * on the positive one, so the store opens from the negative slot. It is shown from the likeus
     * step of the second completed scan.
     */
    public void viewDialog() {

        AlertDialog voteDialog = new AlertDialog.Builder(getContext()).create();
        voteDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        voteDialog.setCancelable(true);
        voteDialog.setTitle(getString(R.string.please_vote));
        voteDialog.setMessage(getString(R.string.vote_content));
        voteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.vote_yes), new VoteYesListener());
        voteDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.vote_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                voteDialog.cancel();
            }
        });

        voteDialog.show();
    }

    class VoteYesListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            String appname = getActivity().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appname)));

            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appname)));
            }
        }
    }

    /**
     * Does nothing when no ad is loaded; after showing one, another is requested straight away.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            countadds = 0;
            mInterstitialAd.show();
            mInterstitialAd.loadAd(new AdRequest.Builder().build());

        }
    }

    public void requestNewInterstitial() {

        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Plays a raw resource once at full volume when sound is on; each call makes its own player,
     * released by PlayerCompletionListener, so overlapping sounds each get one.
     */
    public void playSound(int id) {
        if (prefs.getBoolean("sound", true)) {
            MediaPlayer mAlarmSound = MediaPlayer.create(getActivity().getBaseContext(), id);
            mAlarmSound.setOnCompletionListener(new PlayerCompletionListener());
            mAlarmSound.setLooping(false);
            mAlarmSound.setVolume(1.0f, 1.0f);
            mAlarmSound.start();
        }
    }


    /**
     * Yes ends the whole process through ExitClickListener, Rate Us opens the web store page
     * without trying the market scheme first, and No just cancels.
     */
    public void showQuitDialog() {

        final AlertDialog quitDialog = new AlertDialog.Builder(getContext()).create();
        quitDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        quitDialog.setCancelable(true);
        quitDialog.setTitle("Quit");

        quitDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new ExitClickListener());
        quitDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String appPackageName = getActivity().getApplicationContext().getPackageName(); // package name of the app
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        });
        quitDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                quitDialog.cancel();
            }
        });

        quitDialog.show();
    }

    class ExitClickListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            // Exits the process with status 0 rather than finishing the activity.
            System.exit(0);
        }
    }


    /**
     * Disclaimer shown after every completed scan.
     */
    public void viewDialog_note() {
        AlertDialog noteDialog = new AlertDialog.Builder(getContext()).create();
        noteDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        noteDialog.setCancelable(true);
        noteDialog.setTitle("Note");
        noteDialog.setMessage("This application may be the numbers are not correct at times .. so you should go to the hospital if you feel that your body is higher than these numbers");
        noteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                noteDialog.cancel();
            }
        });
        // Overrides the earlier setCancelable(true), so back and outside taps do nothing and only
        // Ok closes it.
        noteDialog.setCancelable(false);
        noteDialog.show();
    }

    /**
     * Sweeps the given view up and down and uses the animation callbacks to decide the scan's
     * outcome: vibration and a sound at start and at each repeat, then on end either the error
     * path or a random reading.
     */
    public void scannerAnimation(final ImageView imageView) {


        final Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);


        // Moves from 90 px below its position to half the layout height above it, less 30; e.g. a
        // 600 px tall layout gives a target of -270, and a height of 0 would give 30.
        anim = new TranslateAnimation(0f, 0f, 90, -(scannerLayout.getHeight() / 2) + 30);
        // 800 ms per pass with 5 reversing repeats gives six passes, 4.8 s in all, and
        // onAnimationRepeat fires 5 times, which is what lets count reach 5.
        anim.setDuration(800);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(5);

        // Vibrator pattern: wait 10 ms, vibrate 500 ms, pause 100 ms, vibrate 500 ms; the -1
        // passed with it makes the pattern play once.
        final long[] pattern = {10, 500, 100, 500};


        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

                if (prefs.getBoolean("vibrate", true))
                    vibrator.vibrate(pattern, -1);

                playSound(R.raw.init);


                ivPrint.setVisibility(View.VISIBLE);


                count = 0;
            }

            public void onAnimationRepeat(Animation animation) {

                if (prefs.getBoolean("vibrate", true))
                    vibrator.vibrate(pattern, -1);
                count++;
                playSound(R.raw.tick);


            }

            // Runs on a natural finish and also when a release or slide-out cancels the sweep;
            // count decides which branch follows.
            public void onAnimationEnd(Animation animation) {
                imageView.setVisibility(View.GONE);
                ivPrint.setVisibility(View.GONE);


                // Interrupted scan: only stops the tick loop; zeroing the values is left to the
                // touch listener.
                if (count < 5) {


                    playSound(R.raw.error);


                    isProcRun = false;

                } else {


                    Random rand = new Random();

                    // One random index picks a matching row from all three tables; nextInt(7)
                    // returns 0 to 6.
                    readingIndex = rand.nextInt(sys.length);

                    tvSys.setText(String.format("%.1f", sys[readingIndex]));
                    tvDiaSys.setText(String.format("%.1f", dia[readingIndex]));

                    PackageManager packageManager = getActivity().getPackageManager();
                    // Decides whether the middle value is later replaced by live ambient
                    // temperature readings.
                    boolean hasAmbientTemperature = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_AMBIENT_TEMPERATURE);


                    viewDialog_note();


                    if (hasAmbientTemperature) {
                        // The listener built here is the one onResume registers for both sensors.
                        // It therefore takes effect only from a later resume; the one it replaces
                        // is unregistered.
                        sensorManager.unregisterListener(listener);
                        listener = new SensorEventListener() {
                            @Override
                            public void onSensorChanged(SensorEvent event) {

                                switch (event.sensor.getType()) {
                                    case Sensor.TYPE_AMBIENT_TEMPERATURE:
                                        double temperature = event.values[0];
                                        Log.d("hmmmm", "onSensorChanged: " + precise(temperature, 10));
                                        // Shows the reading rounded to one decimal, e.g. 23.46
                                        // becomes 23.5, in place of the table value.
                                        tvDiaSys.setText(" " + precise(temperature, 10) + " °C");
                                        break;
                                    case Sensor.TYPE_PRESSURE:
                                        // hPa to mmHg; the result is not shown
                                        double pressure = event.values[0] * 0.7500637554192;
                                        break;
                                }
                            }

                            @Override
                            public void onAccuracyChanged(Sensor sensor, int accuracy) {

                            }
                        };


                    } else {

                        tvDiaSys.setText(String.format("%.1f", dia[readingIndex]));
                    }


                    Log.d("maiiii", "setAnimationListener: " + String.format("%.1f", dia[readingIndex]));
                    // At least two digits, so every table value prints unchanged, e.g. 74.
                    tvHb.setText(String.format("%02d", heartRates[readingIndex]));
                    // Marks success before the finger is lifted, so the release path leaves these
                    // values on screen.
                    compChk = true;
                    infotv.setText("Scan Successful ...!");


                    btnSave.setVisibility(View.VISIBLE);


                    playSound(R.raw.anal);

                    // Called on every completed scan, whatever countadds holds.
                    displayInterstitial();


                    // The first completed scan moves likeus from 0 to 1, the second moves it to 2
                    // and shows the vote dialog; later scans change nothing.
                    if (prefs.getInt("likeus", 0) == 0) {
                        prefs.edit().putInt("likeus", 1).commit();
                    } else if (prefs.getInt("likeus", 0) == 1) {


                        prefs.edit().putInt("likeus", 2).commit();
                        viewDialog();
                    }


                    // The finger may still be held, so the animations are stopped here; a later
                    // release stops them again and restores the same idle drawables.
                    bAnim.stop();
                    ivWave.setBackgroundResource(R.drawable.wave_on);

                    bAnimHB.stop();
                    ivHeartBeat.setBackgroundResource(R.drawable.heart);

                    // The next tick sees the cleared flag and ends the loop, so the reading set
                    // above is not overwritten by the counter.
                    isProcRun = false;
                }

            }
        });

        imageView.startAnimation(anim);

    }


    /**
     * Confirmation dialog that writes the current reading straight to the database on Yes,
     * together with the stored height and weight.
     */
    public void viewDialogSaveEntry() {

        AlertDialog saveDialog = new AlertDialog.Builder(getContext()).create();
        saveDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        saveDialog.setCancelable(true);
        saveDialog.setTitle("Save Data");


        saveDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


                String selectedFromList = "";
                float weight = 0;

                String selectedHeightList = "";
                float height = 0;


                SharedPreferences sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                // Unit rules: WEIGHTUNIT 1 means kg and any other stored value lbs; with no unit
                // key the unit stays empty and the weight 0. The stored int goes through a string
                // to a float, e.g. 70 becomes 70.0.
                if (sharedPreferences.contains("WEIGHTUNIT")) {
                    if (sharedPreferences.getInt("WEIGHTUNIT", -1) == 1) {
                        selectedFromList = "kg";
                        weight = Float.parseFloat(String.valueOf(sharedPreferences.getInt("WEIGHT", 0)));
                    } else {
                        selectedFromList = "lbs";
                        weight = Float.parseFloat(String.valueOf(sharedPreferences.getInt("WEIGHT", 0)));
                    }
                }


                // HEIGHTUNIT 1 means inches and anything else cm; the same empty-unit and zero
                // default applies.
                if (sharedPreferences.contains("HEIGHTUNIT")) {
                    if (sharedPreferences.getInt("HEIGHTUNIT", -1) == 1) {
                        selectedHeightList = "inches";
                        height = Float.parseFloat(String.valueOf(sharedPreferences.getInt("HEIGHT", 0)));
                    } else {
                        selectedHeightList = "cm";
                        height = Float.parseFloat(String.valueOf(sharedPreferences.getInt("HEIGHT", 0)));
                    }
                }

                // Day, month, year and a 12-hour time with an AM/PM marker, formatted in the
                // default locale.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

                DatabaseHandler db = new DatabaseHandler(getContext());
                // readingIndex keeps the last successful scan's index. Before any success it is 0, so
                // the first entries of each table would be saved.
                db.addBP(new BloodPressure(Integer.toString(heartRates[readingIndex]), Double.toString(sys[readingIndex]), Double.toString(dia[readingIndex]), sdf.format(new Date()), Double.toString(height), selectedHeightList, Double.toString(weight), selectedFromList));

                Toast.makeText(getContext(), "Record Added", Toast.LENGTH_SHORT).show();
                // Hides the save button once this dialog has saved, so it returns only with the
                // next completed scan.
                btnSave.setVisibility(View.INVISIBLE);


            }
        });
        saveDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                saveDialog.cancel();
            }
        });
        saveDialog.show();
    }


    /**
     * Shows a custom preview of the current reading with date, time, values, weight and a stage
     * bar, and saves only when the save text is tapped.
     */
    public void viewDialogSaveEntry1() {

        String selectedFromList = "";
        float weight = 0;

        String selectedHeightList = "";
        float height = 0;


        // Reads height and weight with the same unit rules as viewDialogSaveEntry.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("WEIGHTUNIT")) {
            if (sharedPreferences.getInt("WEIGHTUNIT", -1) == 1) {
                selectedFromList = "kg";
                weight = Float.parseFloat(String.valueOf(sharedPreferences.getInt("WEIGHT", 0)));
            } else {
                selectedFromList = "lbs";
                weight = Float.parseFloat(String.valueOf(sharedPreferences.getInt("WEIGHT", 0)));
            }
        }


        if (sharedPreferences.contains("HEIGHTUNIT")) {
            if (sharedPreferences.getInt("HEIGHTUNIT", -1) == 1) {
                selectedHeightList = "inches";
                height = Float.parseFloat(String.valueOf(sharedPreferences.getInt("HEIGHT", 0)));
            } else {
                selectedHeightList = "cm";
                height = Float.parseFloat(String.valueOf(sharedPreferences.getInt("HEIGHT", 0)));
            }
        }


        /*Show dialog*/

        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.customdialog);


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // set the custom dialog components
        TextView textSave = (TextView) dialog.findViewById(R.id.textSave);
        TextView textclose = (TextView) dialog.findViewById(R.id.textclose);

        TextView date = (TextView) dialog.findViewById(R.id.date);
        date.setTextSize(12);
        TextView time = (TextView) dialog.findViewById(R.id.time);
        time.setTextSize(12);
        TextView sys1 = (TextView) dialog.findViewById(R.id.sys);
        TextView dia1 = (TextView) dialog.findViewById(R.id.dia);
        TextView pul = (TextView) dialog.findViewById(R.id.pul);
        TextView stagetx = (TextView) dialog.findViewById(R.id.stagetx);
        TextView weight1 = (TextView) dialog.findViewById(R.id.weight);

        // Final copies for the click listener below, since the originals are reassigned above and
        // so cannot be captured.
        final float finalHeight = height;
        final String finalSelectedHeightList = selectedHeightList;
        final float finalWeight = weight;
        final String finalSelectedFromList = selectedFromList;


        SimpleDateFormat curFormater = new SimpleDateFormat("EEEE, dd MMM yyyy");
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("hh:mm aa");
        Date dateObj = null;
        try {
            // Formatting and parsing back through sdf drops the seconds and milliseconds, leaving
            // the current minute.
            dateObj = sdf.parse(sdf.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shown as full weekday name, two-digit day, short month name and year.
        date.setText(curFormater.format(dateObj));
        time.setText(simpleTimeFormat.format(dateObj));

        // sys values carry a °F suffix and dia values a °C suffix; the pulse is shown as a plain
        // integer.
        sys1.setText(Double.toString(sys[readingIndex]) + " °F");
        dia1.setText(Double.toString(dia[readingIndex]) + " °C");
        pul.setText(Integer.toString(heartRates[readingIndex]) + "");
        // With no stored weight this reads 0.0 followed by a space and an empty unit.
        weight1.setText(Double.toString(weight) + " " + selectedFromList);


        Double sysValue = sys[readingIndex];
        LinearLayout barcolor = (LinearLayout) dialog.findViewById(R.id.bar_color);


        // Stage bands on the sys value: up to 75 LOW, 76 to 140 NORMAL, 141 to 200 BORDER LINE,
        // 201 and up HIGH. Values between bands, such as 75.5, match no branch and keep the
        // layout's defaults; every entry in the current sys table, e.g. 98.6, is NORMAL.
        if (sysValue <= 75) {
            stagetx.setText("LOW");
            barcolor.setBackgroundResource(R.drawable.low_stage);
        } else if (sysValue >= 76 && sysValue <= 140) {
            stagetx.setText("NORMAL");
            barcolor.setBackgroundResource(R.drawable.optimal_stage);


        } else if (sysValue >= 141 && sysValue <= 200) {
            stagetx.setText("BORDER LINE");
            barcolor.setBackgroundResource(R.drawable.normal_stage);


        } else if (sysValue >= 201) {
            stagetx.setText("HIGH");
            barcolor.setBackgroundResource(R.drawable.stage3_stage);

        }

        // save the record, close the dialog and switch to the second tab
        textSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved timestamp is taken when the save text is tapped, not when the dialog
                // opened.
                DatabaseHandler db = new DatabaseHandler(getContext());
                db.addBP(new BloodPressure(Integer.toString(heartRates[readingIndex]), Double.toString(sys[readingIndex]), Double.toString(dia[readingIndex]), sdf.format(new Date()), Double.toString(finalHeight), finalSelectedHeightList, Double.toString(finalWeight), finalSelectedFromList));
                dialog.dismiss();


                // The host activity must be a TabbedMain whose tabs view holds at least two tabs.
                TabLayout tabLayout = (TabLayout) ((TabbedMain) getActivity()).findViewById(R.id.tabs);
                tabLayout.getTabAt(1).select();

            }
        });

        textclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Rounds to steps of 1 / precision by multiplying, rounding to a whole number and dividing.
     * Example: precise(21.34, 10) gives about 213.4, then 213, then 21.3; a half rounds up, so
     * 2.25 gives 22.5, then 23, then 2.3. A precision of 0 returns NaN.
     */
    public static double precise(double d_temp, int precision) {

        double temp = d_temp * precision;
        temp = (int) (Math.round(temp));
        temp = temp / precision;

        return temp;
    }

}
