/*
 * Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView 4.1.x, not served by
 * any registry here): a dialog with a column for each of year, month, day, hours, minutes and
 * seconds that the type shows, each value followed by its label, kept within the range dates.
 * Confirm reports the picked moment to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    /** The Calendar field each column sets, in column order. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] columns = new NumberPicker[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? (Calendar) options.startDate.clone() : moment(1900, 0, 1, 0, 0, 0);
        end = options.endDate != null ? (Calendar) options.endDate.clone() : moment(2100, 11, 31, 23, 59, 59);
        selected = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        clampSelected();

        for (int i = 0; i < FIELDS.length; i++) {
            final int column = i;
            final String label = options.labels[i] == null ? "" : options.labels[i];
            NumberPicker picker = addColumn();
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (FIELDS[column] == Calendar.YEAR ? String.valueOf(value) : twoDigits(value)) + label;
                }
            });
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onColumnChanged(column, newVal);
                }
            });
            if (options.type == null || column >= options.type.length || !options.type[column]) {
                // A hidden column keeps the starting date's value.
                picker.setVisibility(View.GONE);
            }
            columns[i] = picker;
        }
        showSelected();
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), submitView);
        }
    }

    private void onColumnChanged(int column, int value) {
        int field = FIELDS[column];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            // The day is kept where the new month has it; the 31st becomes the new month's last day.
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, field == Calendar.MONTH ? value - 1 : value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        clampSelected();
        showSelected();
    }

    private void clampSelected() {
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /**
     * Sets each column's range from the range dates and the columns before it, then shows the
     * selected moment.
     */
    private void showSelected() {
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        boolean startYear = year == start.get(Calendar.YEAR);
        boolean endYear = year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH);
        boolean endMonth = endYear && month == end.get(Calendar.MONTH);

        show(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR), year);
        show(1, startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12, month + 1);
        show(2, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        show(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        show(4, 0, 59, selected.get(Calendar.MINUTE));
        show(5, 0, 59, selected.get(Calendar.SECOND));
    }

    private void show(int column, int min, int max, int value) {
        NumberPicker picker = columns[column];
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
    }

    private static Calendar moment(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
