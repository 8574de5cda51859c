// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), written from the app's calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Year / month / day / hour / minute / second wheels, the columns chosen by options.type, kept
 * within options.startDate..endDate and starting at options.date. Confirm reports the date to
 * options.timeSelectListener. Hidden columns keep the initial date's value (clamped to the range).
 */
public class TimePickerView extends BasePickerView {
    /** The picker most recently shown (it stays set after dismissal), for tests. */
    public static TimePickerView current;

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final String[] labels;
    private final int[] values = new int[6];
    private final int[] mins = new int[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar from = pickerOptions.startDate;
        Calendar to = pickerOptions.endDate;
        if (from == null) {
            from = Calendar.getInstance();
            from.clear();
            from.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (to == null) {
            to = Calendar.getInstance();
            to.clear();
            to.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (from.after(to)) {
            Calendar swap = from;
            from = to;
            to = swap;
        }
        start = (Calendar) from.clone();
        end = (Calendar) to.clone();
        labels = new String[]{pickerOptions.label_year, pickerOptions.label_month, pickerOptions.label_day,
                pickerOptions.label_hours, pickerOptions.label_minutes, pickerOptions.label_seconds};
        boolean[] type = pickerOptions.type;
        for (int i = 0; i < wheels.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            final int column = i;
            wheels[i] = addWheel(labels[i]);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[column] = mins[column] + newVal;
                    refreshWheels();
                }
            });
        }
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    /** Moves the wheels to this date, clamped to the range. */
    public void setDate(Calendar date) {
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        refreshWheels();
    }

    /** The date confirm would report now. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    @Override
    public void show() {
        current = this;
        super.show();
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), clickView);
        }
    }

    /**
     * Clamps each field, largest first. A field is bounded by startDate/endDate only while all
     * larger fields equal theirs.
     */
    private void refreshWheels() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int lo = naturalMin(i);
            int hi = naturalMax(i);
            if (atStart) {
                lo = Math.max(lo, start.get(FIELDS[i]));
            }
            if (atEnd) {
                hi = Math.min(hi, end.get(FIELDS[i]));
            }
            if (hi < lo) {
                hi = lo;
            }
            values[i] = Math.max(lo, Math.min(values[i], hi));
            mins[i] = lo;
            atStart = atStart && values[i] == start.get(FIELDS[i]);
            atEnd = atEnd && values[i] == end.get(FIELDS[i]);
            if (wheels[i] != null) {
                String[] texts = new String[hi - lo + 1];
                for (int v = lo; v <= hi; v++) {
                    texts[v - lo] = itemText(format(i, v), labels[i]);
                }
                setWheelItems(wheels[i], texts, values[i] - lo);
            }
        }
    }

    private int naturalMin(int field) {
        return field == 0 || field == 2 ? 1 : 0;
    }

    private int naturalMax(int field) {
        switch (field) {
            case 0:
                return 9999;
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static String format(int field, int value) {
        if (field == 0) {
            return String.valueOf(value);
        }
        if (field == 1) {
            return String.valueOf(value + 1);
        }
        if (field == 2) {
            return String.valueOf(value);
        }
        return String.format(Locale.US, "%02d", value);
    }
}
