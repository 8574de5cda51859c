/*
 * Connects FilterActivity's fields to the views in its layout and sends both the reset and confirm
 * button clicks to its onViewClicked. The constructor looks up each required view by id and type.
 * unbind reverses this once: it clears the fields and removes the button listeners.
 */
package com.bravenex.cashier.uii.HomeOrderList;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bravenex.cashier.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FilterActivity_ViewBinding implements Unbinder {
  public FilterActivity target;

  public View resetView;
  public View confirmView;

  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has another type; the quoted name is
    // used in that error.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.flowPayType = Utils.findRequiredViewAsType(source, R.id.flow_payType, "field 'flowPayType'", TagFlowLayout.class);
    target.flowOrderType = Utils.findRequiredViewAsType(source, R.id.flow_orderType, "field 'flowOrderType'", TagFlowLayout.class);
    target.flowDiscountType = Utils.findRequiredViewAsType(source, R.id.flow_discountType, "field 'flowDiscountType'", TagFlowLayout.class);
    target.flowDeviceType = Utils.findRequiredViewAsType(source, R.id.flow_deviceType, "field 'flowDeviceType'", TagFlowLayout.class);
    // Both buttons share one handler, which tells them apart by view id; the debouncing listener
    // drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.sb_reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // The target is cleared first, so a second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.flowPayType = null;
    target.flowOrderType = null;
    target.flowDiscountType = null;
    target.flowDeviceType = null;

    // Listeners are removed so the buttons no longer hold a reference to the activity through the
    // anonymous classes.
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
