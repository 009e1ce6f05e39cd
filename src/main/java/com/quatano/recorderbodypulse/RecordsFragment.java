/*
 * Shows the stored blood-pressure records in one of two list views, opens a detail dialog with a
 * BMI and systolic band for a tapped record, and deletes one record or all of them after a
 * confirmation. Every reload reads all records from DatabaseHandler into bplogs and builds fresh
 * adapters for both lists, and the item handlers look up the tapped record by position in that
 * same list. Deletes made here are announced to TabbedMain through dataUpdated. TabbedMain calls
 * back onDataUpdate on this fragment, which registers in onAttach and unregisters in onDestroy. A
 * settings panel sets a daily reminder alarm and offers a rewarded video, whose reward clears the
 * isdisabled preference that gates ad loading and schedules a broadcast half a day later.
 */
package com.quatano.recorderbodypulse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A fragment hosted by TabbedMain, whose data-update callbacks it receives, and the listener for
 * its own rewarded video ad.
 */
public class RecordsFragment extends Fragment implements  TabbedMain.DataUpdateListener, RewardedVideoAdListener {
    /**
     * Both adapters are built from the same bplogs list, and each reload replaces both of them
     * together with bplogs.
     */
    public CustomNewListAdapter adapter;
    public CustomListAdapter adapter1;
    /**
     * listView is fed by CustomNewListAdapter and listView1 by CustomListAdapter, and the code
     * keeps exactly one of them visible at a time.
     */
    public ListView listView, listView1;
    /**
     * noads opens the rewarded-video offer and is hidden once the isdisabled preference reads
     * false.
     */
    ImageView change, noads;
    TextView title;
    ImageView setting;
    /**
     * Assigned in onCreateView from the private "mypref" file, so the ad callbacks and every
     * listener here depend on onCreateView having run first.
     */
    SharedPreferences sharedPreferences;
    LinearLayout Reminder, Erase, Rate, Moreapp, Share,datacontainer,settingcontainer;

     /**
      * Created and given this fragment as its listener in onCreateView, so the load, close and
      * reward callbacks below arrive here.
      */
     public RewardedVideoAd mRewardedVideoAd;

    String  Agepref = "AGE",HeightUnitPref = "HEIGHTUNIT",Heightpref = "HEIGHT",RecordUpdated="RECORD",WeightUnitPref = "WEIGHTUNIT",Weightpref = "WEIGHT";




    /**
     * Backing list for both adapters. Item handlers call bplogs.get(position), so it must be
     * replaced in step with the adapters, as every reload below does.
     */
    public List<BloodPressure> bplogs = new ArrayList<>();
    //Empty Data
    TextView nodata;
    /**
     * True while listView is the visible list. The change button flips it, and onCreateView sets
     * it from the saved "detailview" choice.
     */
    boolean changebool = true;
    /**
     * True means the next tap on the settings button shows the settings container. It starts
     * false, so the first tap shows the data container with the title "History", sets it true, and
     * the second tap switches to settings.
     */
    boolean changeboolsetting =  false;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Inflates the layout and starts the ad flow, then wires every button and list handler and
     * loads the records. It ends by restoring whichever list view was chosen last, and the
     * handlers only act on taps after this returns.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_records, container, false);
        // Every preference key this fragment uses lives in this one private file: isdisabled,
        // alarm, hour, minutes and detailview.
        sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);


        // The listener is attached before loadAd, so the loaded, closed and reward callbacks reach
        // this fragment.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mRewardedVideoAd.setRewardedVideoAdListener(this);

        // isdisabled defaults to true, so a missing key means ads are on and one is loaded. Once
        // onRewarded stores false, no ad is loaded here any more.
        if(sharedPreferences.getBoolean("isdisabled",true)) {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded),
                    new AdRequest.Builder().build());
        }

        noads = rootview.findViewById(R.id.noads);
        // The same flag with the same default decides whether the remove-ads button is shown at
        // all.
        if(!sharedPreferences.getBoolean("isdisabled",true)){
            noads.setVisibility(View.GONE);
        }
        noads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A confirmation dialog built on each tap. The positive button plays the ad loaded
                // earlier, and the negative button only closes the dialog.
                final AlertDialog adb = new AlertDialog.Builder(getContext()).create();
                adb.requestWindowFeature(Window.FEATURE_NO_TITLE);
                adb.setCancelable(true);
                adb.setTitle("Remove ads for 12 hours?");

                adb.setButton(Dialog.BUTTON_POSITIVE, "Watch Video Ad", new DialogInterface.OnClickListener(){

                    // The reward, if earned, arrives later through onRewarded. After the video
                    // closes, onRewardedVideoAdClosed loads the next ad.
                    @Override
                    public void onClick(DialogInterface d, int id)
                    {       mRewardedVideoAd.show();

                    }
                });

                adb.setButton(Dialog.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        adb.dismiss();
                    }

                });
                adb.show();

            }
        });




        // Lookups for the title, the two containers the settings button swaps, and the settings
        // rows that get click handlers below.
        title = rootview.findViewById(R.id.title);
        datacontainer = rootview.findViewById(R.id.containerData);
        settingcontainer = rootview.findViewById(R.id.containerSetting);
        Reminder = rootview.findViewById(R.id.reminder);
        Erase = rootview.findViewById(R.id.erase);
        Rate = rootview.findViewById(R.id.rate);
        Moreapp = rootview.findViewById(R.id.more);
        Share = rootview.findViewById(R.id.share);





        // Created once per view and shared by every opening of the reminder dialog. onTimeSet
        // changes its hour and minute, so a later opening with no saved reminder shows the last
        // picked time instead of the time the view was built.
        final Date date = new Date();
        // One handler serves the erase and delete listeners of this view. onDataUpdate creates its
        // own instead.
        final DatabaseHandler databaseHandler = new DatabaseHandler(getContext());


        // Builds a new reminder dialog on each tap. Its switch, time field and save button share
        // the local calendar and boolalarm, which live only as long as this dialog.
        Reminder.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onClick(View v) {



                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.reminderdialog);
                TextView txt = (TextView)dialog.findViewById(R.id.textclose1);
                final TextInputEditText textInputEditText = (TextInputEditText) dialog.findViewById(R.id.time_id);
                // A 12-hour pattern with an AM/PM marker, used only to show the current time when
                // no reminder hour has been saved.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
                Switch remindeerswicth = (Switch)dialog.findViewById(R.id.reminderswitch);
                // Starts at the moment the dialog opens. A saved or picked time then replaces only
                // its hour and minute, and it seeds the picker and sets the alarm time.
                final Calendar calendar = Calendar.getInstance();
                // A one-element array because the anonymous listeners can only capture effectively
                // final locals, yet they must change this flag. It starts as the stored switch
                // state.
                final boolean[] boolalarm = {sharedPreferences.getBoolean("alarm",true)};


                // setChecked runs before the change listener is attached below, so this initial
                // state never reaches the text field's enabled state.
                if (!sharedPreferences.getBoolean("alarm",true)) {

                    remindeerswicth.setChecked(false);
                }else{

                    remindeerswicth.setChecked(true);

                }




                // Only user changes after this point reach the listener. A change enables or
                // disables the time field and sets the flag that Save reads.
                remindeerswicth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                        if (isChecked) {



                            textInputEditText.setEnabled(true);
                            boolalarm[0] = true;
                        } else {
                            textInputEditText.setEnabled(false);
                            boolalarm[0] = false;
                        }
                    }
                });


                // Save either schedules or cancels the daily reminder according to boolalarm, then
                // closes the dialog.
                Button btn = (Button)dialog.findViewById(R.id.savebtn);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (boolalarm[0]) {

                            // Request code 0 with an Intent for AlarmReceiver. The cancel branch
                            // builds an equal PendingIntent, so AlarmManager matches it to the
                            // same alarm, and a new setRepeating with it replaces the earlier
                            // schedule instead of adding a second one.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0,new Intent(getActivity(), AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                            AlarmManager manager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                            // calendar holds the shown time: the saved reminder, the moment the
                            // dialog opened, or the picked time. A time not after now moves to
                            // the next day, so the first trigger is its next occurrence, then
                            // every day after that.
                            if (!calendar.after(Calendar.getInstance())) {
                                calendar.add(Calendar.DATE, 1);
                            }
                            // RTC_WAKEUP counts in wall-clock time and wakes the device, and
                            // INTERVAL_DAY repeats the broadcast every 24 hours from the first
                            // trigger.
                            manager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

                            // The hour is stored in 24-hour form, e.g. 7 PM stores 19. Adding a
                            // day above leaves the hour and minute unchanged. The presence of the
                            // "hour" key is what later openings check to show a saved reminder.
                            sharedPreferences.edit().putInt("hour", calendar.get(Calendar.HOUR_OF_DAY)).commit();
                            sharedPreferences.edit().putInt("minutes", calendar.get(Calendar.MINUTE)).commit();
                            sharedPreferences.edit().putBoolean("alarm",true).commit();


                        } else {

                            // The same request code and target as the scheduling branch, so this
                            // cancels the alarm set there.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0,
                                    new Intent(getActivity(), AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
                            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                            alarmManager.cancel(pendingIntent);

                            // Only the flag is cleared. The hour and minutes stay stored, so the
                            // next opening still shows the last reminder time.
                            sharedPreferences.edit().putBoolean("alarm",false).commit();
                        }
                        dialog.dismiss();
                    }
                });

                // A saved reminder, the midnight hour included, is shown and becomes the time that
                // Save keeps. The saved text is unpadded, e.g. 7 and 5 give "7:5".
                if (sharedPreferences.contains("hour")) {
                    textInputEditText.setText(String.valueOf(sharedPreferences.getInt("hour", 0)) + ":" + String.valueOf(sharedPreferences.getInt("minutes", 0)));
                    calendar.set(Calendar.HOUR_OF_DAY, sharedPreferences.getInt("hour", 0));
                    calendar.set(Calendar.MINUTE, sharedPreferences.getInt("minutes", 0));
                } else
                    textInputEditText.setText(sdf.format(date));

                // The close text dismisses the dialog without saving, so a picked time or switch
                // change is lost.
                txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Tapping the time field opens a picker seeded from calendar. The false argument
                // asks for a 12-hour picker.
                textInputEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TimePickerDialog mTimePicker;
                        mTimePicker = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                            @SuppressLint("SimpleDateFormat")
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                                // The shared date is updated along with calendar so the field can
                                // show the pick in 24-hour form, e.g. hour 19 and minute 5 show
                                // "19:05". Save later uses calendar, not this text.
                                date.setHours(hour);
                                date.setMinutes(minute);
                                calendar.set(Calendar.HOUR_OF_DAY, hour);
                                calendar.set(Calendar.MINUTE, minute);
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                String sdt = sdf.format(date);
                                textInputEditText.setText(sdt);

                            }
                        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
                        // The window feature is requested before show, the point after which it
                        // can no longer change.
                        mTimePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        mTimePicker.show();
                    }
                });
                dialog.show();
            }
        });

        // Swaps the two list views and stores the choice, so the next onCreateView restores it.
        change = rootview.findViewById(R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With changebool true, listView is showing. The tap shows listView1, sets
                // changebool false and stores detailview true. The next tap reverses all three.
                if(changebool){
                    listView.setVisibility(View.GONE);

                    listView1.setVisibility(View.VISIBLE);
                    changebool = false;
                    sharedPreferences.edit().putBoolean("detailview",true).commit();

                }
                else {

                    listView.setVisibility(View.VISIBLE);
                    listView1.setVisibility(View.GONE);
                    changebool = true;
                    sharedPreferences.edit().putBoolean("detailview",false).commit();

                }

            }
        });

        // Toggles between the history container and the settings container and sets the matching
        // title. The choice is not stored, so a new view starts again from changeboolsetting
        // false.
        setting = rootview.findViewById(R.id.settings);

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(changeboolsetting){
                    datacontainer.setVisibility(View.GONE);

                    settingcontainer.setVisibility(View.VISIBLE);
                    title.setText("Settings");
                    changeboolsetting = false;


                }
                else {

                    datacontainer.setVisibility(View.VISIBLE);
                    settingcontainer.setVisibility(View.GONE);
                    title.setText("History");
                    changeboolsetting = true;

                }

            }
        });




        // Asks for confirmation, then deletes every record, reloads both lists and tells
        // TabbedMain that the data changed.
        Erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete All Records")
                        .setMessage("Are you sure you want to delete All records?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Continue with delete operation


                                databaseHandler.DeleteAllBpLogs();

                                //Refresh list.
                                adapter.notifyDataSetChanged();
                                adapter1.notifyDataSetChanged();
                                // The reload reassigns bplogs and builds new adapters over it, so
                                // later taps index into the fresh list.
                                bplogs = databaseHandler.GetAllBpLogs();
                                adapter = new CustomNewListAdapter(getActivity(), bplogs);
                                adapter1 = new CustomListAdapter(getActivity(),bplogs);
                                listView.setAdapter(adapter);
                                listView1.setAdapter(adapter1);
                                // This branch only shows the empty-state view. Hiding it again
                                // when records return is left to onDataUpdate.
                                if (bplogs.isEmpty()) {
                                    nodata.setVisibility(View.VISIBLE);
                                }

                                ((TabbedMain)getActivity()).dataUpdated();

                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();




            }
        });

        // Opens the developer's store listing with a view intent, handled by whatever app the
        // system picks for that address.
        Moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
            }
        });

        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A plain-text share whose message ends with this app's package name. Without a
                // chooser, the system decides which app receives it.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app at: https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // Opens the store listing for this app's own package name.
        Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
            }
        });

        // The first load. Both adapters wrap the same bplogs list.
        bplogs = databaseHandler.GetAllBpLogs();
        adapter = new CustomNewListAdapter(getActivity(), bplogs);
        adapter.notifyDataSetChanged();
        adapter1 = new CustomListAdapter(getActivity(),bplogs);
        adapter1.notifyDataSetChanged();

        // The views are looked up only here, after the change, erase and settings listeners that
        // use them were set. That works because those listeners run only on taps, after
        // onCreateView has returned.
        listView = rootview.findViewById(R.id.list);
        listView1= rootview.findViewById(R.id.list1);
        listView.setAdapter(adapter);
        listView1.setAdapter(adapter1);


        // detailview defaults to true, so on first run listView1 is shown and changebool is false.
        // A stored false shows listView instead.
        if(!(sharedPreferences.getBoolean("detailview",true))){
            listView1.setVisibility(View.GONE);

            listView.setVisibility(View.VISIBLE);
            changebool = true;
        }
        else {
            listView1.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            changebool = false;

        }


        // The empty-state view is looked up after the adapters are set, and shown when no records
        // exist; onDataUpdate hides it once records come.
        nodata = rootview.findViewById(R.id.noDataData);
        if (bplogs.isEmpty()) {
            nodata.setVisibility(View.VISIBLE);
        }



        // A long press asks before deleting the pressed record, then reloads both lists. Returning
        // true consumes the press so the tap handler does not also open.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> arg0, View arg1, final int arg2, long arg3) {

             // The record is taken at press time and captured by the dialog, so the delete acts on
             // the pressed record even though bplogs is replaced afterwards.
             final BloodPressure bloodPressure = bplogs.get(arg2);


                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete entry")
                        .setMessage("Are you sure you want to delete this entry?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Continue with delete operation


                                databaseHandler.deleteBloodpressure(bloodPressure);

                                //Refresh list.
                                adapter.notifyDataSetChanged();
                              adapter1.notifyDataSetChanged();
                                // Replaces bplogs and both adapters with the stored records left
                                // after the delete.
                                bplogs = databaseHandler.GetAllBpLogs();
                                adapter = new CustomNewListAdapter(getActivity(),bplogs);
                                adapter1 = new CustomListAdapter(getActivity(),bplogs);
                                listView.setAdapter(adapter);
                                listView1.setAdapter(adapter1);
                                if(bplogs.isEmpty())
                                {
                                    nodata.setVisibility(View.VISIBLE);
                                }

                                ((TabbedMain)getActivity()).dataUpdated();

                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();


                return true;
            }

        });

        // Opens a detail dialog for the tapped record with its date, time, readings, weight,
        // height, BMI and systolic band.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {


            final BloodPressure bloodPressure = bplogs.get(arg2);

            final Dialog dialog = new Dialog(getContext());
            // The stored date-time is parsed with a day/month/four-digit-year pattern plus 12-hour
            // time and marker. It is shown as a date with a two-digit year and a separate 12-hour
            // time.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm aa");
            Date dep = null;
            try {
                // A string that does not fit the pattern prints a stack trace and leaves dep
                // unset.
                dep = sdf2.parse(bloodPressure.GetDateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }



            //setting Custom Alert Dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.customdialognew);




            TextView date = (TextView) dialog.findViewById(R.id.date);
            final TextView time = (TextView) dialog.findViewById(R.id.time);
            TextView sys = (TextView) dialog.findViewById(R.id.sys);
            TextView dia = (TextView) dialog.findViewById(R.id.dia);
            TextView stage = (TextView) dialog.findViewById(R.id.stage);
            LinearLayout laylout = (LinearLayout) dialog.findViewById(R.id.back);
            TextView pulse = (TextView) dialog.findViewById(R.id.pulse);
            TextView weight = (TextView) dialog.findViewById(R.id.weight);
            TextView height = (TextView) dialog.findViewById(R.id.height);
            TextView close = (TextView) dialog.findViewById(R.id.textclose1);
            TextView bmiscore = (TextView) dialog.findViewById(R.id.bmi);
            TextView bmstage = (TextView) dialog.findViewById(R.id.bmistage);


            float height1;
            double weight1, height3, bmi;

            // Weight is turned into kilograms for the BMI. A missing weight counts and shows as 62
            // kg. Pounds are divided by 2.2, e.g. 154 lbs gives 70 kg. Any other unit sets the
            // weight to 0 and leaves the text as laid out.
            if(bloodPressure.GetWeight() != null) {
                if (bloodPressure.GetWeightUnit().equals("kg")) {
                    weight.setText(bloodPressure.GetWeight() + " KG");
                    weight1 = Float.parseFloat(bloodPressure.GetWeight());

                } else if (bloodPressure.GetWeightUnit().equals("lbs")) {
                    weight.setText(bloodPressure.GetWeight() + " Lbs.");
                    // pounds to kilograms
                    weight1 = Float.parseFloat(bloodPressure.GetWeight()) / 2.2f;
                } else {
                    weight1 = 0;
                }
            }
            else
            {
                weight1 = 62;
                weight.setText("62 KG");
            }



                    // Height is turned into metres. A missing height counts as 60 inches, which is
                    // 1.524 m. Inches are multiplied by 2.54 and divided by 100, e.g. 65 in gives
                    // 165.1 cm, which is 1.651 m. Centimetres are only divided by 100.
                    if(bloodPressure.GetHeight() == null)
                    {
                        height.setText("60 inches");
                        height3 = (float) 1.524;
                    }else {

                        if (bloodPressure.GetHeightUnit().equals("inches")) {
                            height.setText(bloodPressure.GetHeight() + " IN");
                            height1 = Float.parseFloat(bloodPressure.GetHeight()) * 2.54f;
                            height3 = height1 / 100;
                        } else if (bloodPressure.GetHeightUnit().equals("cm")) {
                            height.setText(bloodPressure.GetHeight() + " cm");
                            height1 = Float.parseFloat(bloodPressure.GetHeight());
                            height3 = height1 / 100;
                        } else {
                            height3 = 0;
                        }
                    }



            // BMI is kilograms over metres squared, e.g. 70 / (1.651 × 1.651) = 70 / 2.7258 ≈
            // 25.68.
            bmi = weight1/(height3 * height3);
            // The raw value shown here is replaced by a one-decimal text in whichever band matches
            // below.
            bmiscore.setText(String.valueOf(bmi));
            float bmiValue = (float) bmi;


            // Each band includes its upper bound, so exactly 25.0 reads Normal and 25.68 reads
            // Overweight, shown as "25.7". Comparison is done on the value cast to float.
            if (Float.compare(bmiValue, 15) <= 0) {
                bmiscore.setText(String.format("%.1f", bmi));
                bmstage.setText("Very severely underweight");
            } else if (Float.compare(bmiValue, 15) > 0 && Float.compare(bmiValue, 16) <= 0) {
                bmiscore.setText(String.format("%.1f", bmi));
                bmstage.setText("Severely underweight");
            } else if (Float.compare(bmiValue, 16) > 0 && Float.compare(bmiValue, 18.5f) <= 0) {
                bmiscore.setText(String.format("%.1f", bmi));
                bmstage.setText("Underweight");
            } else if (Float.compare(bmiValue, 18.5f) > 0 && Float.compare(bmiValue, 25) <= 0) {
                bmiscore.setText(String.format("%.1f", bmi));
                bmstage.setText("Normal");
            } else if (Float.compare(bmiValue, 25) > 0 && Float.compare(bmiValue, 30) <= 0) {
                bmiscore.setText(String.format("%.1f", bmi));
                bmstage.setText("Overweight");
            } else if(Float.compare(bmiValue, 30) > 0 && Float.compare(bmiValue, 35) <= 0){
                bmiscore.setText(String.format("%.1f",bmi));
                bmstage.setText("Obese Class I(Moderately obese)");
            }else if(Float.compare(bmiValue, 35) > 0 && Float.compare(bmiValue, 40) <= 0){
                bmiscore.setText(String.format("%.1f",bmi));
                bmstage.setText("Obese Class II(Severely obese)");
            }else if(Float.compare(bmiValue, 40) > 0){
                bmiscore.setText(String.format("%.1f",bmi));
                bmstage.setText("Obese Class III(Very severely obese)");
            }



            // Date and time both come from the single parsed dep.
            date.setText(sdf.format(dep));
            time.setText(sdf1.format(dep));
            sys.setText(bloodPressure.GetSystolic() + " MG/dl");
            dia.setText(bloodPressure.Getdiastolic() + " Mmol/L");
            pulse.setText(bloodPressure.GetHeartrate());

            // The systolic text is parsed as a number and sorted into four bands: up to 75, 76 to
            // 140, 141 to 200, and 201 or more. For example, 120 reads NORMAL on the optimal
            // background in this dialog.
            double syst = Double.parseDouble(bloodPressure.GetSystolic());

            if (syst <= 75) {
                stage.setText("LOW");
                laylout.setBackgroundResource(R.drawable.circularbuttonlow);
                 } else if (syst >= 76 && syst <= 140) {
                stage.setText("NORMAL");
                laylout.setBackgroundResource(R.drawable.circularbuttonoptimal);
            } else if (syst >= 141 && syst <= 200) {
                stage.setText("BORDER LINE");
                laylout.setBackgroundResource(R.drawable.circularbuttonnorm);

            } else if (syst >= 201) {
                laylout.setBackgroundResource(R.drawable.circularbuttonhigh2);
                stage.setText("HIGH");

            }

            // Close only dismisses. Nothing in the dialog is written back.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            dialog.show();

            }
    });


        // The same confirm-delete-reload flow as for listView, here for long presses on listView1.
        listView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> arg0, View arg1, final int arg2, long arg3) {


                // Taken from bplogs by position before the dialog opens, which matches the row
                // because listView1's adapter was built from this list.
                final BloodPressure bloodPressure = bplogs.get(arg2);

                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete entry")
                        .setMessage("Are you sure you want to delete this entry?")

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Continue with delete operation

                                databaseHandler.deleteBloodpressure(bloodPressure);

                                //Refresh list.
                                adapter.notifyDataSetChanged();
                                adapter1.notifyDataSetChanged();
                                // Both lists are rebuilt, not just this one, since they share
                                // bplogs.
                                bplogs = databaseHandler.GetAllBpLogs();
                                adapter = new CustomNewListAdapter(getActivity(),bplogs);
                                listView.setAdapter(adapter);
                                adapter1 = new CustomListAdapter(getActivity(),bplogs);
                                listView1.setAdapter(adapter1);
                                if(bplogs.isEmpty())
                                {
                                    nodata.setVisibility(View.VISIBLE);
                                }

                                ((TabbedMain)getActivity()).dataUpdated();

                            }
                        })

                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();


                return true;
            }

        });

        // The same detail dialog for taps on listView1. Here the weight text has no space before
        // its unit, and the 76–140 and 141–200 systolic bands read OPTIMAL and NORMAL.
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {


                final BloodPressure bloodPressure = bplogs.get(arg2);

                final Dialog dialog = new Dialog(getContext());
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
                SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm aa");
                Date dep = null;
                try {
                    dep = sdf2.parse(bloodPressure.GetDateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }



                //setting Custom Alert Dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.customdialognew);


                TextView date = (TextView) dialog.findViewById(R.id.date);
                final TextView time = (TextView) dialog.findViewById(R.id.time);
                TextView sys = (TextView) dialog.findViewById(R.id.sys);
                TextView dia = (TextView) dialog.findViewById(R.id.dia);
                TextView stage = (TextView) dialog.findViewById(R.id.stage);
                LinearLayout laylout = (LinearLayout) dialog.findViewById(R.id.back);
                TextView pulse = (TextView) dialog.findViewById(R.id.pulse);
                TextView weight = (TextView) dialog.findViewById(R.id.weight);
                TextView height = (TextView) dialog.findViewById(R.id.height);
                TextView close = (TextView) dialog.findViewById(R.id.textclose1);
                TextView bmiscore = (TextView) dialog.findViewById(R.id.bmi);
                TextView bmstage = (TextView) dialog.findViewById(R.id.bmistage);

        
                float height1;
                double weight1, height3, bmi;
                // The same weight conversion as the other dialog, with 62 kg when missing and
                // pounds divided by 2.2.
                if(bloodPressure.GetWeight() != null) {
                    if (bloodPressure.GetWeightUnit().equals("kg")) {
                        weight.setText(bloodPressure.GetWeight() + "KG");
                        weight1 = Float.parseFloat(bloodPressure.GetWeight());

                    } else if (bloodPressure.GetWeightUnit().equals("lbs")) {
                        weight.setText(bloodPressure.GetWeight() + "Lbs.");
                        // pounds to kilograms
                        weight1 = Float.parseFloat(bloodPressure.GetWeight()) / 2.2f;
                    } else {
                        weight1 = 0;
                    }
                }
                else
                {
                    weight1 = 62;
                    weight.setText("62 KG");

                }



                // The same height conversion: 60 inches when missing, inches times 2.54 over 100,
                // centimetres over 100.
                if(bloodPressure.GetHeight() == null)
                {
                    height.setText("60 inches");
                    height3 = (float) 1.524;
                }else {

                    if (bloodPressure.GetHeightUnit().equals("inches")) {
                        height.setText(bloodPressure.GetHeight() + " IN");
                        height1 = Float.parseFloat(bloodPressure.GetHeight()) * 2.54f;
                        height3 = height1 / 100;
                    } else if (bloodPressure.GetHeightUnit().equals("cm")) {
                        height.setText(bloodPressure.GetHeight() + " cm");
                        height1 = Float.parseFloat(bloodPressure.GetHeight());
                        height3 = height1 / 100;
                    } else {
                        height3 = 0;
                    }
                }

                // The same formula and bands as the other dialog. For example, 62 kg over 1.524 m
                // gives 62 / 2.3226 ≈ 26.7, which reads Overweight.
                bmi = weight1/(height3 * height3);
                bmiscore.setText(String.valueOf(bmi));
                float bmiValue = (float) bmi;

                if (Float.compare(bmiValue, 15) <= 0) {
                    bmiscore.setText(String.format("%.1f", bmi));
                    bmstage.setText("Very severely underweight");
                } else if (Float.compare(bmiValue, 15) > 0 && Float.compare(bmiValue, 16) <= 0) {
                    bmiscore.setText(String.format("%.1f", bmi));
                    bmstage.setText("Severely underweight");
                } else if (Float.compare(bmiValue, 16) > 0 && Float.compare(bmiValue, 18.5f) <= 0) {
                    bmiscore.setText(String.format("%.1f", bmi));
                    bmstage.setText("Underweight");
                } else if (Float.compare(bmiValue, 18.5f) > 0 && Float.compare(bmiValue, 25) <= 0) {
                    bmiscore.setText(String.format("%.1f", bmi));
                    bmstage.setText("Normal");
                } else if (Float.compare(bmiValue, 25) > 0 && Float.compare(bmiValue, 30) <= 0) {
                    bmiscore.setText(String.format("%.1f", bmi));
                    bmstage.setText("Overweight");
                } else if(Float.compare(bmiValue, 30) > 0 && Float.compare(bmiValue, 35) <= 0){
                    bmiscore.setText(String.format("%.1f",bmi));
                    bmstage.setText("Obese Class I(Moderately obese)");
                }else if(Float.compare(bmiValue, 35) > 0 && Float.compare(bmiValue, 40) <= 0){
                    bmiscore.setText(String.format("%.1f",bmi));
                    bmstage.setText("Obese Class II(Severely obese)");
                }else if(Float.compare(bmiValue, 40) > 0){
                    bmiscore.setText(String.format("%.1f",bmi));
                    bmstage.setText("Obese Class III(Very severely obese)");
                }

                date.setText(sdf.format(dep));
                time.setText(sdf1.format(dep));
                sys.setText(bloodPressure.GetSystolic() + " MG/DL");
                dia.setText(bloodPressure.Getdiastolic() + " Mmol/L");
                pulse.setText(bloodPressure.GetHeartrate());

                // The same systolic bands, e.g. 150 lands in 141–200 and reads NORMAL on the
                // "norm" background here.
                double syst = Double.parseDouble(bloodPressure.GetSystolic());

                if (syst <= 75) {
                    stage.setText("LOW");
                    laylout.setBackgroundResource(R.drawable.circularbuttonlow);
                } else if (syst >= 76 && syst <= 140) {
                    stage.setText("OPTIMAL");
                    laylout.setBackgroundResource(R.drawable.circularbuttonoptimal);
                } else if (syst >= 141 && syst <= 200) {
                    stage.setText("NORMAL");
                    laylout.setBackgroundResource(R.drawable.circularbuttonnorm);

                } else if (syst >= 201) {
                    laylout.setBackgroundResource(R.drawable.circularbuttonhigh2);
                    stage.setText("HIGH");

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
  

        // Requests a redraw of both lists before the view is returned.
        listView.invalidate();
        listView1.invalidate();
        return rootview;

    }




    /**
     * Called by TabbedMain through the listener registered in onAttach. It rebuilds both lists
     * from the database and, unlike the delete handlers, also hides the empty-state view when
     * records exist. It uses listView, listView1 and nodata, so it relies on onCreateView having
     * run.
     */
    @Override
    public void onDataUpdate() {


        //Fetch records again.
        DatabaseHandler databaseHandler = new DatabaseHandler(getContext());
        bplogs = databaseHandler.GetAllBpLogs();
        adapter = new CustomNewListAdapter(getActivity(), bplogs);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        adapter1 = new CustomListAdapter(getActivity(), bplogs);
        adapter1.notifyDataSetChanged();
        listView1.setAdapter(adapter1);
        nodata.setVisibility(bplogs.isEmpty() ? View.VISIBLE : View.GONE);


    }
    /**
     * Registers with the host as soon as it is attached. The cast requires the host activity to be
     * a TabbedMain.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ((TabbedMain)activity).registerDataUpdateListener(this);
    }



    /**
     * Unregisters the listener registered in onAttach, so TabbedMain stops calling onDataUpdate on
     * a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((TabbedMain)getActivity()).unregisterDataUpdateListener(this);
    }





    /**
     * Load, open and start need no action here. The ad is only shown when the user asks for it
     * through the noads dialog.
     */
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
     * Loads the next ad after each video closes, but only while isdisabled is still true. After a
     * reward it reads false, so no new ad is loaded.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        if(sharedPreferences.getBoolean("isdisabled",true)) {
            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded),
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Grants the reward: stores the flag, schedules the AdReceiver broadcast and restarts the host
     * activity so this screen is rebuilt with the new flag.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {


        // commit writes synchronously, so the flag is stored before the activity restarts and the
        // rebuilt screen reads false, hiding noads and skipping the ad load.
        sharedPreferences.edit().putBoolean("isdisabled", false).commit();

        // Re-enable ads after 12 hours
        AlarmManager alarm = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        // Request code 234324243 keeps this broadcast apart from the reminder's request code 0.
        alarm.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis()+AlarmManager.INTERVAL_HALF_DAY,PendingIntent.getBroadcast(getContext(),234324243,new Intent(getContext(), AdReceiver.class),0));



        // Reusing the host's own intent after finish brings up a fresh copy of the same screen,
        // whose onCreateView rereads every preference.
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        startActivity(intent);
    }

    /**
     * Leaving the app during the ad needs no handling here.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load is ignored. No retry follows until the next onCreateView or ad close.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Completion needs no action, since the reward is handled in onRewarded.
     */
    @Override
    public void onRewardedVideoCompleted() {

    }


}
