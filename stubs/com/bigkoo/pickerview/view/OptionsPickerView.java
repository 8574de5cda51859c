// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView:4.1.9), written from the app's calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Up to three linked wheels: the second column lists options2Items.get(option1), the third
 * options3Items.get(option1).get(option2). Confirm reports the three indices (0 for an unused
 * column) to options.optionsSelectListener.
 */
public class OptionsPickerView<T> extends BasePickerView {
    /** The picker most recently shown (it stays set after dismissal), for tests. */
    public static OptionsPickerView<?> current;

    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        selected[0] = pickerOptions.option1;
        selected[1] = pickerOptions.option2;
        selected[2] = pickerOptions.option3;
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            // Each wheel is added with no label, so labels set through the builder's setLabels
            // never appear in this stub, unlike Android-PickerView, which shows them beside the
            // wheels.
            wheels[i] = addWheel(null);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[column] = newVal;
                    refreshWheels();
                }
            });
            setWheelItems(wheels[i], new String[0], 0);
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refreshWheels();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refreshWheels();
    }

    /** The indices confirm would report now. */
    public int[] getSelectedOptions() {
        return new int[]{selected[0], selected[1], selected[2]};
    }

    @Override
    public void show() {
        current = this;
        super.show();
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected[0], selected[1], selected[2], clickView);
        }
    }

    private List<T> column(int index) {
        if (index == 0) {
            return options1Items;
        }
        if (index == 1) {
            if (options2Items == null || selected[0] >= options2Items.size()) {
                return null;
            }
            return options2Items.get(selected[0]);
        }
        if (options3Items == null || selected[0] >= options3Items.size()) {
            return null;
        }
        List<List<T>> level = options3Items.get(selected[0]);
        if (level == null || selected[1] >= level.size()) {
            return null;
        }
        return level.get(selected[1]);
    }

    /** Clamps each index to its column, top to bottom, and puts the items on the wheels. */
    private void refreshWheels() {
        for (int i = 0; i < wheels.length; i++) {
            List<T> items = column(i);
            int count = items == null ? 0 : items.size();
            selected[i] = count == 0 ? 0 : Math.max(0, Math.min(selected[i], count - 1));
            String[] texts = new String[count];
            for (int j = 0; j < count; j++) {
                // Items always show as String.valueOf here; Android-PickerView shows
                // getPickerViewText() for items that implement IPickerViewData, so such items read
                // differently in this stub.
                texts[j] = String.valueOf(items.get(j));
            }
            setWheelItems(wheels[i], texts, selected[i]);
        }
    }
}
