/*
 * Builds a screen with profile, settings and info panels and keeps every choice in the private
 * preferences file "mypref", writing each change as soon as it happens. onCreateView wires all the
 * controls. A three-entry tab bar swaps which container is visible, while number pickers, radio
 * groups, spinners and text fields store age, birth date, height, weight and their units. Buttons
 * open a profile dialog, a help dialog, a daily reminder dialog, an erase confirmation, and store,
 * share and more-apps intents. The profile dialog repeats the panel's date, height, weight and
 * unit controls against the same preference keys, so both places read and write one set of values.
 * Rewarded video callbacks reach this class through the listener interface it implements; a reward
 * turns ads off, schedules a broadcast half a day ahead and restarts the host activity.
 */
package com.quatano.recorderbodypulse;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.textfield.TextInputEditText;
import com.shawnlin.numberpicker.NumberPicker;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The fragment registers itself on the rewarded ad instance inside onCreateView. The callbacks
 * below read sharedPreferences, which is only assigned in onCreateView, so they depend on the view
 * having been created first.
 */
public class ProfileFragment extends Fragment implements RewardedVideoAdListener{
    /**
     * These are the preference keys shared by every control below. The two unit keys hold 1 for
     * inches or kilograms and 0 for centimetres or pounds. The height and weight keys hold a plain
     * int in whichever unit is current, with no conversion.
     */
    final String Agepref="AGE";
    final String Dobpref="dob";
    final String HeightUnitPref ="HEIGHTUNIT";
    final String Heightpref="HEIGHT";
    final String WeightUnitPref="WEIGHTUNIT";
    final String Weightpref="WEIGHT";
    EditText EdAge,EdWeight,EdHeight;
    public RewardedVideoAd mRewardedVideoAd;
    ImageView Datepop;
    Spinner SpWeightUnit,SpHeightUnit;
    /**
     * Birth date that the profile dialog's pickers open on. The dialog replaces it with the parsed
     * stored date each time it opens.
     */
    Date date;
    Button save;
    SharedPreferences sharedPreferences;
    Switch pulSwitch,detailSwitch;
    private CustomListAdapter adapter;
    TextView Title;
    /**
     * Birth date that the panel's own pickers open on. It keeps the fragment's creation time when
     * the stored text cannot be parsed.
     */
    Date date2 = new Date();
    /**
     * Created once per onCreateView call. The panel's calendar picker changes its day, month and
     * year, and the reminder dialog, through a local alias, changes its hours and minutes.
     */
    Date NewDate;
    LinearLayout btnHelp;
    RelativeLayout containerInfo;
    LinearLayout containerProfile;
    LinearLayout continerSettings;
    LinearLayout btnProfile;
    LinearLayout Reminder,Erase,Rate,Moreapp,Share;
    ImageView noads;

    NumberPicker AgePicker,WeightPicker,HeightPicker;
    RadioGroup radioGroupWeight, radioGroupHeight;
    RadioButton radioKilo,radioPound,radioInches,radioCentimeters;

    LinearLayout age,height,weight;

    RelativeLayout ContainerHeight,ContainerWeight,ContainerAge;

    TextView nodata;
    private ListView listView;

    private List<BloodPressure> bplogs = new ArrayList<BloodPressure>();

    /**
     * date holds the construction moment until the profile dialog first assigns it.
     */
    public  ProfileFragment(){
        date=new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Inflates the layout and wires every control before returning the view. Stored values are
     * read once here for the initial display, and from then on each listener writes its own key.
     * Every call builds a new NewDate and a new DatabaseHandler, and registers the ad listener
     * again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Every read and write in this fragment, the ad callbacks included, goes through this one
        // private file. Each edit below ends in commit, which writes synchronously on the calling
        // thread.
        sharedPreferences=getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Title=view.findViewById(R.id.title);
        SpHeightUnit=view.findViewById(R.id.heightspin);
        SpWeightUnit=view.findViewById(R.id.weightspin);

       pulSwitch=view.findViewById(R.id.pulseswitch);
       // The switch shows the inverse of "pulsetlater". A missing key reads as true and leaves the
       // switch unchecked, and checking it stores false.
       if(sharedPreferences.getBoolean("pulsetlater",true)){
           pulSwitch.setChecked(false);
       }
       else{
           pulSwitch.setChecked(true);
       }

       pulSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               if(isChecked){
                   sharedPreferences.edit().putBoolean("pulsetlater",false).commit();

               }
               else{
                   sharedPreferences.edit().putBoolean("pulsetlater",true).commit();

               }
           }
       });
        // Controls of the panel shown inside the fragment. The profile dialog looks up views with
        // the same ids in its own layout and keeps them in locals of the same names.
        save=view.findViewById(R.id.save);
        NewDate = new Date();
        Datepop=view.findViewById(R.id.datepop);

        EdAge=view.findViewById(R.id.edAge);
        EdHeight=view.findViewById(R.id.edheight);
        EdWeight=view.findViewById(R.id.edweight);
        detailSwitch =view.findViewById(R.id.detailswitch);
        containerInfo=view.findViewById(R.id.containerinfo);
        containerProfile=view.findViewById(R.id.profilecontainer);
        continerSettings=view.findViewById(R.id.containerSetting);
        Reminder=view.findViewById(R.id.reminder);
        Erase=view.findViewById(R.id.erase);
        Rate=view.findViewById(R.id.rate);
        Moreapp=view.findViewById(R.id.more);
        Share=view.findViewById(R.id.share);


        btnProfile=view.findViewById(R.id.profilebtn);
        btnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click builds a fresh untitled dialog. The transparent window background
                // means only the layout's own background shows.
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.profile_fullscreen_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The close text and the toolbar arrow only dismiss the dialog and undo nothing,
                // because each control below has already written its preference while it changed.
                TextView toolbarButton=dialog.findViewById(R.id.textclose);
                toolbarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                Toolbar toolbar=dialog.findViewById(R.id.toolbar);
                toolbar.setNavigationIcon(R.drawable.arrow1);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                toolbar.setTitle("Set Profile");

                // These locals shadow the fields of the same names, so the listeners below act on
                // the dialog's views and leave the panel untouched. sharedPreferences and date are
                // not shadowed and stay shared with the rest of the fragment.
                final Spinner SpHeightUnit,SpWeightUnit;
                final Button save;
                Date NewDate;
                final EditText EdAge,EdHeight,EdWeight;
                ImageView Datepop;

                SpHeightUnit=dialog.findViewById(R.id.heightspin);
                SpWeightUnit=dialog.findViewById(R.id.weightspin);
                save=dialog.findViewById(R.id.save);
                NewDate = new Date();
                Datepop=dialog.findViewById(R.id.datepop);

                EdAge=dialog.findViewById(R.id.edAge);
                EdHeight=dialog.findViewById(R.id.edheight);
                EdWeight=dialog.findViewById(R.id.edweight);
                sharedPreferences=getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                // Birth dates are stored as day/month/year text. Parsing an empty or unreadable
                // value throws ParseException, and the catch then falls back to the moment the
                // dialog opened.
                final SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd/MM/yyyy");
                final Date date2 = new Date();
                try {
                    date=simpleDateFormat.parse(sharedPreferences.getString(Dobpref,""));
                } catch (ParseException e) {
                    e.printStackTrace();
                    date=date2;
                }
                EdAge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // now starts from the parsed birth date and c from today. The builder
                        // takes month indexes from zero, as Calendar returns them, and the choices
                        // run from the builder's minimum in 1900 up to today.
                        Calendar now = Calendar.getInstance();
                        Calendar c = Calendar.getInstance();
                        c.setTime(new Date());
                        // Set your date
                        now.setTime(date);


                        new SpinnerDatePickerDialogBuilder()
                                .context(getContext())
                                .callback(new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                        // monthOfYear counts from zero, so 1 is added before the
                                        // value is shown and stored. A pick arriving as day 5,
                                        // monthOfYear 2, year 1990 is written as "5/3/1990", with
                                        // no padding.
                                        EdAge.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
                                        String datess=String.valueOf(dayOfMonth);
                                        String months=String.valueOf(monthOfYear+1);
                                        String years=String.valueOf(year);
                                        sharedPreferences.edit().putString(Dobpref,datess+"/"+months+"/"+years).commit();

                                    }
                                })
                                .spinnerTheme(R.style.NumberPickerStyle)
                                .showTitle(true)
                                .showDaySpinner(true)
                                .defaultDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE))
                                .maxDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))
                                .minDate(1900, 0, 1)
                                .build()
                                .show();
                    }
                });

                // A stored zero counts as not set, so a missing key leaves the field empty. These
                // texts are set before the watchers below are attached, so filling them writes
                // nothing back.
                if(sharedPreferences.getInt(Heightpref,0)!=0){
                    EdHeight.setText(String.valueOf(sharedPreferences.getInt(Heightpref,0)));
                }
                if(sharedPreferences.getInt(Weightpref,0)!=0){
                    EdWeight.setText(String.valueOf(sharedPreferences.getInt(Weightpref,0)));
                }
                // Saving needs all three fields to be non-empty; matches("") is true only for an
                // empty string. Only the birth date text is written here, because the watchers
                // have already stored height and weight as they were typed.
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!EdAge.getText().toString().matches("")&&!EdHeight.getText().toString().matches("")&&!EdWeight.getText().toString().matches("")) {
                            sharedPreferences.edit().putString(Dobpref,EdAge.getText().toString()).commit();
                            Toast.makeText(getContext(), "Profile saved", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();

                        }else {
                            Toast.makeText(getContext(), "Please Enter all fields", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // The entry order fixes the coding used by the selection and listener code below.
                // Index 0 is kilograms or inches, stored as 1, and index 1 is pounds or
                // centimetres, stored as 0.
                List<String> List1=new ArrayList<String>();
                List1.add("KGs");
                List1.add("LBs");
                List<String> List2=new ArrayList<String>();
                List2.add("Inches");
                List2.add("cm");



                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, List1);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                SpWeightUnit.setAdapter(adapter1);
                ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, List2);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                SpHeightUnit.setAdapter(adapter2);


                // A stored 1 selects index 0 and a stored 0 selects index 1. A missing key reads
                // as -1, matches neither branch and leaves the spinner on index 0.
                if(sharedPreferences.getInt(WeightUnitPref,-1)==1){
                    SpWeightUnit.setSelection(0);
                }
                else if(sharedPreferences.getInt(WeightUnitPref,-1)==0){
                    SpWeightUnit.setSelection(1);
                }
                if(sharedPreferences.getInt(HeightUnitPref,-1)==1){
                    SpHeightUnit.setSelection(0);
                }
                else if(sharedPreferences.getInt(HeightUnitPref,-1)==0){
                    SpHeightUnit.setSelection(1);
                }

                // The stored birth date text is shown exactly as written, not reformatted through
                // the parser.
                if(!sharedPreferences.getString(Dobpref,"").matches("")){
                    EdAge.setText(sharedPreferences.getString(Dobpref,""));
                }

                // Each change stores the whole field as an int, so typing "7" then "2" stores 7
                // and then 72. Clearing the field stores 60 rather than removing the key, so the
                // field prefills 60 next time.
                EdWeight.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) { }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) { }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        if(!s.toString().matches("")) {
                            sharedPreferences.edit().putInt(Weightpref, Integer.valueOf(String.valueOf(s))).commit();
                        }
                        else{
                            sharedPreferences.edit().putInt(Weightpref, 60).commit();
                        }

                    }
                });

                // Same rule as the weight watcher, except that an empty field stores 65.
                EdHeight.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) { }

                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) { }

                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                        if(!s.toString().matches("")) {
                            sharedPreferences.edit().putInt(Heightpref, Integer.valueOf(String.valueOf(s))).commit();

                        }
                        else{
                            sharedPreferences.edit().putInt(Heightpref, 65).commit();
                        }

                    }
                });

                // The same text is parsed again. On failure, date keeps whatever the first parse
                // gave, which is the opening moment when nothing parseable was stored.
                try {
                    date=simpleDateFormat.parse(sharedPreferences.getString(Dobpref,""));
                } catch (ParseException e) {
                    e.printStackTrace();

                }

                // The calendar picker edits this Date, a fresh instance local to this dialog, not
                // the fragment's NewDate.
                final Date pickedDate = NewDate;
                Datepop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The platform picker opens on date's year, month and day, and setMaxDate
                        // stops it at the current instant.
                        final Calendar AgeCalendar = Calendar.getInstance();
                        AgeCalendar.setTime(date);
                        final android.app.DatePickerDialog AgepickerDialog = new android.app.DatePickerDialog(getContext(), new android.app.DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                                // Date's setters count years from 1900 and months from zero, hence
                                // year - 1900. The text then shown and stored uses the same
                                // day/month/year form as the spinner picker.
                                pickedDate.setMonth(month);
                                pickedDate.setYear(year - 1900);
                                pickedDate.setDate(dayOfMonth);
                                EdAge.setText(dayOfMonth+"/"+(month+1)+"/"+year);

                                String datess=String.valueOf(dayOfMonth);
                                String months=String.valueOf(month+1);
                                String years=String.valueOf(year);
                                sharedPreferences.edit().putString(Dobpref,datess+"/"+months+"/"+years).commit();
                            }
                        }, AgeCalendar.get(Calendar.YEAR), AgeCalendar.get(Calendar.MONTH), AgeCalendar.get(Calendar.DAY_OF_MONTH));
                        AgepickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                        AgepickerDialog.show();
                    }
                });


                SpHeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // Position 0 (Inches) stores 1 and position 1 (cm) stores 0, the same
                        // coding the height radio group uses.
                        if (position == 0) {
                            sharedPreferences.edit().putInt(HeightUnitPref,1).commit();
                        } else if (position == 1) {
                            sharedPreferences.edit().putInt(HeightUnitPref,0).commit();
                        }




                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Same coding as the height spinner: KGs at index 0 stores 1 and LBs at index 1
                // stores 0, matching the weight radio group.
                SpWeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        if (position == 0) {
                            sharedPreferences.edit().putInt(WeightUnitPref,1).commit();
                        } else if (position == 1) {
                            sharedPreferences.edit().putInt(WeightUnitPref,0).commit();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                // The dialog is shown only after all its fields are filled and all listeners are
                // attached.
                dialog.show();


            }
        });


        btnHelp=view.findViewById(R.id.help);
        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The help dialog keeps no state. Both the toolbar arrow and the close text only
                // dismiss it.
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.info_fullscreen_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Toolbar toolbar1=dialog.findViewById(R.id.toolbar);
                toolbar1.setNavigationIcon(R.drawable.arrow1);
                toolbar1.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                toolbar1.setTitle("Help");
                TextView toolbarButton1=dialog.findViewById(R.id.textclose);
                toolbarButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();


            }
        });
        // Created once per view and captured by the erase confirmation below.
        DatabaseHandler databaseHandler = new DatabaseHandler(getContext());
        // This local shadows the field date and is the same object as NewDate, so the reminder
        // time picker and the birth-date picker below both mutate one Date instance.
        final Date date = NewDate;
        Reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each open builds a new dialog whose state lives in the locals below. calendar
                // starts at the moment of opening with seconds and milliseconds included, and only
                // its hour and minute are changed later, so those seconds carry into any alarm
                // that is saved.
                final Dialog dialog1 = new Dialog(getContext());
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.reminderdialog);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView toolbarButton2 = dialog1.findViewById(R.id.textclose1);
                final TextInputEditText textInputEditText = dialog1.findViewById(R.id.time_id);
                 // Used only for the first display when no reminder was saved. It shows date's
                 // 12-hour time with an AM/PM marker.
                 SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aa");
                Switch alarmswitch = dialog1.findViewById(R.id.reminderswitch);
                final Calendar calendar = Calendar.getInstance();
                // A one-element array lets the anonymous listeners change this flag, since
                // captured locals must be effectively final. It starts as the stored switch state.
                final boolean[] AlarmOn = {sharedPreferences.getBoolean("alarm",true)};


                // The switch is set before its listener is attached, so opening the dialog leaves
                // the time field's enabled state as the layout has it. AlarmOn already holds the
                // stored state.
                if(!sharedPreferences.getBoolean("alarm",true)) {
                    alarmswitch.setChecked(false);
                }
                else {
                    alarmswitch.setChecked(true);
                }
                alarmswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if(isChecked){
                            textInputEditText.setEnabled(true);
                            AlarmOn[0]=true;
                        }
                        else{
                            textInputEditText.setEnabled(false);
                            AlarmOn[0]=false;
                        }
                    }
                });
                Button saveBtn=dialog1.findViewById(R.id.savebtn);
                saveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // AlarmOn holds the switch state as last toggled in this dialog, or the
                        // stored state if it was never toggled.
                        if (AlarmOn[0]) {

                            Intent intent = new Intent(getActivity(), AlarmReceiver.class);
                            // Both branches build the same broadcast (request code 0,
                            // AlarmReceiver), so the cancel below matches the repeating alarm set
                            // here; FLAG_UPDATE_CURRENT reuses that one PendingIntent.
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);

                                // calendar holds the shown time (the saved reminder, the moment
                                // the dialog opened, or the picked time). A time not after now
                                // moves to the next day, so the alarm first fires at the next
                                // occurrence and then repeats every INTERVAL_DAY.
                                if (!calendar.after(Calendar.getInstance())) {
                                    calendar.add(Calendar.DATE, 1);
                                }
                                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                                        calendar.getTimeInMillis(),
                                        AlarmManager.INTERVAL_DAY, pendingIntent);

                            // Hour and minute are read after any one-day shift, which changes only
                            // the date, so a reminder picked for 09:00 stores 9 and 0 either way.
                            sharedPreferences.edit().putInt("hour",calendar.get(Calendar.HOUR_OF_DAY)).commit();
                            sharedPreferences.edit().putInt("minutes",calendar.get(Calendar.MINUTE)).commit();
                            sharedPreferences.edit().putBoolean("alarm",true).commit();

                        } else {

                            Intent intent = new Intent(getActivity(), AlarmReceiver.class);
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                            alarmManager.cancel(pendingIntent);
                            // Cancelling leaves the stored hour and minutes in place, so reopening
                            // the dialog still shows the last reminder time.
                            sharedPreferences.edit().putBoolean("alarm",false).commit();

                        }

                        dialog1.dismiss();
                    }
                });
                // A saved reminder, the 00:xx hour included, is shown and becomes the time that
                // Save keeps. Values are joined unpadded: hour 7, minutes 5 shows "7:5".
                if (sharedPreferences.contains("hour")) {
                    String Reminded = String.valueOf(sharedPreferences.getInt("hour",0))+":"+String.valueOf(sharedPreferences.getInt("minutes",0));
                    textInputEditText.setText(Reminded);
                    calendar.set(Calendar.HOUR_OF_DAY,sharedPreferences.getInt("hour",0));
                    calendar.set(Calendar.MINUTE,sharedPreferences.getInt("minutes",0));
                } else {

                    // date is the fragment's NewDate, so this shows the time it was created unless
                    // a picker has changed it.
                    textInputEditText.setText(simpleDateFormat.format(date));
                }

                toolbarButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        dialog1.dismiss();
                    }
                });
                textInputEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The picker opens on calendar's hour and minute in 12-hour mode, because
                        // the last argument is false. A pick updates date for display and
                        // calendar, which Save uses. The text then shows a padded 24-hour time:
                        // 21:05 shows "21:05", while a saved reminder at the same time shows
                        // "21:5".
                        TimePickerDialog timePickerDialog=new TimePickerDialog(getContext(),
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int hours, int minutes) {
                                        date.setHours(hours);
                                        date.setMinutes(minutes);
                                        calendar.set(Calendar.HOUR_OF_DAY,hours);
                                        calendar.set(Calendar.MINUTE,minutes);
                                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
                                        textInputEditText.setText(simpleDateFormat.format(date));
                                    }
                                },calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE), false);
                        timePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        timePickerDialog.show();



                    }
                });
                dialog1.show();
            }
        });

        Erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records are deleted only after the positive button is pressed. The host activity
                // is then told to refresh, and the cast requires that host to be a TabbedMain.
                new AlertDialog.Builder(getActivity())
                        .setTitle("Delete All Records")
                        .setMessage("Are you sure you want to delete All records?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                databaseHandler.DeleteAllBpLogs();
                                Toast.makeText(getContext(),"All Data Erased!!",Toast.LENGTH_SHORT).show();
                                ((TabbedMain) getActivity()).dataUpdated();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // cancel closes the confirmation and deletes nothing.
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();

            }
        });
        Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing built from this app's own package name through a view
                // intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));

            }
        });
        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain-text send intent carrying the same listing link; the system resolves which
                // app receives it.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this app at: https://play.google.com/store/apps/details?id=" + getContext().getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });
        Moreapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed developer page that, unlike the two links above, is not built from
                // the package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));

            }
        });

        // The panel repeats the dialog's setup against the same keys. Its pickers start from the
        // field date2, which keeps the fragment's creation time when the stored text is empty or
        // unreadable.
        SimpleDateFormat simpleDateFormat1=new SimpleDateFormat("dd/MM/yyyy");
        try {
            date2=simpleDateFormat1.parse(sharedPreferences.getString(Dobpref,""));
        } catch (ParseException e) {
            e.printStackTrace();

        }
        // Same spinner picker, key and text format as in the dialog, but it fills this panel's
        // field.
        EdAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar now = Calendar.getInstance();
               Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                // Set your date
                now.setTime(date2);


                new SpinnerDatePickerDialogBuilder()
                        .context(getContext())
                        .callback(new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                EdAge.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
                                String datess=String.valueOf(dayOfMonth);
                                String months=String.valueOf(monthOfYear+1);
                                String years=String.valueOf(year);
                                sharedPreferences.edit().putString(Dobpref,datess+"/"+months+"/"+years).commit();

                            }
                        })
                        .spinnerTheme(R.style.NumberPickerStyle)
                        .showTitle(true)
                        .showDaySpinner(true)
                        .defaultDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE))
                        .maxDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))
                        .minDate(1900, 0, 1)
                        .build()
                        .show();
            }
        });

        if(sharedPreferences.getInt(Heightpref,0)!=0){
            EdHeight.setText(String.valueOf(sharedPreferences.getInt(Heightpref,0)));
        }
        if(sharedPreferences.getInt(Weightpref,0)!=0){
            EdWeight.setText(String.valueOf(sharedPreferences.getInt(Weightpref,0)));
        }
        // Unlike the dialog's save, only the date has to be filled here; height and weight are not
        // checked.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!EdAge.getText().toString().matches("")) {
                    sharedPreferences.edit().putString(Dobpref,EdAge.getText().toString()).commit();
                    Toast.makeText(getContext(), "Profile saved", Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(getContext(), "Please Enter Date", Toast.LENGTH_SHORT).show();
                }
            }
        });

        List<String> List1=new ArrayList<String>();
        List1.add("KGs");
        List1.add("LBs");
        List<String> List2=new ArrayList<String>();
        List2.add("Inches");
        List2.add("cm");



        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, List1);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SpWeightUnit.setAdapter(adapter1);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, List2);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        SpHeightUnit.setAdapter(adapter2);


        // Same index coding as the dialog's spinners.
        if(sharedPreferences.getInt(WeightUnitPref,-1)==1){
            SpWeightUnit.setSelection(0);
        }
        else if(sharedPreferences.getInt(WeightUnitPref,-1)==0){
            SpWeightUnit.setSelection(1);
        }
        if(sharedPreferences.getInt(HeightUnitPref,-1)==1){
            SpHeightUnit.setSelection(0);
        }
        else if(sharedPreferences.getInt(HeightUnitPref,-1)==0){
            SpHeightUnit.setSelection(1);
        }

        if(!sharedPreferences.getString(Dobpref,"").matches("")){
            EdAge.setText(sharedPreferences.getString(Dobpref,""));
        }

        // Same behaviour as the dialog's watchers: an empty field stores 60 for weight and 65 for
        // height, and the prefill above runs before attachment, so it stores nothing.
        EdWeight.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) { }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(!s.toString().matches("")) {
                    sharedPreferences.edit().putInt(Weightpref, Integer.valueOf(String.valueOf(s))).commit();
                }
                    else{
                        sharedPreferences.edit().putInt(Weightpref, 60).commit();
                    }

            }
        });

        EdHeight.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) { }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(!s.toString().matches("")) {
                    sharedPreferences.edit().putInt(Heightpref, Integer.valueOf(String.valueOf(s))).commit();

                }
                else{
                    sharedPreferences.edit().putInt(Heightpref, 65).commit();
                }

            }
        });

        // A second parse of the same stored text. On failure, date2 keeps the earlier result.
        try {
            date2=simpleDateFormat1.parse(sharedPreferences.getString(Dobpref,""));
        } catch (ParseException e) {
            e.printStackTrace();

        }

        // Opens on date2 and changes only NewDate's day, month and year, so the hours and minutes
        // that the reminder dialog set or shows are kept.
        Datepop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar AgeCalendar = Calendar.getInstance();
                AgeCalendar.setTime(date2);
                final android.app.DatePickerDialog AgepickerDialog = new android.app.DatePickerDialog(getContext(), new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                        NewDate.setMonth(month);
                        NewDate.setYear(year - 1900);
                        NewDate.setDate(dayOfMonth);
                        EdAge.setText(dayOfMonth+"/"+(month+1)+"/"+year);

                        String datess=String.valueOf(dayOfMonth);
                        String months=String.valueOf(month+1);
                        String years=String.valueOf(year);
                        sharedPreferences.edit().putString(Dobpref,datess+"/"+months+"/"+years).commit();
                    }
                }, AgeCalendar.get(Calendar.YEAR), AgeCalendar.get(Calendar.MONTH), AgeCalendar.get(Calendar.DAY_OF_MONTH));
                AgepickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                AgepickerDialog.show();
            }
        });


        // Same coding as the dialog's spinners. The spinners and the radio groups below write the
        // same unit keys, but neither updates what the other displays.
        SpHeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    if (position == 0) {
                        sharedPreferences.edit().putInt(HeightUnitPref,1).commit();
                    } else if (position == 1) {
                        sharedPreferences.edit().putInt(HeightUnitPref,0).commit();
                    }




            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        SpWeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    sharedPreferences.edit().putInt(WeightUnitPref,1).commit();
                } else if (position == 1) {
                    sharedPreferences.edit().putInt(WeightUnitPref,0).commit();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The three entries of the tab bar. The click handlers cast child 0 of each to ImageView
        // and child 1 to TextView, so the layout must keep that order.
        age=view.findViewById(R.id.age);
        weight=view.findViewById(R.id.weight);
        height=view.findViewById(R.id.height);

        ContainerAge=view.findViewById(R.id.containerAge);
        ContainerHeight=view.findViewById(R.id.containerHeight);
        ContainerWeight=view.findViewById(R.id.containerWeight);


        AgePicker=view.findViewById(R.id.npAge);
        WeightPicker=view.findViewById(R.id.npWeight);
        HeightPicker=view.findViewById(R.id.npHeight);

        radioGroupHeight = view.findViewById(R.id.radioUnitHeight);
        radioGroupWeight = view.findViewById(R.id.radioUnitWeight);
        radioInches=view.findViewById(R.id.radioInches);
        radioCentimeters=view.findViewById(R.id.radioCentimeters);
        radioKilo=view.findViewById(R.id.radioKilo);
        radioPound=view.findViewById(R.id.radioPound);

        // The age picker covers 0 to 100 without wrapping. A stored age is shown if there is one,
        // otherwise 50.
        AgePicker.setMinValue(0);
        AgePicker.setMaxValue(100);
        AgePicker.setWrapSelectorWheel(false);
        if(sharedPreferences.contains(Agepref)) {
            AgePicker.setValue(sharedPreferences.getInt(Agepref,-1));
        }
        else{
            AgePicker.setValue(50);
        }

        // The weight range has to match the unit before setValue runs further down. A missing key
        // or a 1 means kilograms, 20 to 200. Any other stored code means pounds, 44 to 440, which
        // is the kilogram range times 2.2.
        if(!sharedPreferences.contains(WeightUnitPref)){
            radioKilo.setChecked(true);
            radioPound.setChecked(false);
            WeightPicker.setMinValue(20);
            WeightPicker.setMaxValue(200);
        }
        else  if(sharedPreferences.getInt(WeightUnitPref,-1)==1){
            radioKilo.setChecked(true);
            radioPound.setChecked(false);
            WeightPicker.setMinValue(20);
            WeightPicker.setMaxValue(200);
        }
        else{
            radioPound.setChecked(true);
            radioKilo.setChecked(false);
            WeightPicker.setMinValue(44);
            WeightPicker.setMaxValue(440);
        }



        // The detail switch mirrors "detailview", which reads as true when missing. Each toggle
        // stores the new value and asks the TabbedMain host to refresh its data.
        if(sharedPreferences.getBoolean("detailview",true)){
            detailSwitch.setChecked(true);

        }
        else{
            detailSwitch.setChecked(false);

        }
        detailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    sharedPreferences.edit().putBoolean("detailview",true).commit();
                }
                else{
                    sharedPreferences.edit().putBoolean("detailview",false).commit();
                }
                ((TabbedMain) getActivity() ).dataUpdated();


            }
        });

        // An ad loads only while "isdisabled" is true, which is also the value when the key is
        // missing. Once a reward has set it to false, nothing loads and the button offering the
        // video is hidden.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        if(sharedPreferences.getBoolean("isdisabled",true)){
            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded),
                    new AdRequest.Builder().build());
        }

        noads=view.findViewById(R.id.noads);
        if(!sharedPreferences.getBoolean("isdisabled",true)){
            noads.setVisibility(View.GONE);
        }

        noads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the rewarded video. The positive button calls show on the instance loaded
                // above, and the reward itself arrives in onRewarded.
                final AlertDialog alertDialog=new AlertDialog.Builder(getContext()).create();
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setCancelable(true);
                alertDialog.setTitle("Remove ads for 12 hours?");


                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Watch Video Ad", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mRewardedVideoAd.show();
                    }});

                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();

            }
        });




        // The stored weight is applied after the unit range, so it is set within the current
        // range. A missing weight shows 50, which lies inside both the kilogram and the pound
        // ranges.
        WeightPicker.setWrapSelectorWheel(false);
        if(sharedPreferences.contains(Weightpref)) {
            WeightPicker.setValue(sharedPreferences.getInt(Weightpref,-1));
        }
        else{
            WeightPicker.setValue(50);
        }
        // Same pattern for height: a missing key or a 1 means inches, 30 to 96, and any other code
        // means centimetres, 80 to 200. The stored height is applied afterwards.
        if(!sharedPreferences.contains(HeightUnitPref)){
            radioInches.setChecked(true);
            radioCentimeters.setChecked(false);
            HeightPicker.setMinValue(30);
            HeightPicker.setMaxValue(96);
        }
        else  if(sharedPreferences.getInt(HeightUnitPref,-1)==1){
            radioInches.setChecked(true);
            radioCentimeters.setChecked(false);
            HeightPicker.setMinValue(30);
            HeightPicker.setMaxValue(96);
        }
        else{
            radioCentimeters.setChecked(true);
            radioInches.setChecked(false);
            HeightPicker.setMinValue(80);
            HeightPicker.setMaxValue(200);
        }



        HeightPicker.setWrapSelectorWheel(false);
        if(sharedPreferences.contains(Heightpref)) {
            HeightPicker.setValue(sharedPreferences.getInt(Heightpref,-1));
        }
        else{
            HeightPicker.setValue(50);
        }

        // Each scroll stores the picker's value immediately. The height and weight pickers write
        // the same keys as the text fields, so whichever control changed last decides the stored
        // number.
        AgePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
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

        // Switching the unit writes the unit code and moves the picker's range; the stored height
        // number is not converted.
        radioGroupHeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                // Check which radio button was clicked
                switch (radioButtonId) {
                    case R.id.radioCentimeters:
                        sharedPreferences.edit().putInt(HeightUnitPref,0).commit();
                        HeightPicker.setMinValue(80);
                        HeightPicker.setMaxValue(200);

                        break;
                    case R.id.radioInches:
                        sharedPreferences.edit().putInt(HeightUnitPref,1).commit();
                        HeightPicker.setMinValue(30);
                        HeightPicker.setMaxValue(96);
                        break;
                }
            }
        });

        // Same for weight: kilograms store 1 with a range of 20 to 200, pounds store 0 with 44 to
        // 440, and the stored weight is left as it is.
        radioGroupWeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                    // Check which radio button was clicked
                    switch (radioButtonId) {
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

        // In every tab handler, the clicked entry gets the underlined background and cyan tint,
        // the other two get the plain background and black, and exactly one of the three
        // containers becomes visible. This entry shows the profile container.
        age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                age.setBackgroundResource(R.drawable.border_bottom2);
                ((TextView) age.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorMaterialCyan));
                ((ImageView) age.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorMaterialCyan), PorterDuff.Mode.SRC_IN);

                weight.setBackgroundResource(R.drawable.border_bottom_none2);
                ((ImageView) weight.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                ((TextView) weight.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));

                height.setBackgroundResource(R.drawable.border_bottom_none2);
                ((ImageView) height.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                ((TextView) height.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));


                containerProfile.setVisibility(View.VISIBLE);
                containerInfo.setVisibility(View.GONE);
                continerSettings.setVisibility(View.GONE);
                Title.setText("Set Profile");




            }
        });


        // This entry shows the settings container and hides the other two.
        weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weight.setBackgroundResource(R.drawable.border_bottom2);
                ((ImageView) weight.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorMaterialCyan), PorterDuff.Mode.SRC_IN);
                ((TextView) weight.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorMaterialCyan));



                age.setBackgroundResource(R.drawable.border_bottom_none2);
                ((TextView) age.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                ((ImageView) age.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), PorterDuff.Mode.SRC_IN);

                height.setBackgroundResource(R.drawable.border_bottom_none2);
                ((ImageView) height.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                ((TextView) height.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));

                containerProfile.setVisibility(View.GONE);
                containerInfo.setVisibility(View.GONE);
                continerSettings.setVisibility(View.VISIBLE);
                Title.setText("Settings");

            }
        });


        // This entry shows the info container and hides the other two.
        height.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                height.setBackgroundResource(R.drawable.border_bottom2);
                ((ImageView) height.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorMaterialCyan), PorterDuff.Mode.SRC_IN);
                ((TextView) height.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorMaterialCyan));



                weight.setBackgroundResource(R.drawable.border_bottom_none2);
                ((ImageView) weight.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), PorterDuff.Mode.SRC_IN);
                ((TextView) weight.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));

                age.setBackgroundResource(R.drawable.border_bottom_none2);
                ((TextView) age.getChildAt(1)).setTextColor(getActivity().getResources().getColor(R.color.colorBlack));
                ((ImageView) age.getChildAt(0)).setColorFilter(ContextCompat.getColor(getContext(), R.color.colorBlack), PorterDuff.Mode.SRC_IN);

                containerProfile.setVisibility(View.GONE);
                containerInfo.setVisibility(View.VISIBLE);
                continerSettings.setVisibility(View.GONE);

                Title.setText("Info");

            }
        });
        return view;
    }



    /**
     * Loads the next ad after one closes, but only while "isdisabled" is still true. Once
     * onRewarded has stored false, no reload happens.
     */
    @Override
    public void onRewardedVideoAdClosed(){
        if(sharedPreferences.getBoolean("isdisabled",true)){
            mRewardedVideoAd.loadAd(getResources().getString(R.string.rewarded),
                    new AdRequest.Builder().build());
        }

    }
    /**
     * This and the remaining callbacks up to onRewarded do nothing, so a failed load is not
     * retried here.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {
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
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * The reward stores false under "isdisabled" and schedules a one-shot AdReceiver broadcast
     * half a day ahead. Because flags are 0 and the request code is fixed, a later reward gets the
     * same PendingIntent, so set replaces the earlier alarm and the half day starts again.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        sharedPreferences.edit().putBoolean("isdisabled",false).commit();
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        // Request code 234324243 with AdReceiver keeps this alarm apart from the reminder alarm,
        // which uses code 0 with AlarmReceiver.
        PendingIntent broadcast = PendingIntent.getBroadcast(getContext(), 234324243, new Intent( getContext(), AdReceiver.class), 0);
        // ads stay disabled for 12 hours
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY, broadcast);
        // Finishing the activity and starting it with its own intent rebuilds this fragment, which
        // then reads the new flag, loads no ad and hides the button.
        Intent i = getActivity().getIntent();
        getActivity().finish();
        startActivity(i);

    }

}
