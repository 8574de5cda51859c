/*
 * Connects the fragment's fields to views in the inflated layout: each required lookup throws if
 * the id is missing or the view has the wrong type. unbind() clears these fields and can run only
 * once per binding.
 */
package com.bravenex.cashier.uii.Check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the day, week and month filter views and routes their clicks to onViewClicked; holds the
 * three views so unbind() can detach the listeners.
 */
public class CheckDealFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then serves as the guard against a second unbind.
   */
  public CheckDealFragment target;

  public View filterByDayView;

  public View filterByWeekView;

  public View filterByMonthView;

  public CheckDealFragment_ViewBinding(final CheckDealFragment target, View source) {
    this.target = target;

    // Reused for each clickable layout, which has to be cast and also given a listener.
    View view;
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_fromDate, "field 'tvFromDate'", TextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_toDate, "field 'tvToDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_filterbyday, "field 'layoutFilterbyday' and method 'onViewClicked'");
    target.layoutFilterbyday = Utils.castView(view, R.id.layout_filterbyday, "field 'layoutFilterbyday'", ConstraintLayout.class);
    // Kept so that unbind() can remove the listener from this layout.
    filterByDayView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so each picker opens once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_filterbyweek, "field 'layoutFilterbyweek' and method 'onViewClicked'");
    target.layoutFilterbyweek = Utils.castView(view, R.id.layout_filterbyweek, "field 'layoutFilterbyweek'", LinearLayout.class);
    filterByWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWholeyear = Utils.findRequiredViewAsType(source, R.id.tv_wholeyear, "field 'tvWholeyear'", TextView.class);
    target.listOrder = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'listOrder'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_filterbyMonth, "field 'layoutFilterbyMonth' and method 'onViewClicked'");
    target.layoutFilterbyMonth = Utils.castView(view, R.id.layout_filterbyMonth, "field 'layoutFilterbyMonth'", LinearLayout.class);
    filterByMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CheckDealFragment target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that the guard above holds even while the remaining fields are being
    // released.
    this.target = null;

    target.tvFromDate = null;
    target.tvToDate = null;
    target.layoutFilterbyday = null;
    target.tvYear = null;
    target.layoutFilterbyweek = null;
    target.tvWholeyear = null;
    target.listOrder = null;
    target.smartrefresh = null;
    target.layoutFilterbyMonth = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    filterByDayView.setOnClickListener(null);
    filterByDayView = null;
    filterByWeekView.setOnClickListener(null);
    filterByWeekView = null;
    filterByMonthView.setOnClickListener(null);
    filterByMonthView = null;
  }
}
