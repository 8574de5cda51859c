package com.bravenex.cashier.uii.Check;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;

import e.c.b;
import e.c.c_2;

import f.c.a.g.a;
import f.c.a.j.d_2;
import app.check.subsidy.MonthSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Binds the views and the layoutByWeekRight click listener that opens the year and month picker;
 * a() removes both.
 */
public class RiskOrderListActivity_ViewBinding implements Unbinder {
    public RiskOrderListActivity target;

    public View clickView;

    public RiskOrderListActivity_ViewBinding(final RiskOrderListActivity target, View view) {
        this.target = target;

        target.tvMonth = c_2.c(view, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.orderList = c_2.c(view, R.id.order_list, "field 'orderList'", RecyclerView.class);
        target.smartrefresh = c_2.c(view, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
        target.tvArrow = c_2.c(view, R.id.tv_arrow, "field 'tvArrow'", TextView.class);

        View view2 = c_2.b(view, R.id.layout_byWeekRight, "field 'layoutByWeekRight' and method 'onViewClicked'");
        target.layoutByWeekRight = c_2.a(view2, R.id.layout_byWeekRight, "field 'layoutByWeekRight'", LinearLayout.class);
        clickView = view2;
        clickView.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                // Builds the year and month options once, starting from 2018.
                if (target.yearList.size() == 0) {
                    List<List<String>> mm = new ArrayList<>();
                    List<String> month = new ArrayList<>();
                    for (int i = 1; i < 13; i++) {
                        month.add(String.valueOf(i) + "月");
                    }
                    month.add(0, "全部月份");
                    Calendar calender = Calendar.getInstance();
                    int currentYear = calender.get(Calendar.YEAR);
                    List<String> year = new ArrayList<>();

                    // One month list is added per year, plus one more for the leading "全部年份", so
                    // monthList has one entry per yearList entry. If the current year is 2020, the
                    // years are 全部年份, 2018, 2019 and 2020, with four month lists. All entries are
                    // the same 13-item list object, with "全部月份" first.
                    for (int i = 2018; i < currentYear + 1; i++) {
                        year.add(String.valueOf(i));
                        mm.add(month);
                    }
                    year.add(0, "全部年份");
                    mm.add(month);
                    target.yearList = year;
                    target.monthList = mm;

                }

                MonthSelectListener listener = new MonthSelectListener(target);


                a pickerBuilder = new a(1);
                pickerBuilder.Q = target;
                pickerBuilder.a = listener;
                pickerBuilder.j0 = true;
                pickerBuilder.e0 = target.getResources().getColor(R.color.colorBgColor);
                pickerBuilder.b0 = 19;
                pickerBuilder.O = null;

                pickerBuilder.T = "选择时间";
                pickerBuilder.S = "取消";
                com.bravenex.cashier.R = "确定";
                pickerBuilder.V = Color.BLACK;
                pickerBuilder.U = Color.BLACK;
                pickerBuilder.g0 = 2f;
                // The picker opens at the positions last stored in selectedIndexes.
                int optionsSelect = target.selectedIndexes[0];
                int optionsSelect2 = target.selectedIndexes[1];
                pickerBuilder.j = optionsSelect;
                pickerBuilder.k = optionsSelect2;

                d_2 pvOptions = new d_2(pickerBuilder);
                // yearList and monthList must stay the same length, because each year position
                // selects the month list at the same index.
                pvOptions.i(target.yearList, target.monthList, null);
                pvOptions.h();
            }
        });

        target.tvMainTitle = c_2.c(view, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    }

    @Override
    public void a() {
        RiskOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMonth = null;
        target.orderList = null;
        target.smartrefresh = null;
        target.tvArrow = null;
        target.layoutByWeekRight = null;
        target.tvMainTitle = null;

        // The listener is removed before clickView is dropped, so a later click no longer reaches
        // target.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
