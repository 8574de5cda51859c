/*
 * Binds RiskOrderListActivity's views and attaches the click handler that opens a two-level year
 * and month picker. The handler builds the option lists on the first tap, preselects
 * target.selectedIndexes and passes the user's choice to a MonthSelectListener. The handler reads
 * target fields at click time, so it relies on target still being bound. unbind clears every bound
 * field and removes the listener.
 */
package com.bravenex.cashier.uii.Check;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import app.check.subsidy.MonthSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Binds the views and the layoutByWeekRight click listener that opens the year and month picker;
 * unbind() removes both.
 */
public class RiskOrderListActivity_ViewBinding implements Unbinder {
    /**
     * This becomes null in unbind, and a second unbind then throws IllegalStateException.
     */
    public RiskOrderListActivity target;

    /**
     * Kept so that unbind can detach the listener from this view.
     */
    public View clickView;

    public RiskOrderListActivity_ViewBinding(final RiskOrderListActivity target, View view) {
        this.target = target;

        target.tvMonth = Utils.findRequiredViewAsType(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.orderList = Utils.findRequiredViewAsType(view, R.id.order_list, "field 'orderList'", RecyclerView.class);
        target.smartrefresh = Utils.findRequiredViewAsType(view, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
        target.tvArrow = Utils.findRequiredViewAsType(view, R.id.tv_arrow, "field 'tvArrow'", TextView.class);

        // The view is looked up once and used both as the layoutByWeekRight field and as the click
        // source.
        View view2 = Utils.findRequiredView(view, R.id.layout_byWeekRight, "field 'layoutByWeekRight' and method 'onViewClicked'");
        target.layoutByWeekRight = Utils.castView(view2, R.id.layout_byWeekRight, "field 'layoutByWeekRight'", LinearLayout.class);
        clickView = view2;
        // DebouncingOnClickListener ignores a repeat click that comes in right after the first, so
        // quick taps open at most one picker.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Builds the year and month options once, starting from 2018.
                if (target.yearList.size() == 0) {
                    List<List<String>> mm = new ArrayList<>();
                    List<String> month = new ArrayList<>();
                    for (int i = 1; i < 13; i++) {
                        month.add(String.valueOf(i) + "月");
                    }
                    // With "全部月份" at index 0, the month column holds 13 entries, and index 0 means
                    // all months.
                    month.add(0, "全部月份");
                    Calendar calender = Calendar.getInstance();
                    int currentYear = calender.get(Calendar.YEAR);
                    List<String> year = new ArrayList<>();

                    // If the current year is 2020, the loop adds 2018, 2019 and 2020 plus three
                    // month-list entries. "全部年份" at the front and one more month entry then give 4
                    // years and 4 month lists, one for each year index. Every row shares the same
                    // month list object.
                    for (int i = 2018; i < currentYear + 1; i++) {
                        year.add(String.valueOf(i));
                        mm.add(month);
                    }
                    year.add(0, "全部年份");
                    mm.add(month);
                    target.yearList = year;
                    target.monthList = mm;

                }

                // A new listener is made on each open, holding target so the choice can be applied
                // to the activity.
                MonthSelectListener listener = new MonthSelectListener(target);


                PickerOptions pickerBuilder = new PickerOptions(1);
                pickerBuilder.context = target;
                pickerBuilder.optionsSelectListener = listener;
                pickerBuilder.isCenterLabel = true;
                pickerBuilder.dividerColor = target.getResources().getColor(R.color.colorBgColor);
                pickerBuilder.textSizeContent = 19;
                pickerBuilder.decorView = null;

                pickerBuilder.textContentTitle = "选择时间";
                pickerBuilder.textContentCancel = "取消";
                pickerBuilder.textContentConfirm = "确定";
                pickerBuilder.textColorCancel = Color.BLACK;
                pickerBuilder.textColorConfirm = Color.BLACK;
                pickerBuilder.lineSpacingMultiplier = 2f;
                // selectedIndexes sets where both columns start, so the picker reopens at the
                // stored positions.
                int optionsSelect = target.selectedIndexes[0];
                int optionsSelect2 = target.selectedIndexes[1];
                pickerBuilder.option1 = optionsSelect;
                pickerBuilder.option2 = optionsSelect2;

                OptionsPickerView pvOptions = new OptionsPickerView(pickerBuilder);
                // Passing null as the third level makes this a two-column picker.
                pvOptions.setPicker(target.yearList, target.monthList, null);
                pvOptions.show();
            }
        });

        target.tvMainTitle = Utils.findRequiredViewAsType(view, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RiskOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMonth = null;
        target.orderList = null;
        target.smartrefresh = null;
        target.tvArrow = null;
        target.layoutByWeekRight = null;
        target.tvMainTitle = null;

        // Removing the listener drops the anonymous handler, which refers to target, from the
        // view.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
