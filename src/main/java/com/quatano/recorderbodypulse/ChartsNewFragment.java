/*
 * Shows stored readings in one fragment with three panes (charts, statistics and history); the tab
 * buttons at the top only swap which pane is visible and recolour the tabs. onCreateView loads
 * every record from DatabaseHandler. InitHistory then fills two list views over the shared
 * bpRecords list, InitMonthGraph with setData draws the line chart from Bplogs and the today flag,
 * and InitStats fills the statistics table and the day, month and week comparisons. The range
 * buttons replace Bplogs and rebuild the chart, while three check boxes show or hide the data sets
 * set1, set2 and set3 that setData creates anew on every build. Deletes made in the history lists
 * call dataUpdated on TabbedMain, and onDataUpdate, reached through the registered listener,
 * reloads lists, chart and statistics. A rewarded video offered by the noads button turns ads off
 * through the "isdisabled" preference and schedules a broadcast to AdReceiver twelve hours later.
 */
package com.quatano.recorderbodypulse;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements TabbedMain.DataUpdateListener so the host activity can ask for a full reload, and
 * RewardedVideoAdListener so the ad callbacks at the end of the class reach this fragment.
 */
public class ChartsNewFragment extends Fragment implements TabbedMain.DataUpdateListener,RewardedVideoAdListener {

    /**
     * The single chart used by all four range buttons; InitMonthGraph reconfigures it and replaces
     * its data each time it runs.
     */
    public LineChart mChartMonth;
    /**
     * Assigned in onCreateView before InitHistory runs, because InitHistory reads the "detailview"
     * key from it; onRewarded and onRewardedVideoAdClosed also read and write it.
     */
    SharedPreferences sharedPreferences;
    public RewardedVideoAd mRewardedVideoAd;
    ImageView noads;
    ImageView legend;
    /**
     * setData rebuilds these three sets on every chart build: set1 holds the diastolic values
     * labelled °C, set2 the systolic values labelled °F, set3 the heart rate labelled Pulse. The
     * check box listeners toggle whichever objects are current at the time of the click.
     */
    LineDataSet set1;
    LineDataSet set2;
    LineDataSet set3;
    LinearLayout legendbox;
    /**
     * True while the legend box is hidden, so the next tap on the legend icon shows it; false
     * while it is shown, so the next tap hides it.
     */
    boolean leg;
    // Holds the pending hide of the legend box, so a manual hide or the fragment's end cancels it.
    final Handler handler = new Handler();
    CheckBox checksys;
    CheckBox checkdia;
    CheckBox checkpul;
    /**
     * Read by setData: when true the x labels keep only the time of day, when false they use the
     * full stored date-time string; only the day button sets it to true.
     */
    boolean today;
    Button btnAll;
    Button btnDay;
    Button btnWeek;
    Button btnMonth;
    /**
     * Filled by InitStats from GetAverageDay for today and for the same moment one day earlier;
     * their systolic and diastolic strings are compared to build the "today" row.
     */
    BloodPressure avgToday;
    BloodPressure avgYesterday;
    TextView bestsys;
    TextView bestdia;
    TextView bestpul;
    TextView worstsys;
    TextView worstdia;
    TextView worstpul;
    TextView maxsys;
    TextView maxdia;
    TextView maxpul;
    TextView meansys;
    TextView meandia;
    TextView meanpul;
    TextView minsys;
    TextView mindia;
    TextView minpul;
    /**
     * Aggregates from the database shown in the statistics table; best falls back to min when
     * GetBest returns null, and worst supplies both the worst row and the max row.
     */
    BloodPressure worst;
    BloodPressure mean;
    BloodPressure min;
    BloodPressure best;
    TextView count;
    LinearLayout table;


    TextView title;
    LinearLayout btnCharts;
    LinearLayout btnStats;
    LinearLayout btnHistory;
    LinearLayout containerCharts;
    LinearLayout containerStats;
    LinearLayout containerData;
    LinearLayout datacontainer;
    LinearLayout settingcontainer;
    /**
     * The records the chart is drawn from. Each range button, onCreateView and onDataUpdate
     * replace it with a freshly loaded list just before InitMonthGraph, because setData reverses
     * this list in place.
     */
    List<BloodPressure> Bplogs;
    /**
     * Two adapters over the same bpRecords list: adapter backs listView and adapter1 backs
     * listView1, and only one of the two lists is visible at a time according to the "detailview"
     * preference.
     */
    public CustomNewListAdapter adapter;
    public CustomListAdapter adapter1;
    /**
     * The list behind both history adapters; the click and long-click handlers index it with the
     * row position, so it must be replaced together with the adapters whenever records change.
     */
    List<BloodPressure> bpRecords = new ArrayList<BloodPressure>();
    private DatabaseHandler db;
    TextView nodata;
    public ListView listView;
    public ListView listView1;
    ImageView setting;
    public List<BloodPressure> bplogs = new ArrayList<>();
    ImageView change;
    /**
     * Mirrors which history list is visible: true when listView shows and listView1 is hidden,
     * false for the reverse; set by InitHistory and onDataUpdate from the "detailview" preference.
     */
    boolean changebool=true;
    boolean changeboolsetting=true;


    View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment returns the view and the framework
        // attaches it to the container itself.
        rootView = inflater.inflate(R.layout.fragment_chartsnew, container, false);
        // Loaded here and again just before InitMonthGraph further down; the second load gives
        // setData a fresh list to reverse.
        final DatabaseHandler databaseHandler=new DatabaseHandler(getContext());
        Bplogs=databaseHandler.GetAllBpLogs();
        title=(TextView)rootView.findViewById(R.id.title);

        btnCharts=(LinearLayout)rootView.findViewById(R.id.btncharts);
        btnStats=(LinearLayout)rootView.findViewById(R.id.btnstats);
        btnHistory=(LinearLayout)rootView.findViewById(R.id.btnhistory);
        containerCharts=(LinearLayout)rootView.findViewById(R.id.containerCharts);
        containerStats=(LinearLayout)rootView.findViewById(R.id.continerStats);
        containerData=(LinearLayout)rootView.findViewById(R.id.containerData1);
        // Each tab handler marks its own tab with the bottom border and cyan icon and text, resets
        // the other two tabs to black, and shows exactly one of the three containers. The casts
        // assume child 0 of each tab is an ImageView and child 1 a TextView.
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnHistory.setBackgroundResource(R.drawable.border_bottom2);
                ((TextView)btnHistory.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorMaterialCyan));
                ((ImageView)btnHistory.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorMaterialCyan), android.graphics.PorterDuff.Mode.SRC_IN);
                btnCharts.setBackgroundResource(R.drawable.border_bottom_none2);
                ((TextView)btnCharts.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                ((ImageView)btnCharts.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), android.graphics.PorterDuff.Mode.SRC_IN);
                btnStats.setBackgroundResource(R.drawable.border_bottom_none2);
                ((ImageView)btnStats.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), android.graphics.PorterDuff.Mode.SRC_IN);
                ((TextView)btnStats.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                containerData.setVisibility(View.VISIBLE);
                containerCharts.setVisibility(View.GONE);
                containerStats.setVisibility(View.GONE);

                title.setText("History");



            }
        });

        // Charts tab: same pattern as the history tab, showing containerCharts and setting the
        // title to "Charts".
        btnCharts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCharts.setBackgroundResource(R.drawable.border_bottom2);
                ((TextView)btnCharts.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorMaterialCyan));
                ((ImageView)btnCharts.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorMaterialCyan), android.graphics.PorterDuff.Mode.SRC_IN);
                btnStats.setBackgroundResource(R.drawable.border_bottom_none2);
                ((ImageView)btnStats.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), android.graphics.PorterDuff.Mode.SRC_IN);
                ((TextView)btnStats.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                containerCharts.setVisibility(View.VISIBLE);
                containerStats.setVisibility(View.GONE);
                containerData.setVisibility(View.GONE);
                title.setText("Charts");
                btnHistory.setBackgroundResource(R.drawable.border_bottom_none2);
                ((TextView)btnHistory.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                ((ImageView)btnHistory.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), android.graphics.PorterDuff.Mode.SRC_IN);


            }
        });
        // Statistics tab: shows containerStats and titles the screen "Statistics"; the statistics
        // themselves are filled by InitStats, not here.
        btnStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnStats.setBackgroundResource(R.drawable.border_bottom2);
                ((ImageView)btnStats.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorMaterialCyan), android.graphics.PorterDuff.Mode.SRC_IN);
                ((TextView)btnStats.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorMaterialCyan));
                btnCharts.setBackgroundResource(R.drawable.border_bottom_none2);
                ((TextView)btnCharts.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                ((ImageView)btnCharts.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), android.graphics.PorterDuff.Mode.SRC_IN);
                containerCharts.setVisibility(View.GONE);
                containerStats.setVisibility(View.VISIBLE);
                containerData.setVisibility(View.GONE);
                title.setText("Statistics");
                btnHistory.setBackgroundResource(R.drawable.border_bottom_none2);
                ((TextView)btnHistory.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                ((ImageView)btnHistory.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });
        // The rewarded ad instance reports to this fragment's callbacks. An ad is only requested
        // while "isdisabled" is true; its default of true means a missing key is treated as ads
        // enabled.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // The same "mypref" file holds both the ad flag and the "detailview" list choice.
        sharedPreferences=getContext().getSharedPreferences("mypref",Context.MODE_PRIVATE);
        if(sharedPreferences.getBoolean("isdisabled",true)) {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded), new AdRequest.Builder().build());
        }
        noads=(ImageView)rootView.findViewById(R.id.noads);
        // When ads are already off, the button that offers to remove them is hidden.
        if(!sharedPreferences.getBoolean("isdisabled",true))
        {
            noads.setVisibility(View.GONE);
        }

        // The dialog's positive button shows the preloaded video; a completed reward arrives in
        // onRewarded, which turns ads off. The negative button only dismisses the dialog.
        noads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog alert = new AlertDialog.Builder(getContext()).create();
                // requestWindowFeature is called on the dialog before show, the point after which
                // a window feature can no longer be requested.
                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alert.setCancelable(true);
                alert.setTitle("Remove ads for 12 hours?");
                alert.setButton(AlertDialog.BUTTON_POSITIVE, "Watch Video Ad", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // show() plays the ad loaded earlier in this method or in
                        // onRewardedVideoAdClosed.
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
        // The chart, the legend icon and the legend box of check boxes share this pane; leg starts
        // true because the box begins hidden.
        mChartMonth = (LineChart) rootView.findViewById(R.id.linechartDay);
        legend=(ImageView) rootView.findViewById(R.id.legeng);
        legendbox=(LinearLayout) rootView.findViewById(R.id.legendcheck);
        leg=true;

        legend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Showing the box tints the icon dark grey and posts a delayed hide; hiding it, by
                // tap or by the delayed runnable, tints it white and sets leg back to true.
                if (leg) {
                    legendbox.setVisibility(View.VISIBLE);
                    legend.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDarkGrey), android.graphics.PorterDuff.Mode.MULTIPLY);
                    leg = false;

                    // hide the legend again after five seconds
                    final Runnable r = new Runnable() {
                        // Runs on the main thread through handler; it repeats the same three steps
                        // as the manual hide in the else branch.
                        public void run() {
                            legendbox.setVisibility(View.GONE);
                            legend.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorWhite), android.graphics.PorterDuff.Mode.MULTIPLY);
                            leg =true;
                        }


                    };

                    // Each time the box is shown, a separate hide is posted to run 5000 ms later
                    // on the main thread; hiding the box by hand cancels it.
                    handler.postDelayed(r, 5000);
                }
                else{
                            // removeCallbacksAndMessages(null) drops every pending runnable on
                            // this handler, so a hide posted by an earlier tap cannot fire after
                            // the box is shown again.
                            handler.removeCallbacksAndMessages(null);
                            legendbox.setVisibility(View.GONE);
                            legend.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorWhite), android.graphics.PorterDuff.Mode.MULTIPLY);
                            leg =true;

                }


            }

    });

    // Must run after sharedPreferences is assigned, since it reads "detailview" to decide which
    // history list to show.
    InitHistory(rootView);
        checksys=(CheckBox) rootView.findViewById(R.id.checksys);
        checkdia=(CheckBox) rootView.findViewById(R.id.checkdia);
        checkpul=(CheckBox) rootView.findViewById(R.id.checkpul);
        // Each box controls one data set: checksys controls set2 (systolic, °F), checkdia set1
        // (diastolic, °C) and checkpul set3 (pulse). Unticking hides the set and turns its value
        // labels off; ticking only makes it visible again. invalidate redraws the chart with the
        // new visibility.
        checksys.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    set2.setVisible(true);
                }
                else
                {
                    set2.setVisible(false);
                    set2.setDrawValues(false);
                }
                mChartMonth.invalidate();
            }
        });
        checkdia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    set1.setVisible(true);
                }
                else
                {
                    set1.setVisible(false);
                    set1.setDrawValues(false);
                }
                mChartMonth.invalidate();
            }
        });

        // Pulse box: controls set3, which may hold fewer entries than the other sets because
        // setData skips records with an empty heart rate.
        checkpul.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                {
                    set3.setVisible(true);
                }
                else
                {
                    set3.setVisible(false);
                    set3.setDrawValues(false);
                }
                mChartMonth.invalidate();
            }
        });




        // The first build shows all records, so time-only labels are off.
        today=false;
        btnAll=(Button)rootView.findViewById(R.id.all);
        btnDay=(Button)rootView.findViewById(R.id.day);
        btnWeek=(Button)rootView.findViewById(R.id.week);
        btnMonth=(Button)rootView.findViewById(R.id.btnmonth);
        // Reloaded just before InitMonthGraph so setData reverses a fresh list.
        Bplogs=databaseHandler.GetAllBpLogs();
        InitMonthGraph();
         // Each range button loads its subset, sets the today flag, rebuilds the chart, then sets
         // its own description after InitMonthGraph, because InitMonthGraph writes the all-records
         // description. It highlights itself, greys the other three and ticks all three boxes; a
         // box that was unticked fires its listener and makes the newly built set visible.
         btnAll.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Bplogs = databaseHandler.GetAllBpLogs();
                    today=false;
                    InitMonthGraph();
                    mChartMonth.setDescription("Body Temperature Chart(all records)");
                    mChartMonth.invalidate();
                    btnAll.setBackgroundResource(R.drawable.buttond);
                    btnMonth.setBackgroundResource(R.drawable.buttongrey);
                    btnWeek.setBackgroundResource(R.drawable.buttongrey);
                    btnDay.setBackgroundResource(R.drawable.buttongrey);
                    checkdia.setChecked(true);
                    checkpul.setChecked(true);
                    checksys.setChecked(true);

            }
        });
        // Month range: loads getMonthBpLogs for the current date and keeps full date-time labels.
        btnMonth.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Bplogs = databaseHandler.getMonthBpLogs(new Date());
                    today=false;
                    InitMonthGraph();
                    mChartMonth.setDescription("Body Temperature Chart(month everyday's average)");
                    mChartMonth.invalidate();
                    btnMonth.setBackgroundResource(R.drawable.buttond);
                    btnAll.setBackgroundResource(R.drawable.buttongrey);
                    btnWeek.setBackgroundResource(R.drawable.buttongrey);
                    btnDay.setBackgroundResource(R.drawable.buttongrey);
                    checkdia.setChecked(true);
                    checkpul.setChecked(true);
                    checksys.setChecked(true);


            }
        });
        // Day range: the only button that sets today to true, so the x labels show only the time
        // of each reading.
        btnDay.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Bplogs = databaseHandler.getTodayBpLogs(new Date());
                    today=true;
                    InitMonthGraph();
                    mChartMonth.setDescription("Body Temperature Chart(today)");
                    mChartMonth.invalidate();
                    btnDay.setBackgroundResource(R.drawable.buttond);
                    btnAll.setBackgroundResource(R.drawable.buttongrey);
                    btnWeek.setBackgroundResource(R.drawable.buttongrey);
                    btnMonth.setBackgroundResource(R.drawable.buttongrey);
                    checkdia.setChecked(true);
                    checkpul.setChecked(true);
                    checksys.setChecked(true);


            }
        });
        // Week range: loads getWeekBpLogs for the current date, with full date-time labels.
        btnWeek.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Bplogs = databaseHandler.getWeekBpLogs(new Date());
                    today=false;
                    InitMonthGraph();
                    mChartMonth.setDescription("Body Temperature Chart(weekdays average)");
                    mChartMonth.invalidate();
                    btnWeek.setBackgroundResource(R.drawable.buttond);
                    btnAll.setBackgroundResource(R.drawable.buttongrey);
                    btnDay.setBackgroundResource(R.drawable.buttongrey);
                    btnMonth.setBackgroundResource(R.drawable.buttongrey);
                    checkdia.setChecked(true);
                    checkpul.setChecked(true);
                    checksys.setChecked(true);

            }
        });

        // The statistics views are looked up here, before InitStats at the end of the method,
        // which writes into all of them and into count and table.
        bestsys=(TextView)rootView.findViewById(R.id.bestsys);
        bestdia=(TextView)rootView.findViewById(R.id.bestdia);
        bestpul=(TextView)rootView.findViewById(R.id.bestpulse);
        worstsys=(TextView)rootView.findViewById(R.id.worstsys);
        worstdia=(TextView)rootView.findViewById(R.id.worstdia);
        worstpul=(TextView)rootView.findViewById(R.id.worstpul);
        maxsys=(TextView)rootView.findViewById(R.id.maxsys);
        maxdia=(TextView)rootView.findViewById(R.id.maxdia);
        maxpul=(TextView)rootView.findViewById(R.id.maxpul);
        meanpul=(TextView)rootView.findViewById(R.id.meanpul);
        meansys=(TextView)rootView.findViewById(R.id.meansys);
        meandia=(TextView)rootView.findViewById(R.id.meandia);
        minsys=(TextView)rootView.findViewById(R.id.minsys);
        mindia=(TextView)rootView.findViewById(R.id.mindia);
        minpul=(TextView)rootView.findViewById(R.id.minpul);
        count=(TextView)rootView.findViewById(R.id.count);
        table=(LinearLayout)rootView.findViewById(R.id.table);
        // The ad instance, its listener, an ad request and the noads handler are set up a second
        // time here; this setOnClickListener replaces the one installed above, and both handlers
        // do the same thing.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        if(sharedPreferences.getBoolean("isdisabled",true)) {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded), new AdRequest.Builder().build());
        }
        noads=(ImageView)rootView.findViewById(R.id.noads);
        if(!sharedPreferences.getBoolean("isdisabled",true))
        {
            noads.setVisibility(View.GONE);
        }

        noads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog alert = new AlertDialog.Builder(getContext()).create();
                alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alert.setCancelable(true);
                alert.setTitle("Remove ads for 12 hours?");
                alert.setButton(AlertDialog.BUTTON_POSITIVE, "Watch Video Ad", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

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

        // Runs last, after every view it writes to has been found.
        InitStats(rootView);

        return rootView;

    }



    /** Shows a comparison row with no change: 0, (0.0%), black and no arrow. */
    private static void showNoChange(TextView change, TextView percent, ImageView arrow) {
        change.setText("0");
        change.setTextColor(Color.BLACK);
        percent.setText("(0.0%)");
        percent.setTextColor(Color.BLACK);
        arrow.setImageDrawable(null);
    }

    /**
     * Fills the statistics pane. The count and the worst, max, mean, min and best rows come
     * straight from DatabaseHandler. Three comparisons follow (today vs yesterday, this month vs
     * last month, this week vs last week), each built the same way from averages whose systolic
     * and diastolic values are integer strings. A comparison is replaced by its "not enough"
     * message when either systolic average is 0. Pulse views are looked up but not written.
     */
    public void InitStats(View rootView) {
        DatabaseHandler databaseHandler = new DatabaseHandler(getContext());
        // An empty database hides the table, but the aggregate queries and setText calls below
        // still run.
        if(databaseHandler.GetAllBpLogs().size()==0)
        {
            table.setVisibility(View.GONE);
        }
        else
        {
            table.setVisibility(View.VISIBLE);
        }
        count.setText(String.valueOf(databaseHandler.GetAllBpLogs().size()));
        worst = databaseHandler.GetHighestWorst();
        mean = databaseHandler.GetAverage();
        min = databaseHandler.GetLowest();
        best = databaseHandler.GetBest();
        // When no best record is found, the minimum record is shown in the best row instead.
        if(best==null)
        {
            best=min;
        }

        worstsys.setText(worst.GetSystolic());
        worstdia.setText(worst.Getdiastolic());
        worstpul.setText(worst.GetHeartrate());

        // The max row shows the same record as the worst row.
        maxsys.setText(worst.GetSystolic());
        maxdia.setText(worst.Getdiastolic());
        maxpul.setText(worst.GetHeartrate());

        meansys.setText(mean.GetSystolic());
        meandia.setText(mean.Getdiastolic());
        meanpul.setText(mean.GetHeartrate());

        minsys.setText(min.GetSystolic());
        mindia.setText(min.Getdiastolic());
        minpul.setText(min.GetHeartrate());


        bestsys.setText(best.GetSystolic());
        bestdia.setText(best.Getdiastolic());
        bestpul.setText(best.GetHeartrate());


        TextView todaysys = (TextView) rootView.findViewById(R.id.todaysys);
        TextView todaychangesys = (TextView) rootView.findViewById(R.id.todaychangesys);
        TextView todaypercentchangesys = (TextView) rootView.findViewById(R.id.todaypercentchangesys);
        ImageView todaysysview = (ImageView) rootView.findViewById(R.id.todaysysview);
        TextView todaydia = (TextView) rootView.findViewById(R.id.todaydia);
        TextView todaychangedia = (TextView) rootView.findViewById(R.id.todaychangedia);
        TextView todaypercentchangedia = (TextView) rootView.findViewById(R.id.todaypercentchangedia);
        ImageView todaydiaview = (ImageView) rootView.findViewById(R.id.todaydiaview);
        TextView todaychangepul = (TextView) rootView.findViewById(R.id.todaychangepul);
        TextView todaypercentchangepul = (TextView) rootView.findViewById(R.id.todaypercentchangepul);
        ImageView todaypulchangeview = (ImageView) rootView.findViewById(R.id.todaypulchangeview);
        TextView todaynotenough = (TextView) rootView.findViewById(R.id.todaynotenough);
        LinearLayout todaylay = (LinearLayout) rootView.findViewById(R.id.today);
        // Average over all logs for the day of the given date; cal then moves back one calendar
        // day at the same clock time, so Calendar rolls month and year as needed.
        avgToday= databaseHandler.GetAverageDay(databaseHandler.GetAllBpLogs(), new Date());
        final Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        avgYesterday = databaseHandler.GetAverageDay(databaseHandler.GetAllBpLogs(), cal.getTime());
        // Today's averages are shown even when the comparison below is hidden.
        todaysys.setText(avgToday.GetSystolic());
        todaydia.setText(avgToday.Getdiastolic());
        // Only the systolic averages are tested for 0. Because yesterday's systolic is then
        // non-zero, the systolic percentages below never divide by zero.
        if(Integer.parseInt(avgYesterday.GetSystolic())==0 || Integer.parseInt(avgToday.GetSystolic())==0) {
            todaynotenough.setVisibility(View.VISIBLE);
            todaylay.setVisibility(View.GONE);
        }
        else
        {
            todaynotenough.setVisibility(View.GONE);
            todaylay.setVisibility(View.VISIBLE);

            // A drop is shown green with a downward arrow, and a rise red with an upward arrow.
            // Equal values show no change.
            showNoChange(todaychangesys, todaypercentchangesys, todaysysview);
            showNoChange(todaychangedia, todaypercentchangedia, todaydiaview);
            // A drop: yesterday 130 and today 124 give a change of 6, shown green with the
            // downward arrow.
            if(Integer.parseInt(avgYesterday.GetSystolic())>Integer.parseInt(avgToday.GetSystolic()))
            {
                int todaychangesysint=Integer.parseInt(avgYesterday.GetSystolic())-Integer.parseInt(avgToday.GetSystolic());
                todaychangesys.setText(String.valueOf(todaychangesysint));
                todaychangesys.setTextColor(Color.GREEN);
                todaysysview.setImageResource(R.drawable.downward);
                todaysysview.setColorFilter(Color.GREEN);
                // The change is divided as a double, so 6 * 100 / 130 shows "(4.6%)".
                todaypercentchangesys.setText("("+String.format("%.1f",Double.valueOf(todaychangesysint*100.0/Integer.parseInt(avgYesterday.GetSystolic())))+"%)");
                todaypercentchangesys.setTextColor(Color.GREEN);

            }
            // A rise: yesterday 120 and today 126 give 6, and 6 * 100.0 / 120 formats as "(5.0%)"
            // in red with the upward arrow. The percentage is always taken relative to the earlier
            // value, and String.format uses the default locale for the decimal separator.
            if(Integer.parseInt(avgYesterday.GetSystolic())<Integer.parseInt(avgToday.GetSystolic()))
            {
                int todaychangesysint=Integer.parseInt(avgToday.GetSystolic())-Integer.parseInt(avgYesterday.GetSystolic());
                todaychangesys.setText(String.valueOf(todaychangesysint));
                todaychangesys.setTextColor(Color.RED);
                todaysysview.setImageResource(R.drawable.upward);
                todaysysview.setColorFilter(Color.RED);
                todaypercentchangesys.setText("("+String.format("%.1f",Double.valueOf(todaychangesysint*100.0/Integer.parseInt(avgYesterday.GetSystolic())))+"%)");
                todaypercentchangesys.setTextColor(Color.RED);
            }
            // Diastolic is compared on its own values, so systolic and diastolic can show opposite
            // directions; equal values keep the state set by showNoChange.
            if(Integer.parseInt(avgYesterday.Getdiastolic())>Integer.parseInt(avgToday.Getdiastolic()))
            {
                int todaychangediaint=Integer.parseInt(avgYesterday.Getdiastolic())-Integer.parseInt(avgToday.Getdiastolic());
                todaychangedia.setText(String.valueOf(todaychangediaint));
                todaychangedia.setTextColor(Color.GREEN);
                todaydiaview.setImageResource(R.drawable.downward);
                todaydiaview.setColorFilter(Color.GREEN);
                todaypercentchangedia.setText("("+String.format("%.1f",Double.valueOf(todaychangediaint*100.0/Integer.parseInt(avgYesterday.Getdiastolic())))+"%)");
                todaypercentchangedia.setTextColor(Color.GREEN);

            }
            if(Integer.parseInt(avgYesterday.Getdiastolic())<Integer.parseInt(avgToday.Getdiastolic()))
            {
                int todaychangediaint=Integer.parseInt(avgToday.Getdiastolic())-Integer.parseInt(avgYesterday.Getdiastolic());
                todaychangedia.setText(String.valueOf(todaychangediaint));
                todaychangedia.setTextColor(Color.RED);
                todaydiaview.setImageResource(R.drawable.upward);
                todaydiaview.setColorFilter(Color.RED);
                todaypercentchangedia.setText("("+String.format("%.1f",Double.valueOf(todaychangediaint*100.0/Integer.parseInt(avgYesterday.Getdiastolic())))+"%)");
                todaypercentchangedia.setTextColor(Color.RED);
            }
        }
        //MONTH

        LinearLayout montharea = (LinearLayout) rootView.findViewById(R.id.month);
        TextView monthnotenough = (TextView) rootView.findViewById(R.id.monthnotenough);
        TextView monthsys = (TextView) rootView.findViewById(R.id.monthsys);
        TextView monthchangesys = (TextView) rootView.findViewById(R.id.monthchangesys);
        TextView monthpercentchangesys = (TextView) rootView.findViewById(R.id.monthpercentchangesys);
        ImageView monthsysview = (ImageView) rootView.findViewById(R.id.monthsysview);
        TextView monthdia = (TextView) rootView.findViewById(R.id.monthdia);
        TextView monthchangedia = (TextView) rootView.findViewById(R.id.monthchangedia);
        TextView monthpercentchangedia = (TextView) rootView.findViewById(R.id.monthpercentchangedia);
        ImageView monthdiaview = (ImageView) rootView.findViewById(R.id.monthdiaview);
        TextView monthchangepul = (TextView) rootView.findViewById(R.id.monthchangepul);
        TextView monthpercentchangepul = (TextView) rootView.findViewById(R.id.monthpercentchangepul);
        ImageView monthpulchangeview = (ImageView) rootView.findViewById(R.id.monthpulchangeview);
        // Average over all logs for the month of the given date; calenderMonth then moves back one
        // month, and Calendar clamps the day, so a 31st becomes the last day of a shorter previous
        // month and still lands in that month.
        BloodPressure avgMonth = databaseHandler.GetAverageMonth(databaseHandler.GetAllBpLogs(), new Date());
        final Calendar calenderMonth = Calendar.getInstance();
        calenderMonth.add(Calendar.MONTH, -1);
        BloodPressure avgPrevMonth = databaseHandler.GetAverageMonth(databaseHandler.GetAllBpLogs(), calenderMonth.getTime());
        monthsys.setText(avgMonth.GetSystolic());
        monthdia.setText(avgMonth.Getdiastolic());
        // Same rule as the day row: the month comparison needs non-zero systolic averages on both
        // sides.
        if(Integer.parseInt(avgPrevMonth.GetSystolic())==0 || Integer.parseInt(avgMonth.GetSystolic())==0) {
            montharea.setVisibility(View.GONE);
            monthnotenough.setVisibility(View.VISIBLE);
        }
        else
        {
            montharea.setVisibility(View.VISIBLE);
            monthnotenough.setVisibility(View.GONE);
            showNoChange(monthchangesys, monthpercentchangesys, monthsysview);
            showNoChange(monthchangedia, monthpercentchangedia, monthdiaview);

            // Example: last month 140 and this month 133 give a change of 7 and 7 * 100.0 / 140 =
            // "(5.0%)", shown green and downward.
            if(Integer.parseInt(avgPrevMonth.GetSystolic())>Integer.parseInt(avgMonth.GetSystolic()))
            {
                int monthchangesysint=Integer.parseInt(avgPrevMonth.GetSystolic())-Integer.parseInt(avgMonth.GetSystolic());
                monthchangesys.setText(String.valueOf(monthchangesysint));
                monthchangesys.setTextColor(Color.GREEN);
                monthsysview.setImageResource(R.drawable.downward);
                monthsysview.setColorFilter(Color.GREEN);
                monthpercentchangesys.setText("("+String.format("%.1f",Double.valueOf(monthchangesysint*100.0/Integer.parseInt(avgPrevMonth.GetSystolic())))+"%)");
                monthpercentchangesys.setTextColor(Color.GREEN);

            }
            // A rise from the previous month is shown red with the upward arrow; the percentage is
            // relative to the previous month's value.
            if(Integer.parseInt(avgPrevMonth.GetSystolic())<Integer.parseInt(avgMonth.GetSystolic()))
            {
                int monthchangesysint=Integer.parseInt(avgMonth.GetSystolic())-Integer.parseInt(avgPrevMonth.GetSystolic());
                monthchangesys.setText(String.valueOf(monthchangesysint));
                monthchangesys.setTextColor(Color.RED);
                monthsysview.setImageResource(R.drawable.upward);
                monthsysview.setColorFilter(Color.RED);
                monthpercentchangesys.setText("("+String.format("%.1f",Double.valueOf(monthchangesysint*100.0/Integer.parseInt(avgPrevMonth.GetSystolic())))+"%)");
                monthpercentchangesys.setTextColor(Color.RED);
            }
            // The diastolic branches mirror the systolic ones with the month averages.
            if(Integer.parseInt(avgPrevMonth.Getdiastolic())>Integer.parseInt(avgMonth.Getdiastolic()))
            {
                int monthchangediaint=Integer.parseInt(avgPrevMonth.Getdiastolic())-Integer.parseInt(avgMonth.Getdiastolic());
                monthchangedia.setText(String.valueOf(monthchangediaint));
                monthchangedia.setTextColor(Color.GREEN);
                monthdiaview.setImageResource(R.drawable.downward);
                monthdiaview.setColorFilter(Color.GREEN);
                monthpercentchangedia.setText("("+String.format("%.1f",Double.valueOf(monthchangediaint*100.0/Integer.parseInt(avgPrevMonth.Getdiastolic())))+"%)");
                monthpercentchangedia.setTextColor(Color.GREEN);

            }
            if(Integer.parseInt(avgPrevMonth.Getdiastolic())<Integer.parseInt(avgMonth.Getdiastolic()))
            {
                int monthchangediaint=Integer.parseInt(avgMonth.Getdiastolic())-Integer.parseInt(avgPrevMonth.Getdiastolic());
                monthchangedia.setText(String.valueOf(monthchangediaint));
                monthchangedia.setTextColor(Color.RED);
                monthdiaview.setImageResource(R.drawable.upward);
                monthdiaview.setColorFilter(Color.RED);
                monthpercentchangedia.setText("("+String.format("%.1f",Double.valueOf(monthchangediaint*100.0/Integer.parseInt(avgPrevMonth.Getdiastolic())))+"%)");
                monthpercentchangedia.setTextColor(Color.RED);
            }
        }


        //----------------------------------------------------------------->WEEK

        LinearLayout weekarea = (LinearLayout) rootView.findViewById(R.id.weekcontainer);
        TextView weeknotenough = (TextView) rootView.findViewById(R.id.weeknotenough);
        TextView weeksys = (TextView) rootView.findViewById(R.id.weeksys);
        TextView weekchangesys = (TextView) rootView.findViewById(R.id.weekchangesys);
        TextView weekpercentchangesys = (TextView) rootView.findViewById(R.id.weekpercentchangesys);
        ImageView weeksysview = (ImageView) rootView.findViewById(R.id.weeksysview);
        TextView weekdia = (TextView) rootView.findViewById(R.id.weekdia);
        TextView weekchangedia = (TextView) rootView.findViewById(R.id.weekchangedia);
        TextView weekpercentchangedia = (TextView) rootView.findViewById(R.id.weekpercentchangedia);
        ImageView weekdiaview = (ImageView) rootView.findViewById(R.id.weekdiaview);
        TextView weekchangepul = (TextView) rootView.findViewById(R.id.weekchangepul);
        TextView weekpercentchangepul = (TextView) rootView.findViewById(R.id.weekpercentchangepul);
        ImageView weekpulchangeview = (ImageView) rootView.findViewById(R.id.weekpulchangeview);
        // Both week averages are computed by the handler from the current date alone, unlike the
        // day and month averages, which are given the full record list.
        BloodPressure thisweekavg = databaseHandler.GetThisWeekAvg(new Date());
        BloodPressure lastweekavg = databaseHandler.GetLastWeekAvg(new Date());
        weeksys.setText(String.valueOf(thisweekavg.GetSystolic()));
        weekdia.setText(String.valueOf(thisweekavg.Getdiastolic()));
        // Same gating as the day and month rows: a zero systolic average on either side shows the
        // "not enough" message instead.
        if (Integer.parseInt(lastweekavg.GetSystolic()) == 0 || Integer.parseInt(thisweekavg.GetSystolic()) == 0) {
            weekarea.setVisibility(View.GONE);
            weeknotenough.setVisibility(View.VISIBLE);
        } else {
            weekarea.setVisibility(View.VISIBLE);
            weeknotenough.setVisibility(View.GONE);
            showNoChange(weekchangesys, weekpercentchangesys, weeksysview);
            showNoChange(weekchangedia, weekpercentchangedia, weekdiaview);

            // Example: last week 128 and this week 120 give 8, and 8 * 100.0 / 128 = 6.25,
            // formatted with %.1f according to the default locale's rounding.
            if (Integer.parseInt(lastweekavg.GetSystolic()) > Integer.parseInt(thisweekavg.GetSystolic())) {
                int weekchangesysint = Integer.parseInt(lastweekavg.GetSystolic()) - Integer.parseInt(thisweekavg.GetSystolic());
                weekchangesys.setText(String.valueOf(weekchangesysint));
                weekchangesys.setTextColor(Color.GREEN);
                weeksysview.setImageResource(R.drawable.downward);
                weeksysview.setColorFilter(Color.GREEN);
                weekpercentchangesys.setText("(" + String.format("%.1f", Double.valueOf(weekchangesysint * 100.0 / Integer.parseInt(lastweekavg.GetSystolic()))) + "%)");
                weekpercentchangesys.setTextColor(Color.GREEN);

            }
            // A rise from last week is shown red with the upward arrow.
            if (Integer.parseInt(lastweekavg.GetSystolic()) < Integer.parseInt(thisweekavg.GetSystolic())) {
                int weekchangesysint = Integer.parseInt(thisweekavg.GetSystolic()) - Integer.parseInt(lastweekavg.GetSystolic());
                weekchangesys.setText(String.valueOf(weekchangesysint));
                weekchangesys.setTextColor(Color.RED);
                weeksysview.setImageResource(R.drawable.upward);
                weeksysview.setColorFilter(Color.RED);
                weekpercentchangesys.setText("(" + String.format("%.1f", Double.valueOf(weekchangesysint * 100.0 / Integer.parseInt(lastweekavg.GetSystolic()))) + "%)");
                weekpercentchangesys.setTextColor(Color.RED);
            }
            if (Integer.parseInt(lastweekavg.Getdiastolic()) > Integer.parseInt(thisweekavg.Getdiastolic())) {
                int weekchangediaint = Integer.parseInt(lastweekavg.Getdiastolic()) - Integer.parseInt(thisweekavg.Getdiastolic());
                weekchangedia.setText(String.valueOf(weekchangediaint));
                weekchangedia.setTextColor(Color.GREEN);
                weekdiaview.setImageResource(R.drawable.downward);
                weekdiaview.setColorFilter(Color.GREEN);
                weekpercentchangedia.setText("(" + String.format("%.1f", Double.valueOf(weekchangediaint * 100.0 / Integer.parseInt(lastweekavg.Getdiastolic()))) + "%)");
                weekpercentchangedia.setTextColor(Color.GREEN);

            }
            if (Integer.parseInt(lastweekavg.Getdiastolic()) < Integer.parseInt(thisweekavg.Getdiastolic())) {
                int weekchangediaint = Integer.parseInt(thisweekavg.Getdiastolic()) - Integer.parseInt(lastweekavg.Getdiastolic());
                weekchangedia.setText(String.valueOf(weekchangediaint));
                weekchangedia.setTextColor(Color.RED);
                weekdiaview.setImageResource(R.drawable.upward);
                weekdiaview.setColorFilter(Color.RED);
                weekpercentchangedia.setText("(" + String.format("%.1f", Double.valueOf(weekchangediaint * 100.0 / Integer.parseInt(lastweekavg.Getdiastolic()))) + "%)");
                weekpercentchangedia.setTextColor(Color.RED);
            }

        }

    }


    /**
     * Rebuilds the whole chart from Bplogs: it installs listeners, replaces the data through
     * setData, then resets the legend, description, axes, marker, zoom and animation. Every range
     * change and onDataUpdate call it, and it writes the all-records description each time, so
     * callers that want another description must set it afterwards.
     */
    public void InitMonthGraph() {

        // The gesture and value-selection listeners have empty bodies; registering them replaces
        // any listener installed by an earlier build.
        mChartMonth.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });

        mChartMonth.setOnChartValueSelectedListener(new OnChartValueSelectedListener(){

            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });


        mChartMonth.setDrawGridBackground(false);
        // Replaces the chart's data with three new sets built from Bplogs; the check box listeners
        // now refer to these new sets.
        setData();
        Legend l = mChartMonth.getLegend();
        l.setTextColor(Color.WHITE);
        l.setForm(Legend.LegendForm.CIRCLE);
        mChartMonth.setDescription("Body Temperature Chart (all records)");
        mChartMonth.setNoDataTextDescription("You need to provide data for the chart.");
        mChartMonth.setDescriptionColor(Color.WHITE);
        mChartMonth.setTouchEnabled(true);
        // The marker shows the value of the highlighted entry above it when the user touches the
        // chart.
        mChartMonth.setMarkerView(new CustomMarkerView(getContext(), R.layout.custom_marker_view_layout));

        // enable scaling and dragging
        mChartMonth.setDragEnabled(true);
        mChartMonth.setScaleEnabled(true);
        mChartMonth.setScaleXEnabled(true);
        mChartMonth.setScaleYEnabled(true);


        // Only the left axis is used; the right axis is disabled below.
        YAxis leftAxis = mChartMonth.getAxisLeft();
        XAxis xLabels = mChartMonth.getXAxis();
        xLabels.setAvoidFirstLastClipping(false);
        xLabels.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
        xLabels.setLabelRotationAngle(90f);
        // Removing limit lines first keeps repeated builds from stacking duplicates.
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        // The y axis starts at 0, so values are drawn against a zero baseline.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));
        // set the line to be drawn like this "- - - - - -"
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        mChartMonth.getAxisRight().setEnabled(false);
        mChartMonth.setBackgroundResource(R.color.colorBlack);

        // The lines are drawn from left to right over 1000 ms with linear easing.
        mChartMonth.animateX(1000, Easing.EasingOption.Linear);

        // Zero minima followed by fitScreen undo any zoom or pan left from the previous build, so
        // each new range starts fully zoomed out.
        mChartMonth.setScaleMinima(0f, 0f);
        mChartMonth.fitScreen();
        mChartMonth.setGridBackgroundColor(Color.BLACK);
        mChartMonth.setNoDataText("Add Body Temperature data to show chart");
        mChartMonth.invalidate();
    }
    /**
     * Builds one x label per record and up to three entry lists sharing the same x index i.
     * Diastolic and systolic get an entry for every record, pulse only when the heart rate string
     * is non-empty. For records A, B and C where B has no pulse, the pulse set holds entries at x
     * 0 and 2 while the others hold 0, 1 and 2.
     */
    private void setData() {

        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> vals1 = new ArrayList<Entry>();
        ArrayList<Entry> vals2 = new ArrayList<Entry>();
        ArrayList<Entry> vals3 = new ArrayList<Entry>();
        // hh is the 12-hour clock and aa the am/pm marker; dateTime must match the stored
        // date-time strings for the day view to parse them.
        SimpleDateFormat timeformat=new SimpleDateFormat("hh:mm aa");
        SimpleDateFormat dateTime=new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        int i = 0;
        // Reverses the order the handler returned, in place; every caller loads a fresh list into
        // Bplogs first, so the order is flipped once per build.
        Collections.reverse(Bplogs);
        for (BloodPressure cn : Bplogs) {
            // Day view: a stored value in dd/MM/yyyy hh:mm aa form is parsed and only its hh:mm aa
            // part becomes the label. On a ParseException date stays null before it is formatted.
            if(today)
            {
                Date date = null;
                try {
                    date=dateTime.parse(cn.GetDateTime());
                } catch (ParseException e) {
                }
                xVals.add(timeformat.format(date));
            }
            else {
                // Other ranges use the stored string unchanged as the label.
                xVals.add(cn.GetDateTime());
            }

            // Entry takes the y value first and the x index second; the values are stored as
            // strings and parsed to float here.
            vals1.add(new Entry(Float.parseFloat(cn.Getdiastolic()), i));
            vals2.add(new Entry(Float.parseFloat(cn.GetSystolic()), i));
            // matches("") is true only for the empty string, so a record without a heart rate is
            // skipped in the pulse set while i still advances.
            if(!cn.GetHeartrate().matches(""))
            {
                vals3.add(new Entry(Float.parseFloat(cn.GetHeartrate()), i));
            }
            i++;
        }


        // The systolic set is labelled °F and drawn in red.
        set2 = new LineDataSet(vals2, "\u00B0F");
        set2.setColor(Color.RED);
        set2.setCircleColor(Color.RED);
        set2.setLineWidth(2f);
        set2.setCircleRadius(3f);
        set2.setDrawCircleHole(false);
        set2.setValueTextSize(9f);
        set2.setValueTextColor(Color.WHITE);
        // Values start hidden on all three sets, and the check boxes never turn them back on.
        set2.setDrawValues(false);
        // Cubic drawing smooths each line between points.
        set2.setDrawCubic(true);


        // The pulse set uses the same styling as the others apart from its colour.
        set3 = new LineDataSet(vals3, "Pulse");
        set3.setColor(Color.parseColor("#ff136ba8"));
        set3.setCircleColor(Color.parseColor("#ff136ba8"));
        set3.setLineWidth(2f);
        set3.setCircleRadius(3f);
        set3.setDrawCircleHole(false);
        set3.setValueTextSize(9f);
        set3.setValueTextColor(Color.WHITE);
        set3.setDrawValues(false);
        set3.setDrawCubic(true);


        // The diastolic set is labelled °C.
        set1 = new LineDataSet(vals1, "\u00B0C");
        set1.setColor(Color.parseColor("#ff43d02b"));
        set1.setCircleColor(Color.parseColor("#ff43d02b"));
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setValueTextColor(Color.WHITE);
        set1.setDrawValues(false);
        set1.setDrawCubic(true);





        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        // The order here is the data set index order: 0 systolic, 1 diastolic, 2 pulse.
        dataSets.add(set2); // add the datasets
        dataSets.add(set1);
        dataSets.add(set3);

        // This LineData constructor pairs the label list with the x indexes used in the entries,
        // so xVals needs one label per record.
        LineData data = new LineData(xVals, dataSets);
        mChartMonth.setData(data);

    }

    /**
     * Called through the DataUpdateListener registration when TabbedMain reports a change. It
     * reloads all records into Bplogs and rebuilds the chart, keeping the today flag at its last
     * value, replaces both history adapters, picks the visible list from "detailview", and
     * refreshes the statistics. Unlike InitHistory, it also hides the no-data text again once
     * records exist.
     */
    @Override
    public void onDataUpdate() {
        // A local handler that shadows the unused db field.
        DatabaseHandler db = new DatabaseHandler(getContext());
        Bplogs=db.GetAllBpLogs();
        InitMonthGraph();

        // A fresh list for the lists, separate from the one in Bplogs that setData reversed.
        bpRecords = (db.GetAllBpLogs());
        adapter = new CustomNewListAdapter(getActivity(),
                bpRecords);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);

        adapter1 = new CustomListAdapter(getActivity(),
                bpRecords);
        adapter1.notifyDataSetChanged();
        listView1.setAdapter(adapter1);
        nodata.setVisibility(bpRecords.isEmpty() ? View.VISIBLE : View.GONE);
        // With the default true, listView1 shows and listView is hidden; only a stored false
        // switches to listView.
        if(!sharedPreferences.getBoolean("detailview", true))
        {
            listView1.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            changebool=true;

        }
        else
        {
            listView1.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            changebool=false;
        }


        // rootView is the view inflated in onCreateView, so the lookups in InitStats find the same
        // widgets.
        InitStats(rootView);

    }
    /**
     * Registers with the host for data updates; the cast requires the host activity to be
     * TabbedMain and throws ClassCastException otherwise.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((TabbedMain) activity).registerDataUpdateListener(this);
    }

    /**
     * Cancels any pending legend hide so it cannot run after the fragment is destroyed, and
     * unregisters from the host; onDetach comes after onDestroy, so getActivity still returns the
     * host here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        ((TabbedMain) getActivity()).unregisterDataUpdateListener(this);
    }

    /**
     * After a video closes, a new one is requested while ads are still on, so the next tap on
     * noads has one ready.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if(sharedPreferences.getBoolean("isdisabled",true)) {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded), new AdRequest.Builder().build());
        }
        }

    /**
     * commit writes the preference synchronously, so the restarted activity already reads
     * "isdisabled" as false.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Ads stay off until the "isdisabled" flag is set back to true. The broadcast scheduled
        // below goes to AdReceiver after 12 h.
        sharedPreferences.edit().putBoolean("isdisabled",false).commit();
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        // An RTC_WAKEUP alarm fires at the current time plus INTERVAL_HALF_DAY. The fixed request
        // code, same intent and flags 0 give the same PendingIntent on every reward, so a new
        // reward replaces the earlier alarm instead of adding one.
        alarmManager.set(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() +
                        AlarmManager.INTERVAL_HALF_DAY, PendingIntent.getBroadcast(getContext(), 234324243,
                        new Intent(getContext(), AdReceiver.class), 0));
        // Restarting the activity with its own intent rebuilds every screen, now reading ads as
        // disabled.
        Intent i = getActivity().getIntent();
        getActivity().finish();
        startActivity(i);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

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

    @Override
    public void onRewardedVideoCompleted() {

    }


    /**
     * An inner class, so each marker holds a reference to this fragment; InitMonthGraph creates a
     * new one on every chart build.
     */
    public class CustomMarkerView extends MarkerView {

        private TextView tvContent;

        public CustomMarkerView (Context context, int layoutResource) {
            super(context, layoutResource);
            tvContent = (TextView) findViewById(R.id.tvContent);

        }

        // callbacks everytime the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // getVal is the entry's y value; concatenating with "" turns a float such as 98.6 into
            // "98.6".
            tvContent.setText(""+e.getVal());


        }

        @Override
        public int getXOffset(float xpos) {
            // this will center the marker-view horizontally
            return -(getWidth() / 2);
        }

        @Override
        public int getYOffset(float ypos) {
            // this will cause the marker-view to be above the selected value
            return -getHeight();
        }
    }
    /**
     * Sets up the history pane: two list views over bpRecords, one visible according to
     * "detailview", each with a long-press delete and a tap that opens a detail dialog. The two
     * lists carry the same handlers apart from a space before the degree signs. The no-data text
     * is only ever made visible here.
     */
    public void InitHistory(View rootView) {
        title=(TextView)rootView.findViewById(R.id.title);
        datacontainer = (LinearLayout) rootView.findViewById(R.id.containerData);
        settingcontainer= (LinearLayout) rootView.findViewById(R.id.containerSetting);

        final DatabaseHandler databaseHandler = new DatabaseHandler(getContext());

        // The same list instance backs both adapters, so a row position means the same record in
        // either list.
        bpRecords = (databaseHandler.GetAllBpLogs());

        adapter = new CustomNewListAdapter(getActivity(),
            bpRecords);
        adapter.notifyDataSetChanged();

        adapter1 = new CustomListAdapter(getActivity(),
                bpRecords);
        adapter1.notifyDataSetChanged();

        listView = (ListView) rootView
                .findViewById(R.id.list);

        listView.setAdapter(adapter);
        listView1 = (ListView) rootView
                .findViewById(R.id.list1);

        listView1.setAdapter(adapter1);
        // Same choice as in onDataUpdate: default true shows listView1, a stored false shows
        // listView.
        if(!sharedPreferences.getBoolean("detailview", true))
        {
            listView1.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            changebool=true;

        }
        else
        {
            listView1.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            changebool=false;
        }

        nodata=(TextView)rootView.findViewById(R.id.noDataData);
        if(bpRecords.isEmpty())
        {
            nodata.setVisibility(View.VISIBLE);
        }

        // Long press asks for confirmation before deleting. The record is captured before the
        // dialog opens, so the delete affects the row that was pressed. Returning true consumes
        // the long press, so no tap dialog follows it.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                final BloodPressure bloodPressure = bpRecords.get(position);
                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete entry")
                        .setMessage("Are you sure you want to delete this entry?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                databaseHandler.deleteBloodpressure(bloodPressure);
                                adapter.notifyDataSetChanged();
                                adapter1.notifyDataSetChanged();

                                // After the delete, both lists get new adapters over a freshly
                                // loaded list, keeping bpRecords, the adapters and row positions
                                // in step.
                                bpRecords = (databaseHandler.GetAllBpLogs());
                                adapter = new CustomNewListAdapter(getActivity(),
                                        bpRecords);

                                adapter1 = new CustomListAdapter(getActivity(),
                                        bpRecords);
                                listView.setAdapter(adapter);
                                listView1.setAdapter(adapter1);
                                // dataUpdated goes to the activity, which can in turn call
                                // onDataUpdate on registered listeners such as this fragment,
                                // refreshing the chart and statistics.
                                if(bpRecords.isEmpty())
                                {
                                    nodata.setVisibility(View.VISIBLE);
                                }
                                ((TabbedMain) getActivity()).dataUpdated();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                return true;
            }
        });

        // Tapping a row opens a dialog with the reading, its stage colour and a BMI built from the
        // record's weight and height.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                BloodPressure bloodPressure = bpRecords.get(position);

                final Dialog dialog = new Dialog(getContext());
                // formatter gives the short date, formatter2 parses the stored dd/MM/yyyy hh:mm aa
                // string, and formatter3 gives the time; on a ParseException date stays null.
                SimpleDateFormat formatter=new SimpleDateFormat("dd/MM/yy");
                SimpleDateFormat formatter2=new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                SimpleDateFormat formatter3=new SimpleDateFormat("hh:mm aa");
                Date date = null;
                try {
                    date = formatter2.parse(bloodPressure.GetDateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A window feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.customdialognew);
                // A transparent window background lets the layout's own background shape show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView date1=(TextView)dialog.findViewById(R.id.date);
                TextView time1=(TextView)dialog.findViewById(R.id.time);
                TextView sys=(TextView)dialog.findViewById(R.id.sys);
                TextView dia=(TextView)dialog.findViewById(R.id.dia);
                TextView stage=(TextView)dialog.findViewById(R.id.stage);
                LinearLayout back=(LinearLayout)dialog.findViewById(R.id.back);
                TextView pul=(TextView)dialog.findViewById(R.id.pulse);
                TextView weight=(TextView)dialog.findViewById(R.id.weight);
                TextView height=(TextView)dialog.findViewById(R.id.height);
                TextView close=(TextView)dialog.findViewById(R.id.textclose1);
                TextView bmiTextView=(TextView)dialog.findViewById(R.id.bmi);
                TextView bmistage=(TextView)dialog.findViewById(R.id.bmistage);
                // Weight is converted to kilograms and height to metres before the BMI division.
                double weightkg=0;
                double heightmtr=0;
                // A null weight falls back to 62 kg. Pounds are divided by 2.2, so 154 lbs becomes
                // 70 kg. A unit that is neither "kg" nor "lbs" leaves weightkg at 0 and the weight
                // text unchanged.
                if(bloodPressure.GetWeight()!=null) {
                    if (bloodPressure.GetWeightUnit().equals("kg")) {

                        weight.setText(bloodPressure.GetWeight() + " KG");
                        weightkg = Float.parseFloat(bloodPressure.GetWeight());
                    } else if (bloodPressure.GetWeightUnit().equals("lbs")) {
                        weight.setText(bloodPressure.GetWeight() + " Lbs.");
                        weightkg = (Float.parseFloat(bloodPressure.GetWeight()) / 2.2f);
                    }
                }
                else
                {
                    weight.setText("62 KG");
                    weightkg=62;
                }
                // A null height falls back to 60 inches, 60 * 2.54 / 100 = 1.524 m. Inches are
                // converted the same way (70 in gives 1.778 m) and centimetres are divided by 100.
                // Any other unit leaves heightmtr at 0.
                if(bloodPressure.GetHeight()==null)
                {
                    height.setText("60 inches");
                    heightmtr=(Float.parseFloat("60") * 2.54f / 100);
                }
                else if(bloodPressure.GetHeightUnit().equals("inches")) {
                    height.setText(bloodPressure.GetHeight() + " IN");
                    heightmtr=(Float.parseFloat(bloodPressure.GetHeight()) * 2.54f / 100);
                }
                else if(bloodPressure.GetHeightUnit().equals("cm")) {
                    height.setText(bloodPressure.GetHeight() + " cm");
                    heightmtr=(Float.parseFloat(bloodPressure.GetHeight()) / 100);
                }

                // Example: 70 kg and 1.75 m give 70 / 3.0625 = 22.86, shown as "22.9", Normal.
                // With heightmtr 0 the double division yields Infinity or NaN instead of throwing.
                double bmi= (weightkg)/(heightmtr*heightmtr);

                // This raw text is always replaced: the bands below are contiguous from at or
                // below 15 to above 40, and Float.compare places Infinity and NaN above 40, so
                // exactly one branch runs.
                bmiTextView.setText(String.valueOf(bmi));


                // Each band includes its upper bound: 25.0 is Normal and anything just above it is
                // Overweight. The double is cast to float before each comparison.
                if(Float.compare((float)bmi,15.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Very severely underweight");
                }
                else if(Float.compare((float)bmi,15.0f)>0 && Float.compare((float)bmi,16.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Severely underweight");
                }
                else if(Float.compare((float)bmi,16.0f)>0 && Float.compare((float)bmi,18.5f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Underweight");
                }
                else if(Float.compare((float)bmi,18.5f)>0 && Float.compare((float)bmi,25.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Normal");
                }
                else if(Float.compare((float)bmi,25.0f)>0 && Float.compare((float)bmi,30.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Overweight");
                }
                else if(Float.compare((float)bmi,30.0f)>0 && Float.compare((float)bmi,35.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Obese Class I(Moderately obese)");
                }
                else if(Float.compare((float)bmi,35.0f)>0 && Float.compare((float)bmi,40.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Obese Class II(Severely obese)");
                }
                else if(Float.compare((float)bmi,40.0f)>0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Obese Class III(Very severely obese)");
                }

                date1.setText(formatter.format(date));
                time1.setText(formatter3.format(date));
                // Systolic is shown with °F and diastolic with °C, directly after the value; the
                // second list's dialog puts a space before the degree sign.
                sys.setText(String.valueOf(bloodPressure.GetSystolic())+"\u00B0F");
                dia.setText(String.valueOf(bloodPressure.Getdiastolic())+"\u00B0C");
                pul.setText(bloodPressure.GetHeartrate());


                // The systolic field holds a Fahrenheit temperature here, and the stages are read
                // from it: up to 95 is hypothermia, above 95 and below 99.6 normal, 99.6 and below
                // 101 fever, and 101 or more high fever.
                final double dsystolic = Double.parseDouble(bloodPressure.GetSystolic());
                if (dsystolic <= 95) {
                    stage.setText("Hypothermia");
                    back.setBackgroundResource(R.drawable.circularbuttonlow);
                } else if (dsystolic > 95 && dsystolic < 99.6) {
                    stage.setText("Normal");
                    back.setBackgroundResource(R.drawable.circularbuttonnorm);
                } else if (dsystolic >= 99.6 && dsystolic < 101) {
                    stage.setText("Fever");
                    back.setBackgroundResource(R.drawable.circularbuttonhigh1);
                } else if (dsystolic >= 101) {
                    stage.setText("Hyperpyrexia(High Fever)");
                    back.setBackgroundResource(R.drawable.circularbuttonhigh2);
                }

                // The close text only dismisses the dialog; nothing in it is saved.
                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Mirrors listView's long-press delete for the other list, so the delete works whichever
        // list the preference shows.
        listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                final BloodPressure bloodPressure = bpRecords.get(position);
                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete entry")
                        .setMessage("Are you sure you want to delete this entry?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                databaseHandler.deleteBloodpressure(bloodPressure);
                                adapter.notifyDataSetChanged();
                                adapter1.notifyDataSetChanged();

                                bpRecords = (databaseHandler.GetAllBpLogs());
                                adapter = new CustomNewListAdapter(getActivity(),
                                        bpRecords);

                                listView.setAdapter(adapter);
                                adapter1 = new CustomListAdapter(getActivity(),
                                        bpRecords);

                                listView1.setAdapter(adapter1);
                                if(bpRecords.isEmpty())
                                {
                                    nodata.setVisibility(View.VISIBLE);
                                }
                                ((TabbedMain) getActivity()).dataUpdated();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

                return true;
            }
        });
        // Mirrors listView's tap dialog, with the same weight, height, BMI and temperature stage
        // rules.
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                BloodPressure bloodPressure = bpRecords.get(position);

                final Dialog dialog = new Dialog(getContext());
                SimpleDateFormat formatter=new SimpleDateFormat("dd/MM/yy");
                SimpleDateFormat formatter2=new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                SimpleDateFormat formatter3=new SimpleDateFormat("hh:mm aa");
                Date date = null;
                try {
                    date = formatter2.parse(bloodPressure.GetDateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.customdialognew);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView date1=(TextView)dialog.findViewById(R.id.date);
                TextView time1=(TextView)dialog.findViewById(R.id.time);
                TextView sys=(TextView)dialog.findViewById(R.id.sys);
                TextView dia=(TextView)dialog.findViewById(R.id.dia);
                TextView stage=(TextView)dialog.findViewById(R.id.stage);
                LinearLayout back=(LinearLayout)dialog.findViewById(R.id.back);
                TextView pul=(TextView)dialog.findViewById(R.id.pulse);
                TextView weight=(TextView)dialog.findViewById(R.id.weight);
                TextView height=(TextView)dialog.findViewById(R.id.height);
                TextView close=(TextView)dialog.findViewById(R.id.textclose1);

                TextView bmiTextView=(TextView)dialog.findViewById(R.id.bmi);
                TextView bmistage=(TextView)dialog.findViewById(R.id.bmistage);
                double weightkg=0;
                double heightmtr=0;
                if(bloodPressure.GetWeight()!=null) {
                    if (bloodPressure.GetWeightUnit().equals("kg")) {

                        weight.setText(bloodPressure.GetWeight() + " KG");
                        weightkg = Float.parseFloat(bloodPressure.GetWeight());
                    } else if (bloodPressure.GetWeightUnit().equals("lbs")) {
                        weight.setText(bloodPressure.GetWeight() + " Lbs.");
                        weightkg = (Float.parseFloat(bloodPressure.GetWeight()) / 2.2f);
                    }
                }
                else
                {
                    weight.setText("62 KG");
                    weightkg=62;
                }
                if(bloodPressure.GetHeight()==null)
                {
                    height.setText("60 inches");
                    heightmtr=(Float.parseFloat("60") * 2.54f / 100);
                }
                else if(bloodPressure.GetHeightUnit().equals("inches")) {
                    height.setText(bloodPressure.GetHeight() + " IN");
                    heightmtr=(Float.parseFloat(bloodPressure.GetHeight()) * 2.54f / 100);
                }
                else if(bloodPressure.GetHeightUnit().equals("cm")) {
                    height.setText(bloodPressure.GetHeight() + " cm");
                    heightmtr=(Float.parseFloat(bloodPressure.GetHeight()) / 100);
                }

                // Same BMI as for the other list: a 0 height gives Infinity or NaN, which falls in
                // the last band.
                double bmi= (weightkg)/(heightmtr*heightmtr);

                bmiTextView.setText(String.valueOf(bmi));


                if(Float.compare((float)bmi,15.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Very severely underweight");
                }
                else if(Float.compare((float)bmi,15.0f)>0 && Float.compare((float)bmi,16.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Severely underweight");
                }
                else if(Float.compare((float)bmi,16.0f)>0 && Float.compare((float)bmi,18.5f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Underweight");
                }
                else if(Float.compare((float)bmi,18.5f)>0 && Float.compare((float)bmi,25.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Normal");
                }
                else if(Float.compare((float)bmi,25.0f)>0 && Float.compare((float)bmi,30.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Overweight");
                }
                else if(Float.compare((float)bmi,30.0f)>0 && Float.compare((float)bmi,35.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Obese Class I(Moderately obese)");
                }
                else if(Float.compare((float)bmi,35.0f)>0 && Float.compare((float)bmi,40.0f)<=0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Obese Class II(Severely obese)");
                }
                else if(Float.compare((float)bmi,40.0f)>0)
                {
                    bmiTextView.setText(String.format("%.1f",bmi));
                    bmistage.setText("Obese Class III(Very severely obese)");
                }

                date1.setText(formatter.format(date));
                time1.setText(formatter3.format(date));
                // Unlike the other list's dialog, a space separates the value from the degree sign
                // here.
                sys.setText(String.valueOf(bloodPressure.GetSystolic())+" \u00B0F");
                dia.setText(String.valueOf(bloodPressure.Getdiastolic())+" \u00B0C");
                pul.setText(bloodPressure.GetHeartrate());


                // Same thresholds as for the other list: up to 95 Hypothermia, below 99.6 Normal,
                // below 101 Fever, otherwise high fever.
                final double dsystolic = Double.parseDouble(bloodPressure.GetSystolic());
                if (dsystolic <= 95) {
                    stage.setText("Hypothermia");
                    back.setBackgroundResource(R.drawable.circularbuttonlow);
                } else if (dsystolic > 95 && dsystolic < 99.6) {
                    stage.setText("Normal");
                    back.setBackgroundResource(R.drawable.circularbuttonnorm);
                } else if (dsystolic >= 99.6 && dsystolic < 101) {
                    stage.setText("Fever");
                    back.setBackgroundResource(R.drawable.circularbuttonhigh1);
                } else if (dsystolic >= 101) {
                    stage.setText("Hyperpyrexia(High Fever)");
                    back.setBackgroundResource(R.drawable.circularbuttonhigh2);
                }

                close.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // Requests a redraw of both lists after their adapters and handlers are set.
        listView.invalidate();
        listView1.invalidate();
    }

    }
