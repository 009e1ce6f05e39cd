/* Stand-in for the spinner date picker library's DatePickerDialog, written for this app: an
 * AlertDialog around the stand-in DatePicker whose OK button reports the chosen date. */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Date;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker picker;

    DatePickerDialog(Context context, Context spinnerContext, final OnDateSetListener callback,
                     boolean showTitle, boolean showDay) {
        super(context);
        picker = new DatePicker(spinnerContext, showDay);
        setView(picker);
        if (showTitle) {
            picker.setOnDateChanged(new Runnable() {
                @Override
                public void run() {
                    setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(new Date(picker.getTimeInMillis())));
                }
            });
        }
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                picker.clearFocus();
                if (callback != null) {
                    callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
    }

    DatePicker getDatePicker() {
        return picker;
    }
}
