/*
 * Fragment that turns the three typed fields into one stored reading. On Save it rejects any empty
 * field and reads the profile's units and values from the "mypref" file. It stamps the current
 * time in the pattern DatabaseHandler parses, inserts the row and clears the fields. It then calls
 * back into the hosting TabbedMain so the other tabs reload.
 */
package com.quatano.recorderbodypulse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Tab 2, the home tab: a typed reading is stored with the current time and the profile's height
 * and weight (units as SimulatedFragment maps them), then the other tabs are told to refresh.
 */
public class AddDataFragment extends Fragment {
    /**
     * Set in onCreateView and read only by the Save listener, so they always refer to the current
     * view.
     */
    EditText Systolic, Diastolic, Pulse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_adddata, container, false);
        Systolic = (EditText) rootView.findViewById(R.id.systolicInput);
        Diastolic = (EditText) rootView.findViewById(R.id.diastolicInput);
        Pulse = (EditText) rootView.findViewById(R.id.pulseInput);

        rootView.findViewById(R.id.saveEntry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is rejected; nothing else is checked, so any non-empty text
                // reaches the database as typed.
                if (Systolic.getText().toString().equals("") || Diastolic.getText().toString().equals("") || Pulse.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "Please Add some data!!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                String selectedFromList = "", selectedHeightList = "";
                // Without a saved profile the reading gets "" units and a height and weight of 0,
                // which are stored as "0.0".
                float weight = 0, height = 0;
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                // Weight unit 1 is kg and any other lbs; height unit 1 is inches and any other cm.
                if (sharedPreferences.contains("WEIGHTUNIT")) {
                    selectedFromList = sharedPreferences.getInt("WEIGHTUNIT", -1) == 1 ? "kg" : "lbs";
                    weight = sharedPreferences.getInt("WEIGHT", 0);
                }
                if (sharedPreferences.contains("HEIGHTUNIT")) {
                    selectedHeightList = sharedPreferences.getInt("HEIGHTUNIT", -1) == 1 ? "inches" : "cm";
                    height = sharedPreferences.getInt("HEIGHT", 0);
                }
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                // Double.toString turns the stored whole numbers into text such as "170.0", which
                // CustomListAdapter shows beside its unit.
                new DatabaseHandler(getContext()).addBP(new BloodPressure(Pulse.getText().toString(), Systolic.getText().toString(), Diastolic.getText().toString(), sdf.format(new Date()), Double.toString(height), selectedHeightList, Double.toString(weight), selectedFromList));
                Pulse.setText("");
                Systolic.setText("");
                Diastolic.setText("");
                // The cast below needs this fragment to be hosted by TabbedMain; under any other
                // activity it throws ClassCastException.
                Toast.makeText(getContext(), "Record Added", Toast.LENGTH_SHORT).show();
                ((TabbedMain) getActivity()).dataUpdated();
            }
        });
        return rootView;
    }
}
