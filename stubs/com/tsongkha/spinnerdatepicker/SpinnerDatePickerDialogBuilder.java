/* Stand-in for the spinner date picker library's SpinnerDatePickerDialogBuilder, written for this
 * app: collects the dialog's settings and builds the stand-in DatePickerDialog. */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;

import java.util.Calendar;

public class SpinnerDatePickerDialogBuilder {
    private Context context;
    private DatePickerDialog.OnDateSetListener callback;
    private int spinnerTheme;
    private boolean showTitle = true;
    private boolean showDaySpinner = true;
    private final Calendar defaultDate = Calendar.getInstance();
    private final int[] minDate = {1900, Calendar.JANUARY, 1};
    private final int[] maxDate = {2100, Calendar.DECEMBER, 31};

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePickerDialog.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        this.spinnerTheme = spinnerTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) {
        this.showDaySpinner = showDaySpinner;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        minDate[0] = year;
        minDate[1] = monthOfYear;
        minDate[2] = dayOfMonth;
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate[0] = year;
        maxDate[1] = monthOfYear;
        maxDate[2] = dayOfMonth;
        return this;
    }

    /**
     * Builds without checking that the maximum date falls after the minimum, unlike the library's
     * build, which throws IllegalArgumentException in that case.
     */
    public DatePickerDialog build() {
        Context spinnerContext = spinnerTheme == 0 ? context : new ContextThemeWrapper(context, spinnerTheme);
        DatePickerDialog dialog = new DatePickerDialog(context, spinnerContext, callback, showTitle, showDaySpinner);
        DatePicker picker = dialog.getDatePicker();
        picker.setMinDate(minDate[0], minDate[1], minDate[2]);
        picker.setMaxDate(maxDate[0], maxDate[1], maxDate[2]);
        picker.setDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        return dialog;
    }
}
