/* Stand-in for the spinner date picker library's DatePicker, written for this app: day, month and
 * year wheels (android.widget.NumberPicker) kept within a minimum and maximum date. */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class DatePicker extends LinearLayout {
    private final NumberPicker dayPicker, monthPicker, yearPicker;
    private final Calendar current = Calendar.getInstance();
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    private Runnable onChanged;

    DatePicker(Context context, boolean showDay) {
        super(context);
        setOrientation(HORIZONTAL);
        dayPicker = addWheel(context);
        monthPicker = addWheel(context);
        yearPicker = addWheel(context);
        dayPicker.setVisibility(showDay ? VISIBLE : GONE);
        min.set(1900, Calendar.JANUARY, 1);
        max.set(2100, Calendar.DECEMBER, 31);
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int year = yearPicker.getValue();
                int month = monthPicker.getValue();
                Calendar firstOfMonth = Calendar.getInstance();
                firstOfMonth.set(year, month, 1);
                int day = Math.min(dayPicker.getValue(), firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
                setDate(year, month, day);
            }
        };
        dayPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        yearPicker.setOnValueChangedListener(listener);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    void setMinDate(int year, int month, int day) {
        min.set(year, month, day, 0, 0, 0);
    }

    void setMaxDate(int year, int month, int day) {
        max.set(year, month, day, 23, 59, 59);
    }

    void setOnDateChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    /** Moves the wheels to the given date, held within the minimum and maximum. */
    void setDate(int year, int month, int day) {
        current.set(year, month, day, 12, 0, 0);
        if (current.before(min)) {
            current.setTimeInMillis(min.getTimeInMillis());
        } else if (current.after(max)) {
            current.setTimeInMillis(max.getTimeInMillis());
        }
        int y = getYear(), m = getMonth();
        setWheel(yearPicker, min.get(Calendar.YEAR), max.get(Calendar.YEAR), y, null);
        int firstMonth = y == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) : 0;
        int lastMonth = y == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) : 11;
        String[] names = new DateFormatSymbols().getShortMonths();
        String[] shown = new String[lastMonth - firstMonth + 1];
        System.arraycopy(names, firstMonth, shown, 0, shown.length);
        setWheel(monthPicker, firstMonth, lastMonth, m, shown);
        boolean minMonth = y == min.get(Calendar.YEAR) && m == min.get(Calendar.MONTH);
        boolean maxMonth = y == max.get(Calendar.YEAR) && m == max.get(Calendar.MONTH);
        setWheel(dayPicker, minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1,
                maxMonth ? max.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH),
                getDayOfMonth(), null);
        if (onChanged != null) {
            onChanged.run();
        }
    }

    private static void setWheel(NumberPicker picker, int from, int to, int value, String[] labels) {
        // The labels are cleared first so a shorter range never indexes past them.
        picker.setDisplayedValues(null);
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setDisplayedValues(labels);
        picker.setValue(value);
    }

    public int getYear() {
        return current.get(Calendar.YEAR);
    }

    public int getMonth() {
        return current.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return current.get(Calendar.DAY_OF_MONTH);
    }

    long getTimeInMillis() {
        return current.getTimeInMillis();
    }
}
