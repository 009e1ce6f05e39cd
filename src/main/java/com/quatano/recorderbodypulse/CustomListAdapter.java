/*
 * Adapter that fills list_row for each reading and reuses row views that the ListView recycles.
 */
package com.quatano.recorderbodypulse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** The detailed history row: date, systolic/diastolic, pulse and the profile at that time. */
public class CustomListAdapter extends ArrayAdapter<BloodPressure> {

    public CustomListAdapter(Activity activity, List<BloodPressure> bpLogs) {
        super(activity, R.layout.list_row, bpLogs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every text view is set below, so no values from its
        // last reading remain.
        if (convertView == null) {
            // The cast relies on the Activity passed to the constructor being the adapter's
            // context.
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.list_row, parent, false);
        }
        // A null weight, as left by the four-argument BloodPressure, gives an empty profile line;
        // otherwise the line reads like "70.0 kg, 170.0 cm".
        BloodPressure bp = getItem(position);
        ((TextView) convertView.findViewById(R.id.rowDate)).setText(bp.GetDateTime());
        ((TextView) convertView.findViewById(R.id.rowPressure)).setText(bp.GetSystolic() + " / " + bp.Getdiastolic());
        ((TextView) convertView.findViewById(R.id.rowPulse)).setText(bp.GetHeartrate());
        ((TextView) convertView.findViewById(R.id.rowProfile)).setText(bp.GetWeight() == null ? ""
                : bp.GetWeight() + " " + bp.GetWeightUnit() + ", " + bp.GetHeight() + " " + bp.GetHeightUnit());
        return convertView;
    }
}
