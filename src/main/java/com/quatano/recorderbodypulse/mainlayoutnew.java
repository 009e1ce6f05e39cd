/*
 * Runs a blood-pressure diary screen. Four top tabs (diary, profile, simulated, tips) swap which
 * containers and menu bars are visible. Readings typed into the add form, or produced by a scan,
 * are stored through DatabaseHandler as strings with a "dd/MM/yyyy hh:mm aa" timestamp. After each
 * store or delete the activity relaunches itself, so the list and the day, month and year graphs
 * are rebuilt from the database. A scan lasts while a finger stays on the scanner: a 40 ms handler
 * tick counts up the readout, and a repeating animation decides whether the scan completed.
 * Profile pickers write to SharedPreferences as they change, and most tab clicks advance a shared
 * counter that periodically shows an interstitial ad.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class mainlayoutnew extends AppCompatActivity {
    /**
     * Each group of buttons acts as one radio set. The click handler gives the chosen button the
     * highlighted border drawable and the others the plain one, then shows only the matching
     * container or graph.
     */
    Button diary, profile,data, add, statistics, General, Optimal,btnDay,btnMonth,btnYear,simulated,btnAll;
    Button age, height, weight;
    NumberPicker AgePicker, HeightPicker, WeightPicker;
    RelativeLayout ContainerAge, ContainerHeight, ContainerWeight, ContainerGeneral, ContainerOptimal, ContainerData, ContainerStats, ContainerAdd, ContainerProfile, ContainerMain, ContainerTips, ContainerSimulated;
    RadioButton radioInches, radioCentimeters, radioKilo, radioPound;
    EditText Systolic, Diastolic, Pulse;
    ImageView SaveEntry;
    TextView Nodata;
    RadioGroup radioGroupHeight, radioGroupWeight;
    GraphView graph,graphMonth,graphYear;
    private LineChart mChartMonth;
    /**
     * Opened on the "mypref" file at the start of onCreate, before applyCheckFlag and InitProfile
     * read it. It holds the profile values, their units and the "check" flag, and is separate from
     * the scanner's prefs file.
     */
    SharedPreferences sharedPreferences;
    public static final String mypreference = "mypref";
    /**
     * The code also reads and writes these keys as string literals ("AGE", "HEIGHT", "WEIGHTUNIT"
     * and so on). Renaming a constant without the matching literal would make contains() and
     * getInt() look at different keys.
     */
    public static final String Weightpref = "WEIGHT";
    public static final String Agepref = "AGE";
    public static final String Heightpref = "HEIGHT";
    public static final String HeightUnitPref = "HEIGHTUNIT";
    public static final String WeightUnitPref = "WEIGHTUNIT";

    //New Simulated

    public ImageView ivScanner, ivHeartBeat, ivWave, ivVibrate, ivSound;
    private ImageView ivShare, ivMore, ivRate;
    public ImageView ivPrint;
    private FrameLayout scannerLayout;
    public TextView infotv, tvSys, tvDiaSys, tvHb;
    private TextView tvSYSBg, tvDIABg, tvPULBg, tvStr11, tvStr12, tvStr21,
            tvStr22, tvStr31, tvStr32;
    private boolean isAnalRun = false;
    /**
     * Static, so every instance of this activity shares it. handleEvent keeps counting only while
     * both isScanning and isProcRun are true, and a press sets both.
     */
    private static boolean isScanning = false;
    private static boolean isProcRun = false;
    /**
     * The number shown during a scan. Each 40 ms tick raises it by one, and it is reset to 0 on a
     * new press and whenever the tick loop stops.
     */
    private int sysCounter;
    /**
     * Counts finger releases on the scanner. displayInterstitial resets it only when an ad is
     * actually shown, so once it passes 2 every release tries again until one is displayed.
     */
    public int countadds = 0;
    /**
     * One counter shared by every tab listener. Listeners with threshold 2 show an ad on every
     * third click; those with threshold 3 show one on every fourth. Mixing tabs advances the same
     * count.
     */
    int addCount = 0;
    /**
     * Rebuilt on each press by scannerAnimation. The release and slide-off branches cancel
     * whichever instance is current.
     */
    public TranslateAnimation anim;
    public Handler handler;
    public Runnable timerTask;
    /**
     * Delay in milliseconds between readout ticks, which gives about 25 ticks per second while the
     * finger is held.
     */
    public long period = 40;
    /**
     * Bounds of the scanner view in its parent's coordinates, captured on press. ACTION_MOVE
     * compares the finger position against it to decide whether the finger slid off.
     */
    public Rect rect;
    public int count = 0;
    /**
     * Set to true only when a scan finishes all its animation passes. A later release then leaves
     * the shown reading in place instead of zeroing it. A new press clears it.
     */
    public boolean compChk = false;
    /**
     * Separate "BepPrefs" file holding the sound and vibrate switches (both default to true) and
     * the "likeus" counter that controls the rating prompt.
     */
    public SharedPreferences prefs;
    /**
     * Taken from the view backgrounds on each press. Release, slide-off and a completed scan all
     * stop them and restore the still drawables.
     */
    AnimationDrawable bAnim;
    AnimationDrawable bAnimHB;
    /**
     * These three arrays are read with the same index, so position i across them is one reading.
     * For example, index 1 gives 156/80 with pulse 73. Each holds 11 values.
     */
    public int sys[] = {105, 156, 120, 135, 118, 140, 136, 140,
            122, 112, 115};
    public int dia[] = {75, 80, 83, 87, 78, 90, 85, 90, 70, 76,
            82};
    public int heartRates[] = {74, 73, 76, 72, 82, 86, 70, 79, 71, 85, 75};
    /**
     * Index of the reading chosen by the last completed scan. viewDialogSaveEntry stores the
     * triple at this index.
     */
    int readingIndex = 0;
    ImageView btnSave;
    LinearLayout menubarMain,menuBarProfile,menuBarTips;
    //New Add

    Button tips;
    /**
     * After onCreate both fields point to the same list object loaded from the database. Reversing
     * bplogs therefore also reorders what the adapter, built on bplist, displays.
     */
    public List<BloodPressure> bplist = new ArrayList<BloodPressure>();
    public List<BloodPressure> bplogs = new ArrayList<BloodPressure>();
    public CustomListAdapter adapter;
    public ListView listView;

    /**
     * Banner ad. Its listener hides it when loading fails, so no empty strip is left on screen.
     */
    public AdView mAdView;
    AdRequest adRequest;
    /**
     * Interstitial shared by ShowInter and displayInterstitial. onCreate creates it and starts its
     * first load.
     */
    private InterstitialAd mInterstitialAd;
    private AnimationDrawable animationDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, so this call
        // must stay above the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mainlayoutnew);
        overridePendingTransition(R.anim.nothing, R.anim.nothing);
        // Must come before applyCheckFlag and InitProfile, because both read these preferences.
        sharedPreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        graph = (GraphView) findViewById(R.id.graph);
        graphMonth=(GraphView)findViewById(R.id.graphMonth);
        graphYear=(GraphView)findViewById(R.id.graphYear);
        diary = (Button) findViewById(R.id.diary);
        profile = (Button) findViewById(R.id.profile);
        simulated=(Button)findViewById(R.id.simulated);
        tips = (Button) findViewById(R.id.btnTips);
        // Relies on both sharedPreferences and the simulated button being assigned above. Moving
        // it earlier would dereference a null field.
        applyCheckFlag();
        data = (Button) findViewById(R.id.data);
        add = (Button) findViewById(R.id.add);
        statistics = (Button) findViewById(R.id.statistic);
        btnAll=(Button)findViewById(R.id.all);
        btnAll.setVisibility(View.GONE);
        btnDay=(Button)findViewById(R.id.day);
        btnMonth=(Button)findViewById(R.id.month);
        btnYear=(Button)findViewById(R.id.year);
        General = (Button) findViewById(R.id.general);
        Optimal = (Button) findViewById(R.id.optimal);
        ContainerOptimal = (RelativeLayout) findViewById(R.id.containerOptimal);
        ContainerGeneral = (RelativeLayout) findViewById(R.id.containerGeneral);
        ContainerData = (RelativeLayout) findViewById(R.id.containerData);
        ContainerStats = (RelativeLayout) findViewById(R.id.containerStatistic);
        ContainerAdd = (RelativeLayout) findViewById(R.id.containerAdd);
        ContainerProfile = (RelativeLayout) findViewById(R.id.profilecontainer);
        ContainerMain = (RelativeLayout) findViewById(R.id.main);
        ContainerSimulated=(RelativeLayout)findViewById(R.id.containersimulated);
        ContainerTips=(RelativeLayout)findViewById(R.id.containerTips);
        menubarMain=(LinearLayout)findViewById(R.id.menuBarMain);
        menuBarProfile=(LinearLayout)findViewById(R.id.menuBarProfile);
        menuBarTips=(LinearLayout)findViewById(R.id.menuBarTips);
        Systolic = (EditText) findViewById(R.id.systolicInput);
        Diastolic = (EditText) findViewById(R.id.diastolicInput);
        Pulse = (EditText) findViewById(R.id.pulseInput);
        SaveEntry = (ImageView) findViewById(R.id.saveEntryButton);
        Nodata = (TextView) findViewById(R.id.noDataData);
        // InitProfile wires the age, height and weight pickers. initSimulated builds the scanner
        // screen, including the handler and timer task that the touch listener later posts.
        InitProfile();
        initSimulated();
        mAdView = (AdView) findViewById(R.id.gAdView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
                                  @Override
                                  public void onAdLoaded() {
                                  }

                                  @Override
                                  public void onAdFailedToLoad(int errorCode) {
                                      mAdView.setVisibility(View.GONE);
                                  }
                              });

        // Created and loading here so that a later ShowInter or displayInterstitial call can find
        // an ad ready. The ad unit id comes from the "inter" string resource.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources()
                .getString(R.string.inter));
        mInterstitialAd.loadAd(adRequest);

        // The same pattern the graph builders parse with. "hh" plus "aa" is a 12-hour clock with
        // an AM/PM marker, so 14:30 is stored as "02:30 PM".
        final SimpleDateFormat sdfshowListDt = new SimpleDateFormat(
                "dd/MM/yyyy hh:mm aa");
        final DatabaseHandler databaseHandler = new DatabaseHandler(this);
        bplogs = databaseHandler.GetAllBpLogs();
        bplist = bplogs;
        // Puts the newest entries first, assuming GetAllBpLogs returns them oldest first. Because
        // bplist is the same object, the adapter shows this reversed order.
        Collections.reverse(bplogs);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapter(this, bplist);
        listView.setAdapter(adapter);

        // This code only ever makes the empty-state label visible. Adding or deleting an entry
        // relaunches the activity, which checks again.
        if (bplogs.isEmpty()) {
            Nodata.setVisibility(View.VISIBLE);
        }

        // Opens the Age activity. Nothing here waits for a result from it.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mainlayoutnew.this,
                        Age.class);
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The position indexes bplogs. That is the same reversed list the adapter draws,
                // so the tapped row and the entry shown match.
                final BloodPressure blood = bplogs.get(position);

                final Dialog dialog = new Dialog(mainlayoutnew.this);
                // The three typefaces are loaded from assets on every tap and match those used on
                // the scanner screen's readout.
                Typeface face = Typeface.createFromAsset(getAssets(),
                        "HEREWEGO.ttf");
                Typeface ff = Typeface.createFromAsset(getAssets(),
                        "DS-DIGI.TTF");
                Typeface robotoMedium = Typeface.createFromAsset(getAssets(),
                        "Roboto-Medium.ttf");

                dialog.setContentView(R.layout.customdialog);

                TextView tvSys = (TextView) dialog.findViewById(R.id.tvSys);
                tvSys.setTypeface(face);
                TextView tvDiaSys = (TextView) dialog.findViewById(R.id.tvDiaSys);
                tvDiaSys.setTypeface(face);
                TextView tvHb = (TextView) dialog.findViewById(R.id.tvHb);
                tvHb.setTypeface(face);
                TextView tvClose = (TextView) dialog
                        .findViewById(R.id.textclose);
                TextView tvSYSBg = (TextView) dialog.findViewById(R.id.tvSYSBg);
                tvSYSBg.setTypeface(ff);
                TextView tvDIABg = (TextView) dialog.findViewById(R.id.tvDIABg);
                tvDIABg.setTypeface(ff);
                TextView tvPULBg = (TextView) dialog.findViewById(R.id.tvPULBg);
                tvPULBg.setTypeface(ff);
                TextView tvStr11 = (TextView) dialog.findViewById(R.id.tvStr11);
                tvStr11.setTypeface(robotoMedium);
                TextView tvStr12 = (TextView) dialog.findViewById(R.id.tvStr12);
                tvStr12.setTypeface(robotoMedium);
                TextView tvStr21 = (TextView) dialog.findViewById(R.id.tvStr21);
                tvStr21.setTypeface(robotoMedium);
                TextView tvStr22 = (TextView) dialog.findViewById(R.id.tvStr22);
                tvStr22.setTypeface(robotoMedium);
                TextView tvStr31 = (TextView) dialog.findViewById(R.id.tvStr31);
                tvStr31.setTypeface(robotoMedium);
                TextView tvStr32 = (TextView) dialog.findViewById(R.id.tvStr32);
                tvStr32.setTypeface(robotoMedium);

                // The stored strings are shown as they are, without parsing or formatting.
                tvSys.setText(blood.GetSystolic());
                tvDiaSys.setText(blood.Getdiastolic());
                tvHb.setText(blood.GetHeartrate());

                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                dialog.show();

            }

        });


        // Long press asks for confirmation and then deletes the entry through DatabaseHandler.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // Captured before the dialog opens, so the entry removed is the one under the
                // finger even if the list is touched again.
                final BloodPressure blood = bplogs.get(position);
                new AlertDialog.Builder(mainlayoutnew.this)
                        .setTitle("Delete entry")
                        .setMessage(
                                "Are you sure you want to delete this entry?")
                        .setPositiveButton(android.R.string.yes,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                        databaseHandler
                                                .deleteBloodpressure(blood);
                                        // Reassigning bplist does not change the list the adapter
                                        // already holds. The relaunch below is what makes the
                                        // deletion visible in the list and the graphs.
                                        bplist = databaseHandler
                                                .GetAllBpLogs();
                                        adapter.notifyDataSetChanged();

                                        listView.invalidateViews();

                                        // Finishing and then starting the same intent rebuilds the
                                        // whole screen from the database. The Add and Save paths
                                        // use the same step.
                                        finish();

                                        startActivity(getIntent());

                                    }
                                })
                        .setNegativeButton(android.R.string.no,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        dialog.cancel();
                                    }
                                }).setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                // Returning true consumes the long press, so the ordinary item click and its
                // details dialog do not also fire.
                return true;
            }
        });
        // General and Optimal switch between two info panels. Both use threshold 2: starting from
        // 0, the first two clicks raise addCount to 2, and the third resets it and calls
        // ShowInter.
        General.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContainerGeneral.setVisibility(View.VISIBLE);
                ContainerOptimal.setVisibility(View.GONE);
                General.setBackgroundResource(R.drawable.border_bottom2);
                Optimal.setBackgroundResource(R.drawable.border_bottom_none2);
                if(addCount==2 ){
                    addCount=0;
                    ShowInter();
                }
                else{
                    addCount++;
                }
            }
        });
        Optimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContainerGeneral.setVisibility(View.GONE);
                ContainerOptimal.setVisibility(View.VISIBLE);
                Optimal.setBackgroundResource(R.drawable.border_bottom2);
                General.setBackgroundResource(R.drawable.border_bottom_none2);
                if(addCount==2 ){
                    addCount=0;
                    ShowInter();
                }
                else{
                    addCount++;
                }
            }
        });

        // Top-level tab for the diary. Like the other top tabs it uses threshold 3, so the fourth
        // click in a row from 0 triggers ShowInter. The count is shared with the inner tabs.
        diary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diary.setBackgroundResource(R.drawable.border_bottom);
                profile.setBackgroundResource(R.drawable.border_bottom_none);
                simulated.setBackgroundResource(R.drawable.border_bottom_none);
                tips.setBackgroundResource(R.drawable.border_bottom_none);
                ContainerMain.setVisibility(View.VISIBLE);
                ContainerProfile.setVisibility(View.GONE);
                ContainerSimulated.setVisibility(View.GONE);
                ContainerTips.setVisibility(View.GONE);
                menuBarProfile.setVisibility(View.GONE);
                menubarMain.setVisibility(View.VISIBLE);
                menuBarTips.setVisibility(View.GONE);
                if(addCount==3 ){
                    addCount=0;
                    ShowInter();
                }
                else{
                    addCount++;
                }
            }
        });
        // Shows the tips container along with its own menu bar, and hides the diary and profile
        // menu bars.
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profile.setBackgroundResource(R.drawable.border_bottom_none);
                tips.setBackgroundResource(R.drawable.border_bottom);
                diary.setBackgroundResource(R.drawable.border_bottom_none);
                simulated.setBackgroundResource(R.drawable.border_bottom_none);
                ContainerProfile.setVisibility(View.GONE);
                ContainerMain.setVisibility(View.GONE);
                ContainerSimulated.setVisibility(View.GONE);
                ContainerTips.setVisibility(View.VISIBLE);
                menuBarProfile.setVisibility(View.GONE);
                menuBarTips.setVisibility(View.VISIBLE);
                menubarMain.setVisibility(View.GONE);
                if(addCount==3 ){
                    addCount=0;
                    ShowInter();
                }
                else{
                    addCount++;
                }

            }
        });
        // Shows the profile container and its menu bar. The picker state inside it was restored
        // once by InitProfile during onCreate.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profile.setBackgroundResource(R.drawable.border_bottom);
                diary.setBackgroundResource(R.drawable.border_bottom_none);
                simulated.setBackgroundResource(R.drawable.border_bottom_none);
                tips.setBackgroundResource(R.drawable.border_bottom_none);
                ContainerProfile.setVisibility(View.VISIBLE);
                ContainerMain.setVisibility(View.GONE);
                ContainerSimulated.setVisibility(View.GONE);
                ContainerTips.setVisibility(View.GONE);
                menuBarProfile.setVisibility(View.VISIBLE);
                menubarMain.setVisibility(View.GONE);
                menuBarTips.setVisibility(View.GONE);
                if(addCount==3 ){
                    addCount=0;
                    ShowInter();
                }
                else{
                    addCount++;
                }
            }
        });
        // The simulated tab hides all three menu bars, so the scanner screen has none. This button
        // is visible only when the "check" preference is true.
        simulated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                simulated.setBackgroundResource(R.drawable.border_bottom);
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
                if(addCount==3 ){
                    addCount=0;
                    ShowInter();
                }
                else{
                    addCount++;
                }
            }
        });
        // Data, Add and Statistics are the diary's inner tabs. Each shows one of three containers
        // and advances addCount with threshold 3.
        data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setBackgroundResource(R.drawable.border_bottom2);
                add.setBackgroundResource(R.drawable.border_bottom_none2);
                statistics.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerData.setVisibility(View.VISIBLE);
                ContainerStats.setVisibility(View.GONE);
                ContainerAdd.setVisibility(View.GONE);
                if(addCount==3 ){
                    addCount=0;
                    ShowInter();
                }
                else{
                    addCount++;
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add.setBackgroundResource(R.drawable.border_bottom2);
                data.setBackgroundResource(R.drawable.border_bottom_none2);
                statistics.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerData.setVisibility(View.GONE);
                ContainerStats.setVisibility(View.GONE);
                ContainerAdd.setVisibility(View.VISIBLE);
                if(addCount==3 ){
                    addCount=0;
                    ShowInter();
                }
                else{
                    addCount++;
                }
            }
        });
        statistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statistics.setBackgroundResource(R.drawable.border_bottom2);
                add.setBackgroundResource(R.drawable.border_bottom_none2);
                data.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerData.setVisibility(View.GONE);
                ContainerStats.setVisibility(View.VISIBLE);
                ContainerAdd.setVisibility(View.GONE);
                if(addCount==3 ){
                    addCount=0;
                    ShowInter();
                }
                else{
                    addCount++;
                }
            }
        });
        SaveEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any of the three fields is empty, a toast appears and nothing is stored. Only
                // emptiness is checked here.
                if (Systolic.getText().toString().equals("") || Diastolic.getText().toString().equals("") || Pulse.getText().toString().equals("")) {
                    Toast.makeText(mainlayoutnew.this, "Please Add some data!!!", Toast.LENGTH_SHORT).show();
                } else {

                    Date result = new Date();
                    // The constructor takes pulse, systolic, diastolic and then the timestamp.
                    // viewDialogSaveEntry passes its values in the same order.
                    databaseHandler.addBP(new BloodPressure(Pulse.getText()
                            .toString(), Systolic.getText().toString(),
                            Diastolic.getText().toString(), sdfshowListDt.format(result)));
                    // The fields are cleared before the relaunch, then the activity restarts so
                    // the new row appears in the list and on the graphs.
                    Pulse.setText("");
                    Systolic.setText("");
                    Diastolic.setText("");
                    Toast.makeText(mainlayoutnew.this, "Record Added", Toast.LENGTH_SHORT).show();
                    bplogs = databaseHandler.GetAllBpLogs();
                    adapter.notifyDataSetChanged();
                    listView.invalidateViews();
                    finish();
                    startActivity(getIntent());
                }
            }
        });

        // Old series are removed before SetGraphDay adds three new ones. Without this, each click
        // would stack another set of lines on the same graph.
        btnDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Month view. Its graph is cleared and then rebuilt from the database each time, so a
        // reading added since the last click is included.
        btnMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Year view, cleared and rebuilt the same way. Only one of the three graph views is
        // visible at a time.
        btnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        btnAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAll.setBackgroundResource(R.drawable.buttond);
                btnDay.setBackgroundResource(R.drawable.buttongrey);
                btnMonth.setBackgroundResource(R.drawable.buttongrey);
                btnYear.setBackgroundResource(R.drawable.buttongrey);
                graph.removeAllSeries();
                SetGraphAll();
            }
        });

        // The day graph is built at start-up because it is the range shown first. Legends are
        // turned on for all three graphs and list each series by its title.
        SetGraphDay();
        graph.getLegendRenderer().setVisible(true);
        graph.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
        graphMonth.getLegendRenderer().setVisible(true);
        graphMonth.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
        graphYear.getLegendRenderer().setVisible(true);
        graphYear.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
    }

    /**
     * Plots this month's readings by day of month on a fixed viewport from 0 to 31 on x and 0 to
     * 250 on y. The text labels are spread evenly across the axis and are not tied to the data's x
     * values.
     */
    public void SetMonthGraph(){
        graphMonth.getViewport().setMinX(0);
        graphMonth.getViewport().setMaxX(31);
        graphMonth.getViewport().setXAxisBoundsManual(true);

        graphMonth.getViewport().setMinY(0);
        graphMonth.getViewport().setMaxY(250);
        graphMonth.getViewport().setYAxisBoundsManual(true);
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graphMonth);
        String months[] = {"1", "4", "7", "11", "14", "18", "21", "25","28","31"};
        staticLabelsFormatter.setHorizontalLabels(months);
        graphMonth.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graphMonth.getGridLabelRenderer().setHorizontalAxisTitle("Days");
        graphMonth.getGridLabelRenderer().setHumanRounding(false);
        graphMonth.getGridLabelRenderer().setNumHorizontalLabels(11);
        graphMonth.getGridLabelRenderer().setHighlightZeroLines(false);

        // A new handler is created and every stored log is read on each call. Filtering to the
        // current month happens in the loop below.
        DatabaseHandler db = new DatabaseHandler(this);

        Log.d("Reading: ", "Reading all contacts..");
        List<BloodPressure> contacts = db.GetAllBpLogs();
        // Systolic is red, diastolic yellow and pulse green, all 4 px thick with point markers.
        // These titles become the legend entries.
        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>();
        series.setTitle("Systolic");
        series.setColor(Color.argb(255, 255, 0, 0));
        series.setDrawDataPoints(true);

        series.setThickness(4);
        LineGraphSeries<DataPoint> seriesd = new LineGraphSeries<DataPoint>();
        seriesd.setTitle("Diastolic");
        seriesd.setDrawDataPoints(true);
        seriesd.setColor(Color.argb(255, 255, 255, 0));
        seriesd.setThickness(4);
        LineGraphSeries<DataPoint> seriesh = new LineGraphSeries<DataPoint>();
        seriesh.setTitle("Pulse");
        seriesh.setDrawDataPoints(true);
        seriesh.setColor(Color.argb(255, 0, 255, 0));
        seriesh.setThickness(4);
        // A tap on a point shows its value cast to int, so 120.5 would be shown as 120.
        series.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayoutnew.this, "Systolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        seriesd.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayoutnew.this, "Diastolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        seriesh.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayoutnew.this, "Pulse: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat(
                "dd/MM/yyyy hh:mm aa");
        Date result = null;
        for (BloodPressure cn : contacts) {
            String log = "Id: " + cn.GetDateTime() + " ,Heartrate: "
                    + cn.GetHeartrate() + " ,Systolic: " + cn.GetSystolic()
                    + "Diastolic: " + cn.Getdiastolic() + "Date Time:" + cn.GetDateTime();
            Log.d("Blood Pressure: ", log);

            try {
                // Parses the same "dd/MM/yyyy hh:mm aa" pattern used when saving.
                result =  sdf.parse(cn.GetDateTime());
            } catch (ParseException e) {
                e.printStackTrace();
                // a reading whose date fails to parse is not plotted
                continue;
            }

            if (isDateInCurrentMonth(result)) {
                // daily average of the month's entries, plotted by day of month
                BloodPressure cn2 = db.GetAverageDay(contacts, result);

                // The x value is the day of the month, so a reading on the 14th is plotted at x =
                // 14. Each entry from the same day appends that day's value again at the same x.
                seriesh.appendData(new DataPoint((result.getDate()), Double.parseDouble(cn2.GetHeartrate())), true, contacts.size());
                series.appendData(new DataPoint((result.getDate()), Double.parseDouble(cn2.GetSystolic())), true, contacts.size());
                seriesd.appendData(new DataPoint((result.getDate()), Double.parseDouble(cn2.Getdiastolic())), true, contacts.size());

            }
        }
        // The series are added in the order pulse, systolic, diastolic, which is also the order
        // they appear in the legend.
        graphMonth.addSeries(seriesh);
        graphMonth.addSeries(series);
        graphMonth.addSeries(seriesd);

    }

    /**
     * Plots this year's readings on a fixed 0 to 11 x axis with one slot per month. The four
     * labels 1, 5, 9 and 12 are spread evenly over that range.
     */
    public void SetGraphYear(){
        graphYear.getViewport().setMinX(0);
        graphYear.getViewport().setMaxX(11);
        graphYear.getViewport().setXAxisBoundsManual(true);

        graphYear.getViewport().setMinY(0);
        graphYear.getViewport().setMaxY(250);
        graphYear.getViewport().setYAxisBoundsManual(true);
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graphYear);
        String months[] = {"1", "5", "9", "12"};
        staticLabelsFormatter.setHorizontalLabels(months);
        graphYear.getGridLabelRenderer().setHumanRounding(false);
        graphYear.getGridLabelRenderer().setNumHorizontalLabels(4);
        graphYear.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graphYear.getGridLabelRenderer().setHorizontalAxisTitle("Months");

        DatabaseHandler db = new DatabaseHandler(this);

        List<BloodPressure> contacts = db.GetAllBpLogs();
        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>();
        series.setTitle("Systolic");
        series.setColor(Color.argb(255,255,0,0));
        series.setDrawDataPoints(true);

        series.setThickness(4);
        LineGraphSeries<DataPoint> seriesd = new LineGraphSeries<DataPoint>();
        seriesd.setTitle("Diastolic");
        seriesd.setDrawDataPoints(true);
        seriesd.setColor(Color.argb(255,255,255,0));
        seriesd.setThickness(4);
        LineGraphSeries<DataPoint> seriesh = new LineGraphSeries<DataPoint>();
        seriesh.setTitle("Pulse");
        seriesh.setDrawDataPoints(true);
        seriesh.setColor(Color.argb(255,0,255,0));
        seriesh.setThickness(4);

        series.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayoutnew.this, "Systolic: "+(int)dataPoint.getY(), Toast.LENGTH_SHORT).show();

            }
        });
        seriesd.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayoutnew.this, "Diastolic: "+(int)dataPoint.getY(), Toast.LENGTH_SHORT).show();

            }
        });
        seriesh.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayoutnew.this, "Pulse: "+(int)dataPoint.getY(), Toast.LENGTH_SHORT).show();

            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat(
                "dd/MM/yyyy hh:mm aa");
        Date result = null;

        for (BloodPressure cn : contacts) {
            String log = "Id: " + cn.GetDateTime() + " ,Heartrate: "
                    + cn.GetHeartrate() + " ,Systolic: " + cn.GetSystolic()
                    + "Diastolic: " + cn.Getdiastolic() + "Date Time:" + cn.GetDateTime();
            Log.d("Blood Pressure: ", log);

            try {
                result =  sdf.parse(cn.GetDateTime());
            } catch (ParseException e) {
                e.printStackTrace();
                // a reading whose date fails to parse is not plotted
                continue;
            }
       // Date.getMonth is zero-based, so a March reading gives x = 2 and December gives 11. That
       // is why the viewport ends at 11.
       int aas=result.getMonth();

        if(isDateInCurrentYear(result)) {
            // GetAverageMonth receives the whole list and this reading's date. Its strings are
            // parsed as doubles for the three series.
            BloodPressure cn2 = db.GetAverageMonth(contacts, result);
            seriesh.appendData(new DataPoint(aas, Double.parseDouble(cn2.GetHeartrate())), true, contacts.size());
            series.appendData(new DataPoint(aas, Double.parseDouble(cn2.GetSystolic())), true, contacts.size());
            seriesd.appendData(new DataPoint(aas, Double.parseDouble(cn2.Getdiastolic())), true, contacts.size());
        }
        }
        graphYear.addSeries(seriesh);
        graphYear.addSeries(series);
        graphYear.addSeries(seriesd);

    }

    public void SetGraphAll(){

    }

    /**
     * Plots today's individual readings against minutes since midnight, on a viewport from 0 to
     * 1440. The five labels fall evenly at 0, 360, 720, 1080 and 1440 minutes, which lines up with
     * 12 a.m., 6 a.m., 12 p.m., 6 p.m. and 12 a.m.
     */
    public void SetGraphDay()
    {
        StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graph);
        String months[] = {"12 a.m", "6 a.m", "12 p.m", "6 p.m", "12 a.m"};
        staticLabelsFormatter.setHorizontalLabels(months);
        graph.getViewport().setMinX(0);
        graph.getViewport().setMaxX(1440);
        graph.getViewport().setXAxisBoundsManual(true);

        graph.getViewport().setMinY(0);
        graph.getViewport().setMaxY(250);
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
        graph.getGridLabelRenderer().setNumHorizontalLabels(5);
        graph.getGridLabelRenderer().setHumanRounding(false);
        graph.getGridLabelRenderer().setHorizontalAxisTitle("Hours");

        DatabaseHandler db = new DatabaseHandler(this);
        List<BloodPressure> contacts = db.GetAllBpLogs();
        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>();
        series.setTitle("Systolic");
        series.setColor(Color.argb(255, 255, 0, 0));
        series.setDrawDataPoints(true);

        series.setThickness(4);
        LineGraphSeries<DataPoint> seriesd = new LineGraphSeries<DataPoint>();
        seriesd.setTitle("Diastolic");
        seriesd.setDrawDataPoints(true);
        seriesd.setColor(Color.argb(255, 255, 255, 0));
        seriesd.setThickness(4);
        LineGraphSeries<DataPoint> seriesh = new LineGraphSeries<DataPoint>();
        seriesh.setTitle("Pulse");
        seriesh.setDrawDataPoints(true);
        seriesh.setColor(Color.argb(255, 0, 255, 0));
        seriesh.setThickness(4);

        series.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayoutnew.this, "Systolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        seriesd.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayoutnew.this, "Diastolic: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });
        seriesh.setOnDataPointTapListener(new OnDataPointTapListener() {
            @Override
            public void onTap(Series series, DataPointInterface dataPoint) {
                Toast.makeText(mainlayoutnew.this, "Pulse: " + (int) dataPoint.getY(), Toast.LENGTH_SHORT).show();
            }
        });

        SimpleDateFormat sdf = new SimpleDateFormat(
                "dd/MM/yyyy hh:mm aa");
        Date result = null;
        // Overwritten for every reading that parses. Readings that fail to parse skip to the next
        // loop pass before it is used.
        int aas = 1;

        for (BloodPressure cn : contacts) {
            String log = "Id: " + cn.GetDateTime() + " ,Heartrate: "
                    + cn.GetHeartrate() + " ,Systolic: " + cn.GetSystolic()
                    + "Diastolic: " + cn.Getdiastolic() + "Date Time:" + cn.GetDateTime();
            Log.d("Blood Pressure: ", log);

            try {
                result = sdf.parse(cn.GetDateTime());
                // Date.getHours returns 0 to 23 even though the string is in 12-hour form. For
                // example, "02:30 PM" gives 14 × 60 + 30 = 870.
                int mnt=result.getMinutes();
                int hrrs=result.getHours();
                // minutes since midnight
                aas=(hrrs*60)+mnt;
            } catch (ParseException e) {
                e.printStackTrace();
                continue;
            }
            if (isDateInCurrentDay(result)) {
                // GraphView rejects a point whose x is lower than the last one appended, so
                // today's entries must arrive in ascending time order. The third argument caps how
                // many points the series keeps, dropping the oldest beyond it: room for every reading.
                seriesh.appendData(new DataPoint(aas, Double.parseDouble(cn.GetHeartrate())), true, contacts.size());
                series.appendData(new DataPoint(aas, Double.parseDouble(cn.GetSystolic())), true, contacts.size());
                seriesd.appendData(new DataPoint(aas, Double.parseDouble(cn.Getdiastolic())), true, contacts.size());
            }
        }
        // Pulse is added first so its legend entry comes first, matching the month and year
        // graphs.
        graph.addSeries(seriesh);
        graph.addSeries(series);
        graph.addSeries(seriesd);
    }

    /**
     * Compares the date with the current moment, using two calendars in the device's default time
     * zone.
     */
    public static boolean isDateInCurrentDay(Date date) {
        Calendar now = Calendar.getInstance();

        int currentDayOfYear = now.get(Calendar.DAY_OF_YEAR);
        int currentDay = now.get(Calendar.DAY_OF_WEEK);
        int currentYear = now.get(Calendar.YEAR);

        Calendar specifiedDate = Calendar.getInstance();
        specifiedDate.setTime(date);

        int specifiedDayOfYear = specifiedDate.get(Calendar.DAY_OF_YEAR);
        int specifiedYear = specifiedDate.get(Calendar.YEAR);
        int specifiedDay = specifiedDate.get(Calendar.DAY_OF_WEEK);

        // A day is identified by year, day of year and weekday together, using the device's
        // default calendar and time zone.
        return (currentDayOfYear == specifiedDayOfYear &&
                currentYear == specifiedYear &&
                currentDay == specifiedDay);
    }
    /**
     * True only when both month and year match the current ones. For example, the same month a
     * year earlier returns false.
     */
    public static boolean isDateInCurrentMonth(Date date) {

        Calendar now = Calendar.getInstance();
        int currentMonth = now.get(Calendar.MONTH);
        int currentYear = now.get(Calendar.YEAR);

        Calendar specifiedDate = Calendar.getInstance();
        specifiedDate.setTime(date);
        int specifiedMonth = specifiedDate.get(Calendar.MONTH);
        int specifiedYear = specifiedDate.get(Calendar.YEAR);

        return (currentMonth == specifiedMonth &&
                currentYear == specifiedYear);
    }
    /**
     * Only the calendar year is compared, so any date from this year counts, whatever its month or
     * day.
     */
    public static boolean isDateInCurrentYear(Date date) {
        Calendar now = Calendar.getInstance();

        int currentYear = now.get(Calendar.YEAR);

        Calendar specifiedDate = Calendar.getInstance();
        specifiedDate.setTime(date);

        int specifiedYear = specifiedDate.get(Calendar.YEAR);

        return (currentYear == specifiedYear);
    }

    /**
     * Shows the interstitial once it has loaded; otherwise requests one unless a request is
     * already pending.
     */
    public void ShowInter(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (!mInterstitialAd.isLoading()) {
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Reapplies the R.anim.nothing transition pair each time the activity comes back to the front,
     * the same pair used in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.nothing,R.anim.nothing);
    }

    /**
     * The "check" flag defaults to false, which hides the simulated tab. It is read only from
     * onCreate, so a change takes effect when the activity is next created.
     */
    public void applyCheckFlag(){
        if (sharedPreferences.getBoolean("check", false)) {
            simulated.setVisibility(View.VISIBLE);
        }
        else
        {
            simulated.setVisibility(View.GONE);

        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check
        // if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * super.onBackPressed is not called, so Back never closes the screen by itself. It tries an
     * interstitial and then opens the quit dialog, whose Yes button ends the app.
     */
    @Override
    public void onBackPressed() {

        ShowInter();
        showQuitDialog();

    }

    /**
     * Three buttons: Yes quits through QuitListener, Rate Us opens the app's store page, and No
     * dismisses the dialog.
     */
    public void showQuitDialog() {
        final AlertDialog alertdialog1 = new AlertDialog.Builder(this, 3)
                .create();
        alertdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertdialog1.setCancelable(true);
        alertdialog1.setTitle("Quit");
        alertdialog1.setButton(DialogInterface.BUTTON_POSITIVE,"Yes",
                new QuitListener());
        alertdialog1.setButton(DialogInterface.BUTTON_NEUTRAL,"Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The package name is the app's id on the store, so the page opened belongs to
                // whatever package this build uses.
                String appName=getApplicationContext().getPackageName();

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" + appName)));

            }
        });
        alertdialog1.setButton(DialogInterface.BUTTON_NEGATIVE,"No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertdialog1.cancel();            }
        });
        alertdialog1.show();
    }

    /**
     * Looks up the profile views, restores each picker's range and value from preferences, and
     * only then attaches the listeners that save changes.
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
        // Age runs from 0 to 100. When no age is saved the picker starts at 50.
        AgePicker.setMinValue(0);
        AgePicker.setMaxValue(100);
        AgePicker.setWrapSelectorWheel(false);
        if (sharedPreferences.contains(Agepref)) {
            AgePicker.setValue(sharedPreferences.getInt("AGE", -1));
        } else {
            AgePicker.setValue(50);
        }
        // With no saved unit, kilograms and the 20 to 200 range are used. A saved 1 also means
        // kilograms; any other saved value means pounds, with 44 to 440.
        if (!sharedPreferences.contains(WeightUnitPref)) {
            radioKilo.setChecked(true);
            radioPound.setChecked(false);
            WeightPicker.setMinValue(20);
            WeightPicker.setMaxValue(200);
        } else {
            if (sharedPreferences.getInt("WEIGHTUNIT", -1) == 1) {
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
        // The range is fixed before setValue, so the restored value is placed against the range of
        // the saved unit.
        WeightPicker.setWrapSelectorWheel(false);
        if (sharedPreferences.contains(Weightpref)) {
            WeightPicker.setValue(sharedPreferences.getInt("WEIGHT", -1));
        } else {
            WeightPicker.setValue(50);
        }
        // Height follows the same pattern. A missing unit or a saved 1 means inches (30 to 78),
        // anything else means centimetres (80 to 200). With no saved height the picker starts at
        // 50.
        if (!sharedPreferences.contains(HeightUnitPref)) {
            radioInches.setChecked(true);
            radioCentimeters.setChecked(false);
            HeightPicker.setMinValue(30);
            HeightPicker.setMaxValue(78);
        } else {
            if (sharedPreferences.getInt("HEIGHTUNIT", -1) == 1) {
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
        if (sharedPreferences.contains(Heightpref)) {
            HeightPicker.setValue(sharedPreferences.getInt("HEIGHT", -1));
        } else {
            HeightPicker.setValue(50);
        }
        // These listeners are attached after the values and radio buttons are restored, so
        // restoring them does not write preferences again. commit() writes synchronously on the UI
        // thread.
        AgePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                sharedPreferences.edit().putInt("AGE", numberPicker.getValue()).commit();
            }
        });
        HeightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                sharedPreferences.edit().putInt("HEIGHT", numberPicker.getValue()).commit();
            }
        });
        WeightPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                sharedPreferences.edit().putInt("WEIGHT", numberPicker.getValue()).commit();
            }
        });
        // Switching unit saves the unit code (0 for centimetres, 1 for inches) and changes the
        // picker range. The stored HEIGHT number is not converted.
        radioGroupHeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioCentimeters:
                        sharedPreferences.edit().putInt("HEIGHTUNIT", 0).commit();
                        HeightPicker.setMinValue(80);
                        HeightPicker.setMaxValue(200);
                        break;
                    case R.id.radioInches:
                        sharedPreferences.edit().putInt("HEIGHTUNIT", 1).commit();
                        HeightPicker.setMinValue(30);
                        HeightPicker.setMaxValue(78);
                        break;
                }
            }
        });
        // For weight, 1 means kilograms and 0 means pounds. Like height, only the range changes;
        // the saved WEIGHT number stays as it was.
        radioGroupWeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioKilo:
                        sharedPreferences.edit().putInt("WEIGHTUNIT", 1).commit();
                        WeightPicker.setMinValue(20);
                        WeightPicker.setMaxValue(200);
                        break;
                    case R.id.radioPound:
                        sharedPreferences.edit().putInt("WEIGHTUNIT", 0).commit();
                        WeightPicker.setMinValue(44);
                        WeightPicker.setMaxValue(440);
                        break;
                }
            }
        });

        // Age, Weight and Height switch the profile sub-panels. They use threshold 2 on the shared
        // addCount, so every third consecutive click tries ShowInter.
        age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                age.setBackgroundResource(R.drawable.border_bottom2);
                weight.setBackgroundResource(R.drawable.border_bottom_none2);
                height.setBackgroundResource(R.drawable.border_bottom_none2);
                ContainerAge.setVisibility(View.VISIBLE);
                ContainerHeight.setVisibility(View.GONE);
                ContainerWeight.setVisibility(View.GONE);
                if(addCount==2){
                    addCount=0;
                    ShowInter();
                }
                else {
                    addCount++;
                }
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
                if(addCount==2){
                    addCount=0;
                    ShowInter();
                }
                else {
                    addCount++;
                }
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
                if(addCount==2){
                    addCount=0;
                    ShowInter();
                }
                else {
                    addCount++;
                }
            }
        });
    }

    /**
     * Reached only from btnSave, which becomes visible after a completed scan. Yes stores that
     * reading and relaunches the activity; No closes the dialog.
     */
    public void viewDialogSaveEntry(){
        final AlertDialog saveDialog = new AlertDialog.Builder(this, 3)
                .create();
        saveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        saveDialog.setCancelable(true);
        saveDialog.setTitle("Save Data");
        saveDialog.setButton(DialogInterface.BUTTON_POSITIVE,"Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "dd/MM/yyyy hh:mm aa");
                DatabaseHandler db = new DatabaseHandler(mainlayoutnew.this);

                // Saves the reading that readingIndex picked in the last completed scan, so it matches
                // the readout. The timestamp uses the same pattern the graphs parse.
                db.addBP(new BloodPressure(Integer.valueOf(heartRates[readingIndex])
                        .toString(), Integer.valueOf(sys[readingIndex]).toString(),
                        Integer.valueOf(dia[readingIndex]).toString(), sdf.format(new Date())));

                // Same refresh as the Add form: show a toast, then finish and restart so the list
                // and graphs reload from the database.
                Toast.makeText(mainlayoutnew.this, "Record Added", Toast.LENGTH_SHORT).show();

                bplogs = db.GetAllBpLogs();
                adapter.notifyDataSetChanged();
                listView.invalidateViews();
                finish();
                startActivity(getIntent());

            }
        });
        saveDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveDialog.cancel();
            }
        });
        saveDialog.show();
    }

    /**
     * Builds the scanner screen. It looks up the views, applies fonts, creates the handler and its
     * tick task, and sets the sound and vibrate icons from prefs.
     */
    private void initSimulated()
    {
        this.btnSave = ((ImageView)findViewById(R.id.btnSave));
        // Stays hidden until a scan completes, and is hidden again when a later scan is
        // interrupted.
        this.btnSave.setVisibility(View.INVISIBLE);
        this.btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mainlayoutnew.this.viewDialogSaveEntry();
            }
        });

        this.prefs = getSharedPreferences("BepPrefs", Context.MODE_PRIVATE);
        this.scannerLayout = ((FrameLayout)findViewById(R.id.scannerLayout));
        this.ivScanner = ((ImageView)findViewById(R.id.ivScanner));
        this.ivPrint = ((ImageView)findViewById(R.id.ivPrint));
        this.ivHeartBeat = ((ImageView)findViewById(R.id.ivBeat));
        this.ivShare = ((ImageView)findViewById(R.id.ivShare));
        this.ivRate = ((ImageView)findViewById(R.id.ivRate));
        this.ivMore = ((ImageView)findViewById(R.id.ivMore));
        this.ivHeartBeat.setBackgroundResource(R.drawable.heart);
        this.ivWave = ((ImageView)findViewById(R.id.ivWave));
        this.ivWave.setBackgroundResource(R.drawable.wave_on);

        // All scanning is driven from this listener. It starts on a press and stops on release,
        // cancel, or the finger sliding out of the scanner.
        this.scannerLayout.setOnTouchListener(new ScannerTouchListener());

        Typeface valueTypeface = Typeface.createFromAsset(getAssets(), "HEREWEGO.ttf");
        Typeface digitTypeface = Typeface.createFromAsset(getAssets(), "DS-DIGI.TTF");
        Typeface labelTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        this.tvSys = ((TextView)findViewById(R.id.tvSys));
        this.tvSys.setTypeface(valueTypeface);
        this.tvDiaSys = ((TextView)findViewById(R.id.tvDiaSys));
        this.tvDiaSys.setTypeface(valueTypeface);
        this.tvHb = ((TextView)findViewById(R.id.tvHb));
        this.tvHb.setTypeface(valueTypeface);
        this.infotv = ((TextView)findViewById(R.id.infotv));
        this.infotv.setTypeface(labelTypeface);
        this.tvSYSBg = ((TextView)findViewById(R.id.tvSYSBg));
        this.tvSYSBg.setTypeface(digitTypeface);
        this.tvDIABg = ((TextView)findViewById(R.id.tvDIABg));
        this.tvDIABg.setTypeface(digitTypeface);
        this.tvPULBg = ((TextView)findViewById(R.id.tvPULBg));
        this.tvPULBg.setTypeface(digitTypeface);
        this.tvStr11 = ((TextView)findViewById(R.id.tvStr11));
        this.tvStr11.setTypeface(labelTypeface);
        this.tvStr12 = ((TextView)findViewById(R.id.tvStr12));
        this.tvStr12.setTypeface(labelTypeface);
        this.tvStr21 = ((TextView)findViewById(R.id.tvStr21));
        this.tvStr21.setTypeface(labelTypeface);
        this.tvStr22 = ((TextView)findViewById(R.id.tvStr22));
        this.tvStr22.setTypeface(labelTypeface);
        this.tvStr31 = ((TextView)findViewById(R.id.tvStr31));
        this.tvStr31.setTypeface(labelTypeface);
        this.tvStr32 = ((TextView)findViewById(R.id.tvStr32));
        this.tvStr32.setTypeface(labelTypeface);
        // Created during onCreate on the UI thread, so the posted ticks run there and can update
        // the text views directly.
        this.handler = new Handler();
        this.timerTask = new HeartbeatTimerTask();
        this.ivSound = ((ImageView)findViewById(R.id.ivSound));
        this.ivVibrate = ((ImageView)findViewById(R.id.ivVibrate));
        this.ivSound.setOnClickListener(new SoundToggleListener());
        this.ivVibrate.setOnClickListener(new VibrateToggleListener());

        // The icons match the stored switches, which default to on when never set.
        if (this.prefs.getBoolean("sound", true)) {
            this.ivSound.setImageResource(R.drawable.sound);

        }else {
            this.ivSound.setImageResource(R.drawable.mute);
        }

        if (this.prefs.getBoolean("vibrate", true)) {
            this.ivVibrate.setImageResource(R.drawable.viration);

        }else {
            this.ivVibrate.setImageResource(R.drawable.viration_off);
        }
    }

    /**
     * Moves the scanner image up and down on the given view. The listener's repeat count decides
     * whether the scan completed or was cut short.
     */
    public void scannerAnimation(final ImageView imageView) {
        final Vibrator vibrator = (Vibrator)getSystemService("vibrator");
        // The image travels from 90 px down to half the layout height minus 30 px above its start.
        // For example, a 400 px layout gives a target of -170 px.
        this.anim = new TranslateAnimation(0.0F, 0.0F, 90.0F,-(this.scannerLayout.getHeight() / 2) + 30);
        this.anim.setDuration(800L);
        // Each pass runs back the way it came instead of jumping to the start.
        this.anim.setRepeatMode(Animation.REVERSE);
        // Five repeats make six passes of 800 ms, so a full scan needs the finger held for about
        // 4.8 s.
        this.anim.setRepeatCount(5);
        // In Android's vibrate pattern the first value is a delay and the rest alternate on and
        // off: wait 10 ms, buzz 500 ms, pause 100 ms, buzz 500 ms. Passing -1 to vibrate means the
        // pattern does not repeat.
        final long[] vibratePattern = new long[4];
        vibratePattern[0] = 10L;
        vibratePattern[1] = 500L;
        vibratePattern[2] = 100L;
        vibratePattern[3] = 500L;
        this.anim.setAnimationListener(new Animation.AnimationListener(){
            public void onAnimationEnd(Animation animation) {
                imageView.setVisibility(View.GONE);
                mainlayoutnew.this.ivPrint.setVisibility(View.GONE);
                // count is reset on start and raised once per repeat, so only an uninterrupted run
                // reaches 5. Anything less plays the error sound and shows no result.
                if(mainlayoutnew.this.count < 5){
                    mainlayoutnew.this.playSound(R.raw.error);
                }else {
                    // The index is kept in readingIndex so that a later save writes the same triple
                    // shown here. It is drawn against sys.length, so dia and heartRates must be at
                    // least as long as sys.
                    readingIndex = new Random().nextInt(sys.length);
                    mainlayoutnew.this.tvSys.setText(String.format("%02d", sys[readingIndex]));
                    mainlayoutnew.this.tvDiaSys.setText(String.format("%02d", dia[readingIndex]));
                    mainlayoutnew.this.tvHb.setText(String.format("%02d", heartRates[readingIndex]));
                    mainlayoutnew.this.compChk = true;
                    mainlayoutnew.this.infotv.setText("Scan Successful ...!");
                    mainlayoutnew.this.btnSave.setVisibility(View.VISIBLE);
                    playSound(R.raw.anal);
                    displayInterstitial();
                    // likeus goes from 0 to 1 on the first completed scan and from 1 to 2 on the
                    // second, which opens the rating dialog. After that it stays at 2 and the
                    // dialog is not shown again.
                    if(prefs.getInt("likeus", 0) == 0){
                        prefs.edit().putInt("likeus", 1).commit();
                    }else if(prefs.getInt("likeus", 0) == 1){
                        prefs.edit().putInt("likeus", 2).commit();
                        mainlayoutnew.this.viewDialog();
                    }
                    mainlayoutnew.this.bAnim.stop();
                    mainlayoutnew.this.ivWave.setBackgroundResource(R.drawable.wave_on);
                    mainlayoutnew.this.bAnimHB.stop();
                    mainlayoutnew.this.ivHeartBeat.setBackgroundResource(R.drawable.heart);
                    // Clearing isProcRun in the same callback, after the readout is written, makes
                    // the next tick stop the counter without overwriting the result.
                    mainlayoutnew.setProcRunning(mainlayoutnew.this, false);
                }
            }

            public void onAnimationRepeat(Animation animation) {
                // Each repeat vibrates if enabled, raises count and plays a tick, giving one buzz
                // and one tick per pass.
                if (prefs.getBoolean("vibrate", true)) {
                    vibrator.vibrate(vibratePattern, -1);
                }
                count++;
                playSound(R.raw.tick);
            }

            // Start resets count and shows the print overlay. The overlay is hidden again when the
            // animation ends.
            public void onAnimationStart(Animation animation) {
                if (prefs.getBoolean("vibrate", true)) {
                    vibrator.vibrate(vibratePattern, -1);
                }
                playSound(R.raw.init);
                ivPrint.setVisibility(View.VISIBLE);
                count = 0;
            }
        });
        imageView.startAnimation(this.anim);
    }

    /**
     * Shows the interstitial only if one is loaded, then resets the release counter and starts
     * loading the next ad right away.
     */
    public void displayInterstitial(){
        if(mInterstitialAd.isLoaded()){
            countadds = 0;
            mInterstitialAd.show();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Does nothing when sound is switched off. Otherwise each call creates its own player, and
     * that player is released by the completion listener when the clip ends.
     */
    public void playSound(int soundResId)
    {
        if (this.prefs.getBoolean("sound", true))
        {
            MediaPlayer player = MediaPlayer.create(getBaseContext(), soundResId);
            player.setOnCompletionListener(new ReleaseOnCompletionListener());
            player.setLooping(false);
            player.setVolume(1.0F, 1.0F);
            player.start();
        }
    }

    /**
     * Tries the store app's market scheme first. If no activity handles it,
     * ActivityNotFoundException falls back to the web page for the same package.
     */
    public void rateappfunc(View view)
    {
        String appName=getPackageName();

        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+appName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id="+appName)));
        }
    }

    /**
     * Same two-step pattern. The return after the first startActivity means the web fallback runs
     * only when the store app cannot be opened.
     */
    public void moreappsfunc(View view)
    {
        try
        {
            startActivity(
                    new Intent("android.intent.action.VIEW",
                            Uri.parse("market://search?q=pub:Example+Publisher")));
            return;
        }
        catch (ActivityNotFoundException activityNotFoundException)
        {
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
        }
    }

    /**
     * Sends a plain-text link to this package's store page through a chooser. The app name is used
     * as the subject.
     */
    public void shareTextUrl(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

        startActivity(Intent.createChooser(share, "Share link!"));
    }

    public void setSysCounter(mainlayoutnew activity,int i)
    {
        this.sysCounter = i;
    }

    /**
     * Static, and it writes the static flag that handleEvent checks together with isScanning.
     */
    static void setProcRunning(mainlayoutnew activity,boolean b)
    {
        isProcRun =b;
    }

    public void setScanning(mainlayoutnew activity,boolean b)
    {
        isScanning =b;
    }

    /**
     * The runnable posted on handler. Each run calls handleEvent, which reposts this same task
     * while scanning continues.
     */
    class HeartbeatTimerTask implements Runnable{
        HeartbeatTimerTask(){}
        @Override
        public void run() {
            handleEvent();
        }
    }
    /**
     * A press starts a scan; a release, a cancelled touch, or sliding off the scanner, stops it.
     */
    class ScannerTouchListener implements View.OnTouchListener {
        /**
         * Returning true on ACTION_DOWN is what makes the view receive the later move and up
         * events. A false here would end the gesture after the press.
         */
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mainlayoutnew.this.compChk = false;
                // getLeft, getTop, getRight and getBottom are in the parent's coordinates. The
                // move check converts the finger position into the same space.
                mainlayoutnew.this.rect = new Rect(view.getLeft(), view.getTop(),
                        view.getRight(), view.getBottom());
                mainlayoutnew.this.ivWave.setBackgroundResource(R.drawable.beatt);
                mainlayoutnew.this.bAnim = ((AnimationDrawable)mainlayoutnew.this.ivWave.getBackground());
                mainlayoutnew.this.bAnim.start();
                mainlayoutnew.this.ivHeartBeat.setBackgroundResource(R.drawable.heartanim);
                mainlayoutnew.this.bAnimHB = ((AnimationDrawable)mainlayoutnew.this.ivHeartBeat.getBackground());
                mainlayoutnew.this.bAnimHB.start();
                mainlayoutnew.this.infotv.setText(mainlayoutnew.this.getString(R.string.calculating));
                mainlayoutnew.this.setScanning(mainlayoutnew.this, true);
                mainlayoutnew.this.ivScanner.setVisibility(View.VISIBLE);
                mainlayoutnew.this.scannerAnimation(mainlayoutnew.this.ivScanner);
                mainlayoutnew.this.setSysCounter(mainlayoutnew.this, 0);
                mainlayoutnew.setProcRunning(mainlayoutnew.this, true);
                // Removing any pending tick before posting ensures that only one tick chain runs,
                // even if an earlier press left one queued.
                mainlayoutnew.this.handler.removeCallbacks(mainlayoutnew.this.timerTask);
                mainlayoutnew.this.handler.postDelayed(mainlayoutnew.this.timerTask, mainlayoutnew.this.period);
                // The systolic field is left for the timer, which starts writing it on the first
                // tick 40 ms later.
                mainlayoutnew.this.tvDiaSys.setText("00");
                mainlayoutnew.this.tvHb.setText("00");

            }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                // Every release counts toward an ad. For example, from 0 the third release makes
                // countadds 3 and calls displayInterstitial.
                countadds++;
                if(countadds > 2){
                    displayInterstitial();
                }
                mainlayoutnew.this.bAnim.stop();
                mainlayoutnew.this.ivWave.setBackgroundResource(R.drawable.wave_on);
                mainlayoutnew.this.bAnimHB.stop();
                mainlayoutnew.this.ivHeartBeat.setBackgroundResource(R.drawable.heart);
                mainlayoutnew.this.setScanning(mainlayoutnew.this, false);
                mainlayoutnew.this.ivScanner.clearAnimation();
                mainlayoutnew.this.anim.cancel();

                // If the scan had not completed, the readout goes back to zeros and the save
                // button is hidden. A completed result stays on screen after the finger lifts.
                if(!compChk){
                    mainlayoutnew.this.infotv.setText(mainlayoutnew.this.getString(R.string.interupted));
                    mainlayoutnew.this.btnSave.setVisibility(View.INVISIBLE);

                    mainlayoutnew.this.tvSys.setText(String.format("%03d", 0));
                    mainlayoutnew.this.tvDiaSys.setText(String.format("%02d", 0));
                    mainlayoutnew.this.tvHb.setText(String.format("%02d", 0));
                }

            }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                // event.getX and getY are relative to the view, so the view's left and top are
                // added first. For example, with the view's left at 100 and rect spanning 100 to
                // 300, a touch at x = 250 maps to 350 and counts as outside.
                if(!mainlayoutnew.this.rect.contains(view.getLeft()+(int)event.getX(),
                        view.getTop()+(int)event.getY())){
                    mainlayoutnew.this.bAnim.stop();
                    mainlayoutnew.this.ivWave.setBackgroundResource(R.drawable.wave_on);
                    mainlayoutnew.this.bAnimHB.stop();
                    mainlayoutnew.this.ivHeartBeat.setBackgroundResource(R.drawable.heart);
                    mainlayoutnew.this.setScanning(mainlayoutnew.this, false);
                    mainlayoutnew.this.ivScanner.clearAnimation();
                    mainlayoutnew.this.anim.cancel();
                    if(!compChk){
                        mainlayoutnew.this.infotv.setText(mainlayoutnew.this.getString(R.string.interupted));

                        mainlayoutnew.this.tvSys.setText(String.format("%03d", 0));
                        mainlayoutnew.this.tvDiaSys.setText(String.format("%02d", 0));
                        mainlayoutnew.this.tvHb.setText(String.format("%02d", 0));
                    }
                }else {
                    // While the finger is still inside, the move is not consumed and nothing
                    // changes.
                    return false;
                }

            }else {
                // Actions other than down, up, cancel and move are passed on unconsumed.
                return false;
            }

            return true;
        }
    }

    /**
     * Runs on every tick. It keeps counting and reposts itself while both flags are true;
     * otherwise it resets the counter and removes any queued tick, which ends the loop.
     */
    public void handleEvent() {
        if (isScanning && isProcRun) {
            // All three fields show the same rising count in three digits, so the first tick shows
            // "001" everywhere.
            this.tvSys.setText(String.format("%03d", ++sysCounter));
            this.tvDiaSys.setText(String.format("%03d", sysCounter));
            this.tvHb.setText(String.format("%03d", sysCounter));
            this.handler.postDelayed(this.timerTask, this.period);
        } else {
            sysCounter =0;
            this.handler.removeCallbacks(this.timerTask);
        }
    }

    /**
     * Sets up an MPAndroidChart line chart. setData fills it from the database before the legend,
     * limit lines and left axis are styled and the X animation starts.
     */
    public void InitMonthGraph() {
        mChartMonth = (LineChart) findViewById(R.id.linechart);
        // Two separate Gesture objects are created, one for gesture callbacks and one for value
        // selection. Only value selection reacts.
        mChartMonth.setOnChartGestureListener(new Gesture());
        mChartMonth.setOnChartValueSelectedListener(new Gesture());
        mChartMonth.setDrawGridBackground(false);
        setData();
        mChartMonth.getLegend().setForm(Legend.LegendForm.LINE);
        mChartMonth.setDescription("Blood Pressure Chart");
        mChartMonth.setNoDataTextDescription("You need to provide data for the chart.");
        mChartMonth.setTouchEnabled(true);
        mChartMonth.setDragEnabled(true);
        mChartMonth.setScaleEnabled(true);
        mChartMonth.setScaleXEnabled(true);
        mChartMonth.setScaleYEnabled(true);

        LimitLine upperLimit = new LimitLine(130f, "Upper Limit");
        upperLimit.setLineWidth(4f);
        upperLimit.enableDashedLine(10f, 10f, 0f);
        upperLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upperLimit.setTextSize(10f);

        LimitLine lowerLimit = new LimitLine(-30f, "Lower Limit");
        lowerLimit.setLineWidth(4f);
        lowerLimit.enableDashedLine(10f, 10f, 0f);
        lowerLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lowerLimit.setTextSize(10f);

        YAxis leftAxis = mChartMonth.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The left axis is fixed to 0 through 220 and the right axis is turned off, so values are
        // read only from the left.
        leftAxis.setAxisMaxValue(220f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);

        mChartMonth.getAxisRight().setEnabled(false);
        mChartMonth.animateX(1500, Easing.EasingOption.EaseInOutQuart);
        mChartMonth.invalidate();
    }

    /**
     * Frees each MediaPlayer that playSound creates once its clip finishes playing.
     */
    class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener
    {
        ReleaseOnCompletionListener(){}

        public void onCompletion(MediaPlayer player)
        {
            player.release();
        }
    }

    /**
     * Same store-app-then-web fallback as rateappfunc, as a dialog listener for the rating prompt.
     */
    class RateAppListener implements DialogInterface.OnClickListener {
        RateAppListener(){}

        public void onClick(DialogInterface dialog, int which)
        {
            String appName=getPackageName();
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+appName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id="+appName)));
            }
        }
    }

    class QuitListener
            implements DialogInterface.OnClickListener
    {
        QuitListener() {}

        /**
         * finish() closes this screen, and System.exit(0) then ends the whole process.
         */
        public void onClick(DialogInterface dialog, int which)
        {
            finish();
            System.exit(0);
        }
    }

    class SoundToggleListener
            implements View.OnClickListener
    {
        SoundToggleListener() {}

        /**
         * Flips the stored sound switch and swaps its icon. The early return keeps the "turn off"
         * branch from falling through into "turn on".
         */
        public void onClick(View view)
        {
            if (mainlayoutnew.this.prefs.getBoolean("sound", true) == true)
            {
                mainlayoutnew.this.ivSound.setImageResource(R.drawable.mute);

                mainlayoutnew.this.prefs.edit().putBoolean("sound", false).commit();
                return;
            }
            mainlayoutnew.this.ivSound.setImageResource(R.drawable.sound);
            prefs.edit().putBoolean("sound", true).commit();
        }
    }
    class VibrateToggleListener
            implements View.OnClickListener
    {
        VibrateToggleListener() {}

        /**
         * Flips the vibrate switch the same way. scannerAnimation reads it on every pass, so a
         * change applies to the next buzz.
         */
        public void onClick(View view)
        {
            if (mainlayoutnew.this.prefs.getBoolean("vibrate", true) == true)
            {
                mainlayoutnew.this.ivVibrate.setImageResource(R.drawable.viration_off);
                mainlayoutnew.this.prefs.edit().putBoolean("vibrate", false).commit();
                return;
            }
            mainlayoutnew.this.ivVibrate.setImageResource(R.drawable.viration);
            mainlayoutnew.this.prefs.edit().putBoolean("vibrate", true).commit();
        }
    }

    /**
     * Rating prompt shown after the second completed scan. The negative button carries the
     * vote_yes text and opens the store through RateAppListener; the positive button carries
     * vote_cancel and closes the dialog.
     */
    public void viewDialog(){
        final AlertDialog alertdialog1 = new AlertDialog.Builder(this, 3)
                .create();
        alertdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertdialog1.setCancelable(true);

        alertdialog1.setTitle(getString(R.string.please_vote));
        alertdialog1.setMessage(getString(R.string.vote_content));
        alertdialog1.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.vote_yes), new RateAppListener());
        alertdialog1.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.vote_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            alertdialog1.cancel();
            }
        });
        alertdialog1.show();
    }

    class Gesture implements OnChartGestureListener, OnChartValueSelectedListener {
        @Override
        public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
            Toast.makeText(mainlayoutnew.this, Float.toString(e.getVal()),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {

        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2,
                                 float velocityX, float velocityY) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartLongPressed(MotionEvent me) {

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {

        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {

        }

        @Override
        public void onNothingSelected() {

        }
    }

    /**
     * Builds one x label per stored reading from its date alone. The x index follows the list
     * order of GetAllBpLogs, starting at 0.
     */
    private void setData() {
        ArrayList<String> xVals = new ArrayList<String>();

        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        ArrayList<Entry> yVals3 = new ArrayList<Entry>();

        DatabaseHandler db = new DatabaseHandler(mainlayoutnew.this);

        List<BloodPressure> contacts = db.GetAllBpLogs();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdfTime = new SimpleDateFormat(
                "dd/MM/yyyy hh:mm aa");
        int x = 0;
        for (BloodPressure cn : contacts) {
            Date result = null;
            try {
                result = sdfTime.parse(cn.GetDateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Each reading's timestamp is reduced to "dd/MM/yyyy", so several readings on one day
            // get the same label at different indexes.
            xVals.add(sdf.format(result));
            yVals1.add(new Entry(Float.parseFloat(cn.Getdiastolic()), x));
            yVals2.add(new Entry(Float.parseFloat(cn.GetSystolic()), x));
            yVals3.add(new Entry(Float.parseFloat(cn.GetHeartrate()), x));
            x++;
        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals2, "Systolic");
        set1.setColor(Color.RED);
        set1.setCircleColor(Color.RED);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        // Pulse uses yellow and diastolic green here, which differs from the GraphView colours
        // used elsewhere on this screen.
        LineDataSet set2 = new LineDataSet(yVals3, "Pulse");
        set2.setColor(Color.YELLOW);
        set2.setCircleColor(Color.YELLOW);
        set2.setLineWidth(1f);
        set2.setCircleRadius(3f);
        set2.setDrawCircleHole(false);
        set2.setValueTextSize(9f);
        LineDataSet set3 = new LineDataSet(yVals1, "Diastolic");
        set3.setColor(Color.GREEN);
        set3.setCircleColor(Color.GREEN);
        set3.setLineWidth(1f);
        set3.setCircleRadius(3f);
        set3.setDrawCircleHole(false);
        set3.setValueTextSize(9f);

        // only the diastolic set is shown
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // set1 and set2 are styled but not added, so the chart receives only the diastolic set.
        dataSets.add(set3);

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);

        // set data
        mChartMonth.setData(data);
    }


}
