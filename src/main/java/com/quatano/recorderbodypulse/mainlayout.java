/*
 * Runs a blood-pressure logbook screen. Stored readings are loaded through DatabaseHandler into a
 * list, and three GraphView charts plot them for today, the current month and the current year.
 * The user can also type readings in with number pickers, set a profile kept in shared
 * preferences, and run a timed finger scan that shows a triple picked from fixed arrays. onCreate
 * binds views, then calls applyCheckFlag, InitProfile, initSimulated and initadd in that order,
 * wires the tab listeners and draws the day chart. Tabs work by toggling container visibility, and
 * one shared addCount decides when ShowInter is called. Every save or delete writes to the
 * database, then finishes and restarts the activity so the list and charts reload.
 */
package com.quatano.recorderbodypulse;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.helper.StaticLabelsFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;
import com.shawnlin.numberpicker.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class mainlayout extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds the profile values and the "check" flag read
     * by applyCheckFlag; the scan settings live in a separate file opened in initSimulated.
     */
    public static final String mypreference = "mypref";
    /**
     * Keys inside mypreference. AGE, WEIGHT and HEIGHT hold the picker values as ints; the two
     * unit keys hold 1 or 0 as written by the radio listeners in InitProfile.
     */
    public static final String Agepref = "AGE";
    public static final String Weightpref = "WEIGHT";
    public static final String Heightpref = "HEIGHT";
    public static final String WeightUnitPref = "WEIGHTUNIT";
    public static final String HeightUnitPref = "HEIGHTUNIT";
    /**
     * Tap counter shared by every tab listener in onCreate and InitProfile. A listener with
     * threshold N counts up from 0 and calls ShowInter when it finds N, then resets. With
     * threshold 3 the taps go 0→1, 1→2, 2→3, and the fourth tap shows the ad. Listeners with
     * thresholds 2 and 3 move the same counter.
     */
    int addCount = 0;

    /**
     * Number of repeats of the scan animation: reset in onAnimationStart, raised in
     * onAnimationRepeat, and compared with 5 in onAnimationEnd to decide whether the scan
     * finished.
     */
    public int count = 0;
    /**
     * Scan settings file ("sound", "vibrate", "likeus"), assigned in initSimulated; playSound and
     * the toggles read it, so initSimulated must run before any sound is played.
     */
    public SharedPreferences prefs;
    /**
     * Profile preferences. This is assigned in onCreate before applyCheckFlag and InitProfile,
     * both of which read it at once.
     */
    SharedPreferences sharedPreferences;
    Button General;
    Button Optimal;
    Button Simulated;
    /**
     * Pages of the screen; each tab listener makes one of them visible and hides its siblings.
     */
    RelativeLayout ContainerOptimal;
    RelativeLayout ContainerGeneral;
    RelativeLayout ContainerData;
    RelativeLayout ContainerStats;
    RelativeLayout ContainerAdd;
    RelativeLayout ContainerProfile;
    RelativeLayout ContainerSimulated;
    RelativeLayout ContainerMain;

    RelativeLayout ContainerTips;
    ImageButton profile;
    Button data;
    Button add;
    Button statistics;
    Button btnDay;
    Button btnMonth;
    Button btnYear;
    Button btnAll;
    Button diary;
    Button tips;
    GraphView graph;
    GraphView graphYear;
    GraphView graphMonth;
    /**
     * Menu bars shown above a page; the top tabs show at most one of them and the Simulated tab
     * hides all three.
     */
    LinearLayout menubarMain;
    LinearLayout menuBarProfile;
    LinearLayout menuBarTips;
    LinearLayout fabContainer;
    TextView Nodata;
    Button age;
    Button weight;
    Button height;

    /**
     * Profile sub-pages switched by the age, weight and height buttons in InitProfile.
     */
    RelativeLayout ContainerAge;
    RelativeLayout ContainerWeight;
    RelativeLayout ContainerHeight;
    /**
     * Profile pickers; their ranges depend on the stored unit and are changed again whenever a
     * unit radio button is checked.
     */
    NumberPicker AgePicker;
    NumberPicker WeightPicker;
    NumberPicker HeightPicker;

    RadioGroup radioGroupHeight;
    RadioGroup radioGroupWeight;
    RadioButton radioInches;
    RadioButton radioCentimeters;
    RadioButton radioKilo;
    RadioButton radioPound;

    /**
     * One request, built in onCreate, that is reused for the banner and for every interstitial
     * load.
     */
    AdRequest adRequest;
    public AdView mAdView;

    /**
     * Interstitial first loaded in onCreate; ShowInter and displayInterstitial show it only once
     * it reports loaded.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Scanner readouts on the simulated page, written by handleEvent while counting, by the
     * animation listener on success and by the touch listener when a scan is interrupted.
     */
    public TextView tvSys, tvDiaSys, tvHb, infotv;
    private TextView tvSYSBg, tvDIABg, tvPULBg;
    private TextView tvStr11, tvStr12, tvStr21, tvStr22, tvStr31, tvStr32;

    /**
     * Touch area of the scanner; its height also sets how far scannerAnimation sweeps.
     */
    private FrameLayout scannerLayout;

    public ImageView ivPrint;
    public ImageView ivHeartBeat;
    private ImageView ivShare;
    private ImageView ivRate;
    private ImageView ivMore;
    ImageView btnSave;
    public ImageView ivWave, ivScanner, ivSound, ivVibrate;

    /**
     * Static flags, so they are shared by every instance of this activity. handleEvent keeps
     * ticking only while both are true.
     */
    private static boolean isScanning;
    private static boolean isProcRun;
    private boolean isAnalRun;
    /**
     * Value shown in all three readouts during a scan; set to 0 on touch down and again when
     * handleEvent stops.
     */
    private int sysCounter;

    /**
     * Replaced with a new animation on each touch down. The lift and move branches of the touch
     * listener cancel it, which assumes a touch down has already created it.
     */
    public TranslateAnimation anim;
    public Handler handler;
    public Runnable timerTask;
    /**
     * Delay in milliseconds between handleEvent ticks, so the readouts count up about 25 times per
     * second.
     */
    public long period = 40L;
    /**
     * Bounds of the touched view in its parent's coordinates, captured on touch down and used to
     * tell whether a later move has left the view.
     */
    public Rect rect;

    /**
     * Finger lifts since the last interstitial was shown; displayInterstitial sets it back to 0
     * when it shows one.
     */
    public int countadds = 0;
    /**
     * Set true when a scan reaches its end. The touch listener checks it so that a finished result
     * is kept instead of being reset to zeros when the finger lifts.
     */
    public boolean compChk = false;

    /**
     * Frame animations taken from the wave and heart backgrounds on touch down; they are stopped
     * on lift, on move-out and on a successful scan.
     */
    AnimationDrawable bAnim, bAnimHB;
    private AnimationDrawable animationDrawable;


    /**
     * After onCreate both fields refer to the same list object, so the reverse below reorders both
     * and list positions index bplogs in the order the adapter shows.
     */
    public List<BloodPressure> bplist = new ArrayList<BloodPressure>();
    public List<BloodPressure> bplogs = new ArrayList<BloodPressure>();
    public ListView listView;
    public CustomListAdapter adapter;

    /**
     * Parallel arrays: one index gives a pulse, diastolic and systolic value shown together; all
     * three hold 11 entries.
     */
    public int[] heartRates = {74, 73, 76, 72, 82, 86, 70, 79, 71, 85, 75};
    public int[] dia = {75, 80, 83, 87, 78, 90, 85, 90, 70, 76, 82};
    public int[] sys = {105, 156, 120, 135, 118, 140, 136, 140, 122, 112, 115};
    /**
     * Index of the triple shown by the last successful scan; viewDialogSaveEntry saves the entry
     * at this index.
     */
    int readingIndex = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, otherwise
        // Android throws, so this line must stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_mainlayout);

        // Replaces the default transition with the nothing animation; the finish and restart used
        // after each save and delete go through this path again.
        overridePendingTransition(R.anim.nothing, R.anim.nothing);

        fabContainer = (LinearLayout) findViewById(R.id.fabcontainer);
        sharedPreferences = getSharedPreferences(mypreference,Context.MODE_PRIVATE);
        graph = (GraphView) findViewById(R.id.graph);
        graphMonth = (GraphView) findViewById(R.id.graphMonth);
        graphYear = (GraphView) findViewById(R.id.graphYear);
        diary = (Button) findViewById(R.id.diary);
        profile = (ImageButton) findViewById(R.id.profile);
        Simulated = (Button) findViewById(R.id.simulated);
        tips = (Button) findViewById(R.id.btnTips);

        // Needs Simulated (found just above) and sharedPreferences to be assigned already.
        applyCheckFlag();
        data = (Button) findViewById(R.id.data);
        add = (Button) findViewById(R.id.add);
        statistics = (Button) findViewById(R.id.statistic);
        btnAll = (Button) findViewById(R.id.all);
        // The all-readings button starts hidden; its listener below still draws SetGraphAll onto
        // the day chart's view.
        btnAll.setVisibility(View.GONE);
        btnDay = (Button) findViewById(R.id.day);
        btnMonth = (Button) findViewById(R.id.month);
        btnYear = (Button) findViewById(R.id.year);
        General = (Button) findViewById(R.id.general);
        Optimal = (Button) findViewById(R.id.optimal);
        ContainerOptimal = (RelativeLayout) findViewById(R.id.containerOptimal);
        ContainerGeneral = (RelativeLayout) findViewById(R.id.containerGeneral);
        ContainerData = (RelativeLayout) findViewById(R.id.containerData);
        ContainerStats = (RelativeLayout) findViewById(R.id.containerStatistic);
        ContainerAdd = (RelativeLayout) findViewById(R.id.containerAdd);
        ContainerProfile = (RelativeLayout) findViewById(R.id.profilecontainer);
        ContainerMain = (RelativeLayout) findViewById(R.id.main);
        ContainerTips = (RelativeLayout) findViewById(R.id.containerTips);
        ContainerSimulated = (RelativeLayout) findViewById(R.id.containersimulated);
        menubarMain = (LinearLayout) findViewById(R.id.menuBarMain);
        menuBarProfile = (LinearLayout) findViewById(R.id.menuBarProfile);
        menuBarTips = (LinearLayout) findViewById(R.id.menuBarTips);
        Nodata = (TextView) findViewById(R.id.noDataData);
        // These run before the list and adapter exist. initadd only reaches adapter and listView
        // inside its save click handler, which cannot fire until onCreate has returned.
        InitProfile();
        initSimulated();
        initadd();
        mAdView = (AdView) findViewById(R.id.gAdView);
        adRequest = new AdRequest.Builder().build();
        // The banner request starts before the listener is attached; a failed load hides the
        // banner so it takes no space.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                mAdView.setVisibility(View.GONE);
            }

        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.inter));
        // Preloads the interstitial so that the first time a tab threshold is reached ShowInter
        // may already find it loaded.
        mInterstitialAd.loadAd(adRequest);

        // Local database helper; the long-click delete handler below captures it.
        DatabaseHandler db = new DatabaseHandler(this);
        bplogs = db.GetAllBpLogs();
        bplist = bplogs;

        // newest entries first
        Collections.reverse(bplist);

        // The adapter gets the reversed list, so row 0 is the newest reading.
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapter(this, bplist);
        listView.setAdapter(adapter);
        // Shows the empty-state text only when no readings are stored.
        if(bplogs.isEmpty())
            Nodata.setVisibility(View.VISIBLE);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button opens the Age activity.
                startActivity(new Intent( mainlayout.this, Age.class));


            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {


                // Because bplogs and bplist are one list, position picks the same record that the
                // tapped row displays.
                final BloodPressure bp = bplogs.get(position);

                final Dialog dialog = new Dialog(mainlayout.this);

                // Fonts are loaded from assets again on every tap; the dialog has its own copies
                // of the readout and label views.
                Typeface typeface=Typeface.createFromAsset(getAssets(), "HEREWEGO.ttf");
                Typeface typefaceDigit=Typeface.createFromAsset(getAssets(), "DS-DIGI.TTF");
                Typeface typefaceBody=Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");

                dialog.setContentView(R.layout.customdialog);
                TextView tvSys, tvDiaSys, tvHb, tvSYSBgII, tvDIABgII, tvPULBgII;
                TextView textclose = (TextView) dialog.findViewById(R.id.textclose);
                tvSys = (TextView) dialog.findViewById(R.id.tvSys);
                tvSys.setTypeface(typeface);
                tvDiaSys = (TextView) dialog.findViewById(R.id.tvDiaSys);
                tvDiaSys.setTypeface(typeface);
                tvHb = (TextView) dialog.findViewById(R.id.tvHb);
                tvHb.setTypeface(typeface);

                tvSYSBgII = (TextView) dialog.findViewById(R.id.tvSYSBg);
                tvSYSBgII.setTypeface(typefaceDigit);


                tvDIABgII = (TextView) dialog.findViewById(R.id.tvDIABg);
                tvDIABgII.setTypeface(typefaceDigit);


                tvPULBgII = (TextView) dialog.findViewById(R.id.tvPULBg);
                tvPULBgII.setTypeface(typefaceDigit);

                TextView Str11 = (TextView) dialog.findViewById(R.id.tvStr11);
                Str11.setTypeface(typefaceBody);
                TextView Str12 = (TextView) dialog.findViewById(R.id.tvStr12);
                Str12.setTypeface(typefaceBody);
                TextView Str21 = (TextView) dialog.findViewById(R.id.tvStr21);
                Str21.setTypeface(typefaceBody);
                TextView Str22 = (TextView) dialog.findViewById(R.id.tvStr22);
                Str22.setTypeface(typefaceBody);
                TextView Str31 = (TextView) dialog.findViewById(R.id.tvStr31);
                Str31.setTypeface(typefaceBody);
                TextView Str32 = (TextView) dialog.findViewById(R.id.tvStr32);
                Str32.setTypeface(typefaceBody);

                // The getters return Strings (other methods parse them with Double.parseDouble),
                // so setText shows them as text and not as resource ids.
                tvSys.setText(bp.GetSystolic());
                tvDiaSys.setText(bp.Getdiastolic());
                tvHb.setText(bp.GetHeartrate());

                // The close label is the dialog's only dismiss control besides the system back
                // action.
                textclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view,
                                           int position, long id) {


                // The record is fixed when the long press happens, so the confirm handler deletes
                // exactly that entry.
                final BloodPressure bp = bplogs.get(position);

                new AlertDialog.Builder(mainlayout.this)
                        .setTitle("Delete entry")
                        .setMessage("Are you sure you want to delete this entry?")

                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // After deleting, the activity restarts itself so the list, the
                                // empty-state text and all charts are rebuilt from the database.
                                db.deleteBloodpressure(bp);
                                bplist = db.GetAllBpLogs();
                                adapter.notifyDataSetChanged();
                                listView.invalidateViews();
                                finish();

                                startActivity(getIntent());
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                // Returning true consumes the long press, so the item click dialog does not also
                // open.
                return true;
            }
        });
        // General and Optimal switch between two info panes and use threshold 2 on addCount, so on
        // their own they call ShowInter every third tap.
        General.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContainerGeneral.setVisibility(View.VISIBLE);
                ContainerOptimal.setVisibility(View.GONE);
                General.setBackgroundResource(R.drawable.border_bottom2);
                Optimal.setBackgroundResource(R.drawable.border_bottom_none2);
                // every third tap shows an interstitial
                if(addCount==2)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
        Optimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContainerGeneral.setVisibility(View.GONE);
                ContainerOptimal.setVisibility(View.VISIBLE);
                Optimal.setBackgroundResource(R.drawable.border_bottom2);
                General.setBackgroundResource(R.drawable.border_bottom_none2);
                if(addCount==2)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }

        });
        // The four top tabs (diary, tips, profile, Simulated) each underline themselves, clear the
        // others and show one page and its menu bar. They use threshold 3 on addCount.
        diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                diary.setBackgroundResource(R.drawable.border_bottom);
                profile.setBackgroundResource(R.drawable.border_bottom_none);
                Simulated.setBackgroundResource(R.drawable.border_bottom_none);
                tips.setBackgroundResource(R.drawable.border_bottom_none);

                ContainerMain.setVisibility(View.VISIBLE);
                ContainerProfile.setVisibility(View.GONE);
                ContainerSimulated.setVisibility(View.GONE);
                ContainerTips.setVisibility(View.GONE);
                menuBarProfile.setVisibility(View.GONE);
                menubarMain.setVisibility(View.VISIBLE);
                menuBarTips.setVisibility(View.GONE);

                if(addCount==3)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
        // Tips shows its own page and menu bar and hides the others.
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profile.setBackgroundResource(R.drawable.border_bottom_none);
                tips.setBackgroundResource(R.drawable.border_bottom);

                diary.setBackgroundResource(R.drawable.border_bottom_none);
                Simulated.setBackgroundResource(R.drawable.border_bottom_none);
                ContainerProfile.setVisibility(View.GONE);
                ContainerMain.setVisibility(View.GONE);
                ContainerSimulated.setVisibility(View.GONE);
                ContainerTips.setVisibility(View.VISIBLE);
                menuBarProfile.setVisibility(View.GONE);
                menuBarTips.setVisibility(View.VISIBLE);
                menubarMain.setVisibility(View.GONE);
                if(addCount==3)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
        // Profile shows the profile page and its menu bar.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profile.setBackgroundResource(R.drawable.border_bottom);
                diary.setBackgroundResource(R.drawable.border_bottom_none);

                Simulated.setBackgroundResource(R.drawable.border_bottom_none);
                tips.setBackgroundResource(R.drawable.border_bottom_none);

                ContainerProfile.setVisibility(View.VISIBLE);
                ContainerMain.setVisibility(View.GONE);
                ContainerSimulated.setVisibility(View.GONE);
                ContainerTips.setVisibility(View.GONE);
                menuBarProfile.setVisibility(View.VISIBLE);
                menuBarTips.setVisibility(View.GONE);
                menubarMain.setVisibility(View.GONE);
                if(addCount==3)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
        // Simulated shows the scan page with no menu bar.
        Simulated.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                Simulated.setBackgroundResource(R.drawable.border_bottom);
                profile.setBackgroundResource(R.drawable.border_bottom_none);
                diary.setBackgroundResource(R.drawable.border_bottom_none);
                tips.setBackgroundResource(R.drawable.border_bottom_none);

                ContainerSimulated.setVisibility(View.VISIBLE);
                ContainerMain.setVisibility(View.GONE);
                ContainerProfile.setVisibility(View.GONE);
                ContainerTips.setVisibility(View.GONE);
                menuBarProfile.setVisibility(View.GONE);
                menubarMain.setVisibility(View.GONE);
                menuBarTips.setVisibility(View.GONE);
                if(addCount==3)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
        // Data, add and statistics are sub-tabs inside the main page and switch the list, entry
        // and chart containers.
        data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setBackgroundResource(R.drawable.border_bottom2);
                add.setBackgroundResource(R.drawable.border_bottom_none2);
                statistics.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerData.setVisibility(View.VISIBLE);
                ContainerStats.setVisibility(View.GONE);
                ContainerAdd.setVisibility(View.GONE);
                if(addCount==3)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add.setBackgroundResource(R.drawable.border_bottom2);
                data.setBackgroundResource(R.drawable.border_bottom_none2);
                statistics.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerData.setVisibility(View.GONE);
                ContainerStats.setVisibility(View.GONE);
                ContainerAdd.setVisibility(View.VISIBLE);
                if(addCount==3)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statistics.setBackgroundResource(R.drawable.border_bottom2);
                add.setBackgroundResource(R.drawable.border_bottom_none2);
                data.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerData.setVisibility(View.GONE);
                ContainerStats.setVisibility(View.VISIBLE);
                ContainerAdd.setVisibility(View.GONE);
                if(addCount==3)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
        // Clearing the series before SetGraphDay keeps repeated taps from stacking duplicate lines
        // on the chart.
        btnDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnDay.setBackgroundResource(R.drawable.buttond);
                btnMonth.setBackgroundResource(R.drawable.buttongrey);
                btnYear.setBackgroundResource(R.drawable.buttongrey);
                btnAll.setBackgroundResource(R.drawable.buttongrey);
                graph.setVisibility(View.VISIBLE);
                graphMonth.setVisibility(View.GONE);
                graphYear.setVisibility(View.GONE);
                graph.removeAllSeries();

                SetGraphDay();
            }
        });
        // The month chart has its own GraphView, which is cleared and shown before being refilled.
        btnMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnMonth.setBackgroundResource(R.drawable.buttond);
                btnDay.setBackgroundResource(R.drawable.buttongrey);
                btnYear.setBackgroundResource(R.drawable.buttongrey);
                btnAll.setBackgroundResource(R.drawable.buttongrey);
                graphMonth.removeAllSeries();

                graphMonth.setVisibility(View.VISIBLE);
                graph.setVisibility(View.GONE);
                graphYear.setVisibility(View.GONE);
                SetMonthGraph();
            }
        });
        // The year chart likewise gets its own view, cleared and then refilled.
        btnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnYear.setBackgroundResource(R.drawable.buttond);
                btnDay.setBackgroundResource(R.drawable.buttongrey);
                btnMonth.setBackgroundResource(R.drawable.buttongrey);
                btnAll.setBackgroundResource(R.drawable.buttongrey);
                graphYear.setVisibility(View.VISIBLE);
                graphMonth.setVisibility(View.GONE);
                graph.setVisibility(View.GONE);
                graphYear.removeAllSeries();

                SetGraphYear();
            }
        });
        // Draws all readings onto the day chart's view without changing which chart is visible.
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnAll.setBackgroundResource(R.drawable.buttond);
                btnDay.setBackgroundResource(R.drawable.buttongrey);
                btnMonth.setBackgroundResource(R.drawable.buttongrey);
                btnYear.setBackgroundResource(R.drawable.buttongrey);
                graph.removeAllSeries();

                SetGraphAll();
            }
        });

        // The day chart is drawn once at start-up; the month and year charts are built only when
        // their buttons are tapped.
        SetGraphDay();

        // Legends show each series title, as set by setTitle in the graph methods.
        graph.getLegendRenderer().setVisible(true);
        graph.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
        graphMonth.getLegendRenderer().setVisible(true);
        graphMonth.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
        graphYear.getLegendRenderer().setVisible(true);
        graphYear.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);

    }


    /**
     * Rebuilds the month chart from every stored reading. Readings outside the current month are
     * skipped; for each reading inside it, the values plotted come from GetAverageDay for that
     * reading's date. Two readings on the 12th therefore give two points at x 12, each carrying
     * that day's average.
     */
    public void SetMonthGraph() {
        // use static labels for the horizontal axis
        graphMonth.getViewport().setMinX(0);
        // Fixed x range 0 to 31 and y range 0 to 250; manual bounds stop the viewport from
        // resizing to the data.
        graphMonth.getViewport().setMaxX(31);
        graphMonth.getViewport().setXAxisBoundsManual(true);
        graphMonth.getViewport().setMinY(0);
        graphMonth.getViewport().setMaxY(250);
        graphMonth.getViewport().setYAxisBoundsManual(true);
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graphMonth);
        // Static labels replace the numeric ones and are spread evenly across the axis.
        staticLabelsFormatter.setHorizontalLabels(new String[]{
                "1", "4", "7", "11", "14", "18", "21", "25", "28", "31"});
        graphMonth.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graphMonth.getGridLabelRenderer().setHorizontalAxisTitle("Days");
        // Turning off human rounding keeps the grid labels at the exact manual bounds instead of
        // rounded values.
        graphMonth.getGridLabelRenderer().setHumanRounding(false);
        graphMonth.getGridLabelRenderer().setNumHorizontalLabels(11);


        graphMonth.getGridLabelRenderer().setHighlightZeroLines(false);
        DatabaseHandler db = new DatabaseHandler(this);

        Log.d("Reading: ", "Reading all contacts..");
        List<BloodPressure> bps = db.GetAllBpLogs();

        // Series start empty and are filled in the loop; red is systolic, yellow diastolic and
        // green pulse, the same in every chart method.
        LineGraphSeries<DataPoint> systolic = new LineGraphSeries<>(new DataPoint[0]);
        systolic.setTitle("Systolic");
        systolic.setColor(Color.argb(255, 255, 0, 0));
        systolic.setDrawDataPoints(true);
        systolic.setThickness(4);
        LineGraphSeries<DataPoint> diastolic = new LineGraphSeries<>(new DataPoint[0]);
        diastolic.setTitle("Diastolic");
        diastolic.setDrawDataPoints(true);
        diastolic.setColor(Color.argb(255, 255, 255, 0));
        diastolic.setThickness(4);
        LineGraphSeries<DataPoint> pulse = new LineGraphSeries<>(new DataPoint[0]);
        pulse.setTitle("Pulse");
        pulse.setDrawDataPoints(true);
        pulse.setColor(Color.argb(255, 0, 255, 0));
        pulse.setThickness(4);
        // Tapping a point shows its y value cut to an int, so an average of 120.6 shows as 120.
        systolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Systolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        diastolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Diastolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        pulse.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Pulse: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });

        // Twelve-hour pattern with an AM/PM marker, parsed in the default locale; it matches the
        // pattern used when readings are saved, so saved dates parse here.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        Date d = null;

        for (BloodPressure bp : bps) {


            // Logs every record before filtering, including those outside the month.
            Log.d("Blood Pressure: ", "Id: " + bp.GetDateTime() + " ,Heartrate: " + bp.GetHeartrate() + " ,Systolic: " + bp.GetSystolic() + "Diastolic: " + bp.Getdiastolic() + "Date Time:" + bp.GetDateTime());
            try {
                d = sdf.parse(bp.GetDateTime());
            } catch (ParseException e1) {
                e1.printStackTrace();
                // a record whose date fails to parse is not plotted
                continue;
            }

            // Both month and year must match; see isDateInCurrentMonth.
            if (isDateInCurrentMonth(d)) {
                // one averaged point per day of the month
                bp = db.GetAverageDay(bps, d);

                // The x value is the day of month, 1..31. appendData expects x values in ascending
                // order, so this relies on the order GetAllBpLogs returns. The third argument caps
                // how many points the series keeps: room for every reading.
                pulse.appendData(new DataPoint(d.getDate(), Double.parseDouble(bp.GetHeartrate())), true, bps.size());

                // Each stored value must be a numeric string, since Double.parseDouble throws
                // NumberFormatException otherwise.
                systolic.appendData(new DataPoint(d.getDate(), Double.parseDouble(bp.GetSystolic())), true, bps.size());
                diastolic.appendData(new DataPoint(d.getDate(), Double.parseDouble(bp.Getdiastolic())), true, bps.size());
            }
        }
        // All three series are added even when empty, so the legend still lists them.
        graphMonth.addSeries(pulse);
        graphMonth.addSeries(systolic);
        graphMonth.addSeries(diastolic);

    }

    /**
     * Rebuilds the year chart. For each reading in the current year it plots GetAverageMonth for
     * that reading's date at x 0 to 11. A reading from March gives getMonth 2, month 3 and x 2.
     * Several readings in one month give several points at the same x.
     */
    public void SetGraphYear() {
        // use static labels for the horizontal axis
        graphYear.getViewport().setMinX(0);
        graphYear.getViewport().setMaxX(11);
        graphYear.getViewport().setXAxisBoundsManual(true);
        graphYear.getViewport().setMinY(0);
        graphYear.getViewport().setMaxY(250);
        graphYear.getViewport().setYAxisBoundsManual(true);
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graphYear);
        // Four static labels spread evenly over the 0 to 11 range.
        staticLabelsFormatter.setHorizontalLabels(new String[]{
                "1", "5", "9", "12"});
        graphYear.getGridLabelRenderer().setHumanRounding(false);
        graphYear.getGridLabelRenderer().setNumHorizontalLabels(4);
        graphYear.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graphYear.getGridLabelRenderer().setHorizontalAxisTitle("Months");
        DatabaseHandler db = new DatabaseHandler(this);
        List<BloodPressure> bps = db.GetAllBpLogs();

        LineGraphSeries<DataPoint> systolic = new LineGraphSeries<>(new DataPoint[0]);
        systolic.setTitle("Systolic");
        systolic.setColor(Color.argb(255, 255, 0, 0));
        systolic.setDrawDataPoints(true);
        systolic.setThickness(4);
        LineGraphSeries<DataPoint> diastolic = new LineGraphSeries<>(new DataPoint[0]);
        diastolic.setTitle("Diastolic");
        diastolic.setDrawDataPoints(true);
        diastolic.setColor(Color.argb(255, 255, 255, 0));
        diastolic.setThickness(4);
        LineGraphSeries<DataPoint> pulse = new LineGraphSeries<>(new DataPoint[0]);
        pulse.setTitle("Pulse");
        pulse.setDrawDataPoints(true);
        pulse.setColor(Color.argb(255, 0, 255, 0));
        pulse.setThickness(4);
        systolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Systolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        diastolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Diastolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        pulse.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Pulse: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        Date d = null;
        BloodPressure bp;

        // Walks every stored reading in stored order; ordering on x depends on that order.
        for (int i = 0; i < bps.size(); i++) {
            bp = bps.get(i);


            Log.d("Blood Pressure: ", "Id: " + bp.GetDateTime() + " ,Heartrate: " + bp.GetHeartrate() + " ,Systolic: " + bp.GetSystolic() + "Diastolic: " + bp.Getdiastolic() + "Date Time:" + bp.GetDateTime());
            try {
                d = sdf.parse(bp.GetDateTime());
            } catch (ParseException e1) {
                e1.printStackTrace();
                // A reading whose date does not parse is skipped, which also keeps d from holding
                // the previous record's date.
                continue;
            }
            // Date.getMonth is zero-based; month - 1 plots January at 0 and December at 11.
            int month = (d.getMonth() + 1);
            if (isDateInCurrentYear(d)) {
                // one averaged point per month
                bp = db.GetAverageMonth(bps, d);

                // Averages come back as a BloodPressure, so they go through the same string
                // parsing as raw readings.
                pulse.appendData(new DataPoint(month - 1, Double.parseDouble(bp.GetHeartrate())), true, bps.size());

                systolic.appendData(new DataPoint(month - 1, Double.parseDouble(bp.GetSystolic())), true, bps.size());
                diastolic.appendData(new DataPoint(month - 1, Double.parseDouble(bp.Getdiastolic())), true, bps.size());
            }
        }

        graphYear.addSeries(pulse);
        graphYear.addSeries(systolic);
        graphYear.addSeries(diastolic);

    }
    /**
     * Plots every stored reading in stored order rather than by date. Pulse gets a point for every
     * reading, while systolic and diastolic are added only when systolic is above 100. For
     * systolic values 120, 95 and 130, pulse has points at x 2, 3 and 4 and the other two series
     * only at 2 and 4. No y bounds or labels are set here, so the chart keeps the 0 to 250 range
     * and hour labels set by SetGraphDay.
     */
    public void SetGraphAll() {
        DatabaseHandler db = new DatabaseHandler(this);
        List<BloodPressure> bps = db.GetAllBpLogs();
        // Points sit at x 2 to size+1, so the window starts at 1 and ends 30 past the record
        // count. With 10 records it spans 1 to 40.
        graph.getViewport().setMinX(1);
        graph.getViewport().setMaxX(bps.size()+30);
        graph.getViewport().setXAxisBoundsManual(true);

        LineGraphSeries<DataPoint> systolic = new LineGraphSeries<>(new DataPoint[0]);
        systolic.setTitle("Systolic");
        systolic.setColor(Color.argb(255, 255, 0, 0));
        systolic.setDrawDataPoints(true);
        systolic.setThickness(4);
        LineGraphSeries<DataPoint> diastolic = new LineGraphSeries<>(new DataPoint[0]);
        diastolic.setTitle("Diastolic");
        diastolic.setDrawDataPoints(true);
        diastolic.setColor(Color.argb(255, 255, 255, 0));
        diastolic.setThickness(4);
        LineGraphSeries<DataPoint> pulse = new LineGraphSeries<>(new DataPoint[0]);
        pulse.setTitle("Pulse");
        pulse.setDrawDataPoints(true);
        pulse.setColor(Color.argb(255, 0, 255, 0));
        pulse.setThickness(4);
        systolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Systolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        diastolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Diastolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        pulse.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Pulse: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        // d is parsed and logged but not used for the x position.
        Date d = null;
        BloodPressure bp;
        int CurrentX = 1;
        for (int i = 0 ; i <bps.size(); i ++) {
            bp = bps.get(i);


            Log.d("Blood Pressure: ", "Id: " + bp.GetDateTime() + " ,Heartrate: " + bp.GetHeartrate() + " ,Systolic: " + bp.GetSystolic() + "Diastolic: " + bp.Getdiastolic() + "Date Time:" + bp.GetDateTime());
            // There is no continue here: a record whose date fails to parse is still plotted,
            // because x comes from the counter and not from the date.
            try {
                d = sdf.parse(bp.GetDateTime());
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            // Pre-increment, so the first reading lands at x 2 and the nth at n+1.
            pulse.appendData(new DataPoint(++CurrentX,Double.parseDouble(bp.GetHeartrate())), true, 1000);
            double a = Double.parseDouble(bp.GetSystolic());
            // The diastolic value is only parsed inside this branch, so it is read only for
            // readings that pass the systolic test.
            if(a>100)
            {
                double b = Double.parseDouble(bp.Getdiastolic());
                systolic.appendData(new DataPoint(CurrentX,a), true, 1000);
                diastolic.appendData(new DataPoint(CurrentX,b), true, 100);
            }
        }

        graph.addSeries(pulse);
        graph.addSeries(systolic);
        graph.addSeries(diastolic);

    }

    /**
     * Rebuilds the day chart with x as the minute of the day, from 0 to 1440, and y from 0 to 250.
     * Five static labels fall every 360 minutes from midnight to midnight. Only readings dated
     * today are plotted, each at its own minute, with no averaging.
     */
    public void SetGraphDay() {
        // use static labels for the horizontal axis
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
        staticLabelsFormatter.setHorizontalLabels(new String[]{
                "12 a.m", "6 a.m", "12 p.m", "6 p.m", "12 a.m"});
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(1440);
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinY(0);
        graph.getViewport().setMaxY(250);
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        // Five labels over 0 to 1440 put one label every 360 minutes, that is every six hours.
        graph.getGridLabelRenderer().setNumHorizontalLabels(5);
        graph.getGridLabelRenderer().setHumanRounding(false);

        graph.getGridLabelRenderer().setHorizontalAxisTitle("Hours");
        DatabaseHandler db = new DatabaseHandler(this);

        List<BloodPressure> bps = db.GetAllBpLogs();

        LineGraphSeries<DataPoint> systolic = new LineGraphSeries<>(new DataPoint[0]);
        systolic.setTitle("Systolic");
        systolic.setColor(Color.argb(255, 255, 0, 0));
        systolic.setDrawDataPoints(true);
        systolic.setThickness(4);
        LineGraphSeries<DataPoint> diastolic = new LineGraphSeries<>(new DataPoint[0]);
        diastolic.setTitle("Diastolic");
        diastolic.setDrawDataPoints(true);
        diastolic.setColor(Color.argb(255, 255, 255, 0));
        diastolic.setThickness(4);
        LineGraphSeries<DataPoint> pulse = new LineGraphSeries<>(new DataPoint[0]);
        pulse.setTitle("Pulse");
        pulse.setDrawDataPoints(true);
        pulse.setColor(Color.argb(255, 0, 255, 0));
        pulse.setThickness(4);
        systolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Systolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        diastolic.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Diastolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        pulse.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayout.this, "Pulse: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        Date d = null;
        BloodPressure bp;
        // The starting value of 1 is overwritten for every reading whose date parses.
        int currentx =1;

        for(int i = 0 ; i <bps.size(); i ++) {
            bp = bps.get(i);


            Log.d("Blood Pressure: ", "Id: " + bp.GetDateTime() + " ,Heartrate: " + bp.GetHeartrate() + " ,Systolic: " + bp.GetSystolic() + "Diastolic: " + bp.Getdiastolic() + "Date Time:" + bp.GetDateTime());
            try {
                d = sdf.parse(bp.GetDateTime());
                // The Date getters read the time in the default time zone, matching the zone used
                // by the formatter that parsed it.
                int min = d.getMinutes();
                int hr = d.getHours();
                // x position is the minute of the day
                currentx = (hr * 60) + min;
            } catch (ParseException e1) {
                e1.printStackTrace();
                continue;
            }
            // Filtering comes after the x value is computed, so unparsable records never reach
            // this test.
            if (isDateInCurrentDay(d)) {
                // The cap passed to appendData is the number of stored readings, so no point of
                // today can be dropped.
                pulse.appendData(new DataPoint(currentx, Double.parseDouble(bp.GetHeartrate())), true, bps.size());

                systolic.appendData(new DataPoint(currentx, Double.parseDouble(bp.GetSystolic())), true, bps.size());
                diastolic.appendData(new DataPoint(currentx, Double.parseDouble(bp.Getdiastolic())), true, bps.size());
            }
        }

        graph.addSeries(pulse);
        graph.addSeries(systolic);
        graph.addSeries(diastolic);

    }

    /**
     * A date counts as today when its day of year, year and day of week all match the current
     * ones. The calendar uses the default time zone and locale.
     */
    public static boolean isDateInCurrentDay(Date date) {
        // The current values are read before setTime overwrites the same calendar with the target
        // date; reversing that order would compare the date with itself.
        Calendar cal = Calendar.getInstance();
        int currentDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        int currentDay = cal.get(Calendar.DAY_OF_WEEK);
        int currentYear = cal.get(Calendar.YEAR);
        cal.setTime(date);
        int targetDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        int targetYear = cal.get(Calendar.YEAR);
        int targetDay = cal.get(Calendar.DAY_OF_WEEK);
        return currentDayOfYear == targetDayOfYear && currentYear == targetYear && currentDay == targetDay;
    }

    /**
     * True when the month and year both match the current ones; the same month of last year fails
     * on the year.
     */
    public static boolean isDateInCurrentMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        int currentMonth = cal.get(Calendar.MONTH);
        int currentYear = cal.get(Calendar.YEAR);
        // Same reuse as above: the current month and year are captured before cal moves to the
        // target date.
        cal.setTime(date);
        int targetMonth = cal.get(Calendar.MONTH);
        int targetYear = cal.get(Calendar.YEAR);
        return currentMonth == targetMonth && currentYear == targetYear;
    }

    /**
     * Compares only the calendar year in the default time zone.
     */
    public static boolean isDateInCurrentYear(Date date) {
        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        cal.setTime(date);
        return currentYear == cal.get(Calendar.YEAR);
    }

    /**
     * Called by the tab listeners and onBackPressed. Unlike displayInterstitial, it does not
     * request the next ad right after showing one.
     */
    public void ShowInter() {
        // Shows only a loaded ad; otherwise asks for one unless a request is already pending.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (!mInterstitialAd.isLoading()) {
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Applies the nothing transition again each time the activity returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
        }

    /**
     * Called once from onCreate, so a change to the stored flag shows on the next creation of this
     * activity.
     */
    public void applyCheckFlag()
    {
        // This reads the stored boolean "check" from mypref. With no value
        // stored the Simulated tab stays hidden.
        if(sharedPreferences.getBoolean("check", false)){
            Simulated.setVisibility(View.VISIBLE);
        }
        else {
            Simulated.setVisibility(View.GONE);
        }
    }
    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network getActiveNetworkInfo returns null and the result is false.
     */
    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * super is not called, so back never closes the activity directly. It tries an interstitial
     * and then opens the quit dialog.
     */
    @Override
    public void onBackPressed() {
        ShowInter();
       showQuitDialog();
   }
   /**
    * Yes exits through QuitListener, Rate Us opens the app's store page with a plain view intent,
    * and No only closes the dialog. The dialog is cancelable, so back or an outside tap also
    * closes it.
    */
   public void showQuitDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mainlayout.this,android.app.AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setTitle("Quit");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new QuitListener());
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate Us", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The store link is built from this app's own package name.
                String packageName = getApplicationContext().getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Binds the profile views, fills the pickers from mypreference or defaults, and stores every
     * change at once. Ranges are age 0 to 100, weight 20 to 200 in kilograms or 44 to 440 in
     * pounds, and height 30 to 78 in inches or 80 to 200 in centimeters. The unit radios also
     * reset the picker range.
     */
    public void InitProfile(){
        age = (Button) findViewById(R.id.age);
        weight = (Button) findViewById(R.id.weight);
        height = (Button) findViewById(R.id.height);
        ContainerAge = (RelativeLayout) findViewById(R.id.containerAge);
        ContainerHeight = (RelativeLayout) findViewById(R.id.containerHeight);
        ContainerWeight = (RelativeLayout) findViewById(R.id.containerWeight);
        AgePicker = (NumberPicker) findViewById(R.id.npAge);
        WeightPicker = (NumberPicker) findViewById(R.id.npWeight);
        HeightPicker = (NumberPicker) findViewById(R.id.npHeight);
        radioGroupHeight = (RadioGroup) findViewById(R.id.radioUnitHeight);
        radioGroupWeight = (RadioGroup) findViewById(R.id.radioUnitWeight);
        radioInches = (RadioButton) findViewById(R.id.radioInches);
        radioCentimeters = (RadioButton) findViewById(R.id.radioCentimeters);
        radioKilo = (RadioButton) findViewById(R.id.radioKilo);
        radioPound = (RadioButton) findViewById(R.id.radioPound);
        AgePicker.setMinValue(0);
        AgePicker.setMaxValue(100);
        // Wrapping is off so scrolling stops at the bounds instead of jumping from 100 back to 0.
        AgePicker.setWrapSelectorWheel(false);

        if (sharedPreferences.contains(Agepref)){
            // The -1 default is never returned here because contains was checked first.
            AgePicker.setValue(sharedPreferences.getInt(Agepref,-1));
        }
        else {
            // With no stored age the picker starts at 50.
            AgePicker.setValue(50);
        }
        // weight unit: 1 = kilograms, 0 = pounds
        if (!sharedPreferences.contains(WeightUnitPref)) {
            radioKilo.setChecked(true);
            radioPound.setChecked(false);
            WeightPicker.setMinValue(20);
            WeightPicker.setMaxValue(200);
        }
        else{
            // Any stored unit other than 1 selects pounds and the 44 to 440 range.
            if (sharedPreferences.getInt(WeightUnitPref,-1)==1){
                radioKilo.setChecked(true);
                radioPound.setChecked(false);
                WeightPicker.setMinValue(20);
                WeightPicker.setMaxValue(200);
            }
            else {
                radioKilo.setChecked(false);
                radioPound.setChecked(true);
                WeightPicker.setMinValue(44);
                WeightPicker.setMaxValue(440);
            }
        }
        // Wrapping is set after the range so that it applies to the final bounds.
        WeightPicker.setWrapSelectorWheel(false);
        if (sharedPreferences.contains(Weightpref)){
            WeightPicker.setValue(sharedPreferences.getInt(Weightpref,-1));
        }
        else {
            // With no stored weight the picker starts at 50, which lies inside both weight ranges.
            WeightPicker.setValue(50);
        }

        // height unit: 1 = inches, 0 = centimeters
        if (!sharedPreferences.contains(HeightUnitPref)) {
            radioInches.setChecked(true);
            radioCentimeters.setChecked(false);
            HeightPicker.setMinValue(30);
            HeightPicker.setMaxValue(78);
        }
        else{
            // Any stored unit other than 1 selects centimeters and the 80 to 200 range.
            if (sharedPreferences.getInt(HeightUnitPref,-1)==1){
                radioInches.setChecked(true);
                radioCentimeters.setChecked(false);
                HeightPicker.setMinValue(30);
                HeightPicker.setMaxValue(78);
            }
            else {
                radioInches.setChecked(false);
                radioCentimeters.setChecked(true);
                HeightPicker.setMinValue(80);
                HeightPicker.setMaxValue(200);
            }
        }
        HeightPicker.setWrapSelectorWheel(false);
        if (sharedPreferences.contains(Heightpref)){
            HeightPicker.setValue(sharedPreferences.getInt(Heightpref,-1));
        }
        else {
            // With no stored height the picker starts at 50.
            HeightPicker.setValue(50);
        }
        AgePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // commit writes synchronously and returns whether it succeeded, and that result is
                // not checked. Each change is saved at once, so the profile persists without a
                // save button.
                sharedPreferences.edit().putInt(Agepref,picker.getValue()).commit();
            }
        });
        HeightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                sharedPreferences.edit().putInt(Heightpref,picker.getValue()).commit();
            }
        });
        WeightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                sharedPreferences.edit().putInt(Weightpref,picker.getValue()).commit();
            }
        });
        // Switching units only changes the range and the stored unit; the stored height number is
        // not converted, so a stored 70 stays 70.
        radioGroupHeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.radioCentimeters:
                        sharedPreferences.edit().putInt(HeightUnitPref,0).commit();
                        HeightPicker.setMinValue(80);
                        HeightPicker.setMaxValue(200);
                        break;
                    case R.id.radioInches:
                        sharedPreferences.edit().putInt(HeightUnitPref,1).commit();
                        HeightPicker.setMinValue(30);
                        HeightPicker.setMaxValue(78);
                        break;
                }
            }
        });
        // The weight unit works the same way: 1 and the 20 to 200 range for kilograms, 0 and the
        // 44 to 440 range for pounds.
        radioGroupWeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.radioKilo:
                        sharedPreferences.edit().putInt(WeightUnitPref,1).commit();
                        WeightPicker.setMinValue(20);
                        WeightPicker.setMaxValue(200);
                        break;
                    case R.id.radioPound:
                        sharedPreferences.edit().putInt(WeightUnitPref,0).commit();
                        WeightPicker.setMinValue(44);
                        WeightPicker.setMaxValue(440);

                        break;
                }
            }
        });
        // The profile sub-tabs use threshold 2 on the shared addCount, so by themselves they call
        // ShowInter every third tap.
        age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                age.setBackgroundResource(R.drawable.border_bottom2);
                weight.setBackgroundResource(R.drawable.border_bottom_none2);
                height.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerAge.setVisibility(View.VISIBLE);
                ContainerHeight.setVisibility(View.GONE);
                ContainerWeight.setVisibility(View.GONE);

                if(addCount==2)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
        weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weight.setBackgroundResource(R.drawable.border_bottom2);
                age.setBackgroundResource(R.drawable.border_bottom_none2);
                height.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerWeight.setVisibility(View.VISIBLE);
                ContainerAge.setVisibility(View.GONE);
                ContainerHeight.setVisibility(View.GONE);
                if(addCount==2)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
        height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                height.setBackgroundResource(R.drawable.border_bottom2);
                weight.setBackgroundResource(R.drawable.border_bottom_none2);
                age.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerHeight.setVisibility(View.VISIBLE);
                ContainerAge.setVisibility(View.GONE);
                ContainerWeight.setVisibility(View.GONE);
                if(addCount==2)
                {
                    addCount=0;
                    ShowInter();
                }
                else addCount++;
            }
        });
    }
    /**
     * Asks whether to keep the last scan result. Yes stores the triple at readingIndex with the
     * current time, shows a toast and restarts the activity so the new entry appears in the list
     * and charts. No only closes the dialog.
     */
    public void viewDialogSaveEntry() {
        final AlertDialog dialog = new AlertDialog.Builder(mainlayout.this,android.app.AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setTitle("Save Data");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The date format matches the one the chart methods parse, so saved entries can be
                // plotted.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                // The BloodPressure constructor takes pulse first, then systolic, diastolic and
                // time, the same order initadd uses.
                DatabaseHandler db = new DatabaseHandler(mainlayout.this);
                // Stores the values from the last successful scan, taken by index readingIndex, with
                // the current time.
                db.addBP(new BloodPressure(
                        Integer.valueOf(heartRates[readingIndex]).toString(),
                        Integer.valueOf(sys[readingIndex]).toString(),
                        Integer.valueOf(dia[readingIndex]).toString(),
                        sdf.format(new Date())));

                Toast.makeText(mainlayout.this, "Record Added", Toast.LENGTH_SHORT).show();

                bplogs = db.GetAllBpLogs();

                adapter.notifyDataSetChanged();
                listView.invalidateViews();
                // The restart rebuilds the list from the database, which is how the new record
                // appears.
                finish();
                startActivity(getIntent());
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
    /**
     * Sets up the scan page: the settings file, view references and fonts, the handler and tick
     * task, the sound and vibrate toggles, and the save button. The touch listener set here starts
     * and stops every scan.
     */
    private void initSimulated() {

        // Separate preferences file for scan settings, assigned before anything that plays sound
        // can run.
        prefs = getSharedPreferences("BepPrefs", Context.MODE_PRIVATE);

        scannerLayout = (FrameLayout) findViewById(R.id.scannerLayout);
        ivScanner = (ImageView) findViewById(R.id.ivScanner);
        ivPrint = (ImageView) findViewById(R.id.ivPrint);

        ivHeartBeat = (ImageView) findViewById(R.id.ivBeat);

        ivShare = (ImageView) findViewById(R.id.ivShare);
        ivRate = (ImageView) findViewById(R.id.ivRate);
        ivMore = (ImageView) findViewById(R.id.ivMore);

        // Static heart and wave images are the idle state; the touch listener swaps in the
        // animated drawables during a scan.
        ivHeartBeat.setBackgroundResource(R.drawable.heart);

        ivWave = (ImageView) findViewById(R.id.ivWave);
        ivWave.setBackgroundResource(R.drawable.wave_on);
        scannerLayout.setOnTouchListener(new ScannerTouchListener());

        Typeface typeface=Typeface.createFromAsset(getAssets(), "HEREWEGO.ttf");
        Typeface typefaceDigit=Typeface.createFromAsset(getAssets(), "DS-DIGI.TTF");
        Typeface typefaceBody=Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");

        tvSys = (TextView) findViewById(R.id.tvSys);
        tvSys.setTypeface(typeface);
        tvDiaSys = (TextView) findViewById(R.id.tvDiaSys);
        tvDiaSys.setTypeface(typeface);
        tvHb = (TextView) findViewById(R.id.tvHb);
        tvHb.setTypeface(typeface);
        infotv = (TextView) findViewById(R.id.infotv);
        infotv.setTypeface(typefaceBody);


        tvSYSBg = (TextView) findViewById(R.id.tvSYSBg);
        tvSYSBg.setTypeface(typefaceDigit);


        tvDIABg = (TextView) findViewById(R.id.tvDIABg);
        tvDIABg.setTypeface(typefaceDigit);


        tvPULBg = (TextView) findViewById(R.id.tvPULBg);
        tvPULBg.setTypeface(typefaceDigit);

        tvStr11 = (TextView) findViewById(R.id.tvStr11);
        tvStr11.setTypeface(typefaceBody);
        tvStr12 = (TextView) findViewById(R.id.tvStr12);
        tvStr12.setTypeface(typefaceBody);
        tvStr21 = (TextView) findViewById(R.id.tvStr21);
        tvStr21.setTypeface(typefaceBody);
        tvStr22 = (TextView) findViewById(R.id.tvStr22);
        tvStr22.setTypeface(typefaceBody);
        tvStr31 = (TextView) findViewById(R.id.tvStr31);
        tvStr31.setTypeface(typefaceBody);
        tvStr32 = (TextView) findViewById(R.id.tvStr32);
        tvStr32.setTypeface(typefaceBody);


        // The handler is created on the main thread in onCreate, so timerTask runs on the UI
        // thread and may update the readouts directly.
        handler = new Handler();
        timerTask = new TimerTaskRunner();

        ivSound = (ImageView) findViewById(R.id.ivSound);
        ivVibrate = (ImageView) findViewById(R.id.ivVibrate);

        ivSound.setOnClickListener(new SoundToggleListener());
        ivVibrate.setOnClickListener(new VibrateToggleListener());
        // Both settings default to true, so sound and vibration are on until toggled off.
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
        btnSave = (ImageView) findViewById(R.id.btnSave);
        // INVISIBLE keeps the button's layout space while it is hidden; it becomes visible only
        // after a successful scan.
        btnSave.setVisibility(View.INVISIBLE);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewDialogSaveEntry();

            }
        });
    }
    /**
     * Sweeps the scanner image up and down for six 800 ms passes, about 4.8 seconds in all. With
     * repeat count 5 onAnimationRepeat fires five times, so count reaches 5 only when every pass
     * completes. Cancelling from the touch listener also ends in onAnimationEnd, where a count
     * below 5 is treated as an interrupted scan.
     */
    public void scannerAnimation(final ImageView imageView) {

        final Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // The y motion runs from 90 to minus half the layout height plus 30; with a 400 px layout
        // the end is -200 + 30 = -170. This uses integer division.
        anim = new TranslateAnimation(0, 0, 90, -scannerLayout.getHeight() / 2 + 30);
        anim.setDuration(800);
        // Reverse mode makes each repeat run the opposite way, so the image moves back and forth.
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(5);
        // Alternating off and on durations in milliseconds, starting with 10 off; the -1 passed to
        // vibrate plays it once.
        final long[] vibratePattern = {10, 500, 100, 500};
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The scanner and fingerprint images hide at the end whether the scan succeeded or
                // not.
                imageView.setVisibility(View.GONE);
                ivPrint.setVisibility(View.GONE);
                // the scan only succeeds if the finger stayed for all repeats
                if (count < 5) {
                    playSound(R.raw.error);
                    // Clearing the flag makes the next handleEvent tick stop the counting chain.
                    setProcRunning(mainlayout.this, false);
                } else {

                    Random r = new Random();
                    // One random index picks systolic, diastolic and pulse together, so sys, dia
                    // and heartRates must keep the same length (11 now). readingIndex is kept so that
                    // viewDialogSaveEntry stores exactly the triple shown here.
                    readingIndex = r.nextInt(sys.length);
                    // %02d pads to at least two digits; values of 100 or more, such as 156, print
                    // in full.
                    tvSys.setText(String.format("%02d", sys[readingIndex]));
                    tvDiaSys.setText(String.format("%02d", dia[readingIndex]));
                    tvHb.setText(String.format("%02d", heartRates[readingIndex]));
                    // Setting compChk before the finger lifts keeps the lift handler from
                    // overwriting the result with zeros.
                    compChk = true;
                    infotv.setText("Scan Successful ...!");
                    btnSave.setVisibility(View.VISIBLE);
                    playSound(R.raw.anal);
                    displayInterstitial();
                    // The rate prompt appears on the second successful scan: the first sets likeus
                    // to 1, the second sets 2 and shows viewDialog, and after that neither branch
                    // matches again.
                    if (prefs.getInt("likeus", 0) == 0) {
                        prefs.edit().putInt("likeus", 1).commit();
                    } else if (prefs.getInt("likeus", 0) == 1) {
                        prefs.edit().putInt("likeus", 2).commit();
                        viewDialog();
                    }
                    // bAnim and bAnimHB were assigned on the touch down that started this scan.
                    bAnim.stop();
                    ivWave.setBackgroundResource(R.drawable.wave_on);
                    bAnimHB.stop();
                    ivHeartBeat.setBackgroundResource(R.drawable.heart);
                    setProcRunning(mainlayout.this, false);

                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // The setting is read on every callback, so toggling vibration mid-scan takes
                // effect at the next repeat.
                if (prefs.getBoolean("vibrate", true)) {
                    vibrator.vibrate(vibratePattern, -1);
                }
                count++;
                playSound(R.raw.tick);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                if (prefs.getBoolean("vibrate", true)) {
                    vibrator.vibrate(vibratePattern, -1);
                }
                playSound(R.raw.init);
                ivPrint.setVisibility(View.VISIBLE);
                // count restarts at each new animation, so a result from an earlier scan cannot
                // carry over.
                count = 0;
            }
        });
        imageView.startAnimation(anim);
    }

    /**
     * Shows the interstitial only when loaded, then resets countadds and at once requests the next
     * ad; when nothing is loaded it does nothing and requests nothing.
     */
    public void displayInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            countadds = 0;
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest);
        }
    }
    /**
     * Each call creates a new MediaPlayer, which PlaybackCompletionListener releases when playback
     * finishes. When sound is off nothing is created.
     */
    public void playSound(int soundID) {
        if (prefs.getBoolean("sound", true)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(getBaseContext(), soundID);
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
            mediaPlayer.setLooping(false);
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.start();
        }
    }

    /**
     * Tries the store app's market link first and falls back to the web page when no activity
     * handles it. The View parameter matches the signature layouts use for onClick handlers.
     */
    public void rateappfunc(View view) {
        final String appName = getPackageName();
        try {
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
            startActivity(intent1);
        } catch (ActivityNotFoundException e) {
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                    + appName));
            startActivity(intent1);
        }

    }

    /**
     * Same fallback pattern for the publisher's app list: the market search first, then the web
     * page.
     */
    public void moreappsfunc(View view) {
        try {
            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "Example+Publisher"));
            startActivity(intent1);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        }
    }

    /**
     * Sends the app name as the subject and a store link as the text through a chooser, so the
     * user picks the target app.
     */
    public void shareTextUrl(View view) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

        startActivity(Intent.createChooser(share, "Share link!"));
    }
    /**
     * Frees each player after its single play, so repeated sounds do not leave players open.
     */
    class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    }

    /**
     * Flips the stored "sound" flag and its icon; playSound reads the flag on every call, so the
     * change applies to the next sound.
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
     * Flips the stored "vibrate" flag and its icon; the animation callbacks read it on every pass.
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
     * Posted through handler; each run calls handleEvent, which decides whether to post itself
     * again.
     */
    class TimerTaskRunner implements Runnable {

        public void run() {
            handleEvent();
        }
    }

    /**
     * Rate prompt shown once by the scan success path. The rate action is wired to the negative
     * button and the cancel action to the positive one.
     */
    public void viewDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mainlayout.this, android.app.AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setTitle(getString(R.string.please_vote));
        dialog.setMessage(getString(R.string.vote_content));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.vote_yes), new RateUsListener());
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.vote_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Same store link with web fallback as rateappfunc, used by the rate prompt.
     */
    class RateUsListener implements DialogInterface.OnClickListener {
        public void onClick(DialogInterface dialog, int which) {
            final String appName = getPackageName();
            try {
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName));
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                        + appName));
                startActivity(intent1);
            }
        }
    }

    /**
     * Drives a scan from touches. Down starts the animations, the sweep and the counting ticks. Up
     * or cancel stops everything and may show an interstitial. A move that leaves the view's
     * bounds stops the scan the same way. When compChk is still false, both stop paths reset the
     * readouts to zeros and report an interruption.
     */
    class ScannerTouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                compChk = false;
                // rect is in parent coordinates; the move branch adds getLeft and getTop to the
                // view-relative event position so both are compared in the same space. With left
                // 20 and a touch at x 300 the tested x is 320.
                rect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                ivWave.setBackgroundResource(R.drawable.beatt);
                bAnim = (AnimationDrawable) ivWave.getBackground();
                bAnim.start();
                ivHeartBeat.setBackgroundResource(R.drawable.heartanim);
                bAnimHB = (AnimationDrawable) ivHeartBeat.getBackground();
                bAnimHB.start();
                infotv.setText("" + getString(R.string.calculating));
                // The order matters: the flags must be true before the first tick, and removing
                // pending callbacks first keeps a single tick chain even after a quick second
                // touch.
                setScanning(mainlayout.this, true);
                ivScanner.setVisibility(View.VISIBLE);
                scannerAnimation(ivScanner);
                setSysCounter(mainlayout.this, 0);
                setProcRunning(mainlayout.this, true);
                handler.removeCallbacks(timerTask);
                handler.postDelayed(timerTask, period);
                // Diastolic and pulse are cleared here; systolic is overwritten by the first tick
                // 40 ms later.
                tvDiaSys.setText("00");

                tvHb.setText("00");
                return true;

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // From the third lift on, each lift tries an interstitial until one is shown and
                // displayInterstitial resets the count.
                countadds += 1;
                if (countadds > 2) {
                    displayInterstitial();
                }
                bAnim.stop();
                ivWave.setBackgroundResource(R.drawable.wave_on);
                bAnimHB.stop();
                ivHeartBeat.setBackgroundResource(R.drawable.heart);
                setScanning(mainlayout.this, false);
                ivScanner.clearAnimation();
                // Cancelling the sweep ends it early, so onAnimationEnd sees a count below 5
                // unless the scan had already finished.
                anim.cancel();
                // Only an unfinished scan is reset; a completed result stays on screen and keeps
                // the save button.
                if (compChk == false) {
                    infotv.setText("" + getString(R.string.interupted));
                    btnSave.setVisibility(View.INVISIBLE);
                    tvSys.setText(String.format("%03d", 0));

                    tvDiaSys.setText(String.format("%02d", 0));

                    tvHb.setText(String.format("%02d", 0));
                }
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && !(rect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY()))) {
                // finger moved off the sensor area: abort the scan
                bAnim.stop();
                // This move branch restores the idle images and stops the scan just like a lift,
                // but it does not count toward interstitials.
                ivWave.setBackgroundResource(R.drawable.wave_on);
                bAnimHB.stop();
                ivHeartBeat.setBackgroundResource(R.drawable.heart);
                setScanning(mainlayout.this, false);
                ivScanner.clearAnimation();
                anim.cancel();
                if (compChk == false) {
                    infotv.setText("" + getString(R.string.interupted));
                    tvSys.setText(String.format("%03d", 0));

                    tvDiaSys.setText(String.format("%02d", 0));

                    tvHb.setText(String.format("%02d", 0));
                }
                return true;
            }
            // Other actions, including moves that stay inside rect, return false.
            return false;
        }
    }

    /**
     * Sets the counter that handleEvent increments and shows.
     */
    public void setSysCounter(mainlayout scannerActivity, int sysCount) {
        this.sysCounter = sysCount;
    }

    /**
     * Static flag for the counting chain; the animation end sets it false to stop the ticks.
     */
    static void setProcRunning(mainlayout scannerActivity, boolean x) {
        isProcRun = x;
    }

    /**
     * Static flag cleared by lift and move-out, which also stops the counting chain.
     */
    public void setScanning(mainlayout i, boolean x) {
        isScanning = x;
    }

    // counts the displayed values up while the scan is running
    public void handleEvent() {
        // While both flags hold, each tick adds one and shows it with %03d; after 25 ticks, about
        // one second, the readouts show "025". When either flag is false the counter resets and
        // pending ticks are removed, which ends the chain.
        if (isScanning && isProcRun) {

            sysCounter++;
            tvSys.setText(String.format("%03d", sysCounter));
            tvDiaSys.setText(String.format("%03d", sysCounter));
            tvHb.setText(String.format("%03d", sysCounter));
            // Reposting from inside the tick is what keeps the count running; there is no separate
            // timer.
            handler.postDelayed(timerTask, period);

        } else {
            sysCounter = 0;
            handler.removeCallbacks(timerTask);
        }
    }

    /**
     * Finishes the activity and then ends the whole process with status 0.
     */
    class QuitListener implements DialogInterface.OnClickListener {

        public void onClick(DialogInterface dialog, int which) {
            finish();
            System.exit(0);

        }
    }
    /**
     * Sets up manual entry. Save stores the three picker values with the current time and restarts
     * the activity. The systolic and diastolic pickers each set the stage label and bar color from
     * their own value, so the label reflects whichever picker moved last.
     */
    public void initadd() {

        // The same date pattern the charts parse.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        // This helper is captured by the save handler and used on every save.
        final DatabaseHandler db = new DatabaseHandler(this);

        final NumberPicker systolic = (NumberPicker) findViewById(R.id.systolic);
        final NumberPicker diastolic = (NumberPicker) findViewById(R.id.diastolic);
        final NumberPicker pulse = (NumberPicker) findViewById(R.id.pulse);
        Button save = (Button) findViewById(R.id.save);
        final TextView UserStage = (TextView) findViewById(R.id.user_stage);
        final LinearLayout BarColor = (LinearLayout) findViewById(R.id.bar_color);

        save.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                // Argument order is pulse, systolic, diastolic, time, matching
                // viewDialogSaveEntry.
                db.addBP(new BloodPressure(
                        Integer.toString(pulse.getValue()),
                        Integer.toString(systolic.getValue()),
                        Integer.toString(diastolic.getValue()),
                        sdf.format(new Date())));

                adapter.notifyDataSetChanged();
                listView.invalidateViews();
                // The restart reloads the list and charts, so the new entry shows up after saving.
                finish();
                startActivity(getIntent());
            }
        });


        // classify the reading by its systolic value
        systolic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {

                // A systolic value of 130 selects stage 1. 160 matches the stage 2 branch because
                // it is tested first. Values below 40 or above 200 leave the label and color
                // unchanged.
                if (systolic.getValue() >= 40 && systolic.getValue() <= 119) {
                    UserStage.setText("OPTIMAL");
                    BarColor.setBackgroundResource(R.drawable.optimal_stage);

                } else if (systolic.getValue() >= 120 && systolic.getValue() <= 125) {
                    UserStage.setText("NORMAL");
                    BarColor.setBackgroundResource(R.drawable.normal_stage);

                } else if (systolic.getValue() >= 126 && systolic.getValue() <= 140) {
                    UserStage.setText("STAGE 1 HYPERTENSION");
                    BarColor.setBackgroundResource(R.drawable.stage1_stage);


                } else if (systolic.getValue() >= 141 && systolic.getValue() <= 160) {
                    UserStage.setText("STAGE 2 HYPERTENSION");
                    BarColor.setBackgroundResource(R.drawable.stage2_stage);


                } else if (systolic.getValue() >= 160 && systolic.getValue() <= 200) {
                    UserStage.setText("STAGE 3 HYPERTENSION");
                    BarColor.setBackgroundResource(R.drawable.stage3_stage);

                }
            }
        });
        // classify the reading by its diastolic value
        diastolic.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {

                // A diastolic value of 88 selects stage 1 and 95 selects stage 2; values below 40
                // or above 150 leave the label unchanged. Moving systolic to 118 and then
                // diastolic to 95 ends on stage 2.
                if (diastolic.getValue() >= 40 && diastolic.getValue() <= 78) {
                    UserStage.setText("OPTIMAL");
                    BarColor.setBackgroundResource(R.drawable.optimal_stage);


                } else if (diastolic.getValue() >= 79 && diastolic.getValue() <= 84) {

                    UserStage.setText("NORMAL");
                    BarColor.setBackgroundResource(R.drawable.normal_stage);

                } else if (diastolic.getValue() >= 85 && diastolic.getValue() <= 90) {
                    UserStage.setText("STAGE 1 HYPERTENSION");
                    BarColor.setBackgroundResource(R.drawable.stage1_stage);


                } else if (diastolic.getValue() >= 91 && diastolic.getValue() <= 99) {
                    UserStage.setText("STAGE 2 HYPERTENSION");
                    BarColor.setBackgroundResource(R.drawable.stage2_stage);

                } else if (diastolic.getValue() >= 100 && diastolic.getValue() <= 150) {
                    UserStage.setText("STAGE 3 HYPERTENSION");
                    BarColor.setBackgroundResource(R.drawable.stage3_stage);

                }
            }
        });


    }
}
