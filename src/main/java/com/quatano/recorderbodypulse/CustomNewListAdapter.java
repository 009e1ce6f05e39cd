/*
 * Adapter that fills the smaller list_row_new layout with two text views per reading and reuses
 * rows the ListView recycles.
 */
package com.quatano.recorderbodypulse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** The compact history row: date and systolic/diastolic/pulse on one line. */
public class CustomNewListAdapter extends ArrayAdapter<BloodPressure> {

    public CustomNewListAdapter(Activity activity, List<BloodPressure> bpLogs) {
        super(activity, R.layout.list_row_new, bpLogs);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row its layout params
            // without adding it to the list twice.
            convertView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.list_row_new, parent, false);
        }
        // The pressure line joins systolic, diastolic and pulse, so 130, 85 and 70 show as "130 /
        // 85  70".
        BloodPressure bp = getItem(position);
        ((TextView) convertView.findViewById(R.id.rowDate)).setText(bp.GetDateTime());
        ((TextView) convertView.findViewById(R.id.rowPressure)).setText(
                bp.GetSystolic() + " / " + bp.Getdiastolic() + "  " + bp.GetHeartrate());
        return convertView;
    }
}
