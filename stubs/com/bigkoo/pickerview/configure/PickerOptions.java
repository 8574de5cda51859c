// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), written from the app's calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings shared by the options picker and the time picker. The app fills the public fields
 * directly and hands the object to OptionsPickerView or TimePickerView.
 */
public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** Initial indices of the options picker's columns; out-of-range values are clamped. */
    public int option1;
    public int option2;
    public int option3;

    /** Columns of the time picker: year, month, day, hours, minutes, seconds. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /** Initial date of the time picker (now when null). */
    public Calendar date;
    /** Earliest and latest selectable dates (1900-01-01 to 2100-12-31 when null). */
    public Calendar startDate;
    public Calendar endDate;

    public String label_year;
    public String label_month;
    public String label_day;
    public String label_hours;
    public String label_minutes;
    public String label_seconds;

    /** When set, the picker is added to this view group instead of being shown in a dialog. */
    public ViewGroup decorView;
    public Context context;

    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";

    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    /** Text size of the wheel items, in sp. */
    public int textSizeContent = 18;
    /** Colour of the line between the title bar and the wheels. */
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    /** True: each column's label is shown once beside it; false: appended to every item. */
    public boolean isCenterLabel = true;
    /** Whether back / touch outside dismisses the dialog. */
    public boolean cancelable = true;

    public final int pickerType;

    /**
     * This only records the type; the library's constructor also picks the picker's layout by it.
     */
    public PickerOptions(int type) {
        this.pickerType = type;
    }
}
