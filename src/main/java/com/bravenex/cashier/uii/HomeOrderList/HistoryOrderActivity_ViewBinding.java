/*
 * Connects HistoryOrderActivity's annotated fields to views under a given root and routes clicks
 * on the top filter bar to onFilterViewClicked, and unbind undoes both. Each lookup fails if an id
 * is missing or the view has a different type, so the layout must contain every listed view.
 */
package com.bravenex.cashier.uii.HomeOrderList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bravenex.cashier.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  public HistoryOrderActivity target;

  /**
   * Kept so unbind can detach the click listener from the filter bar.
   */
  public View viewTopFilter;

  public HistoryOrderActivity_ViewBinding(final HistoryOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvFilterBegin = Utils.findRequiredViewAsType(source, R.id.tv_filter_begin, "field 'tvFilterBegin'", TextView.class);
    target.tvFilterArrow = Utils.findRequiredViewAsType(source, R.id.tv_filter_arrow, "field 'tvFilterArrow'", TextView.class);
    target.tvFilterEnd = Utils.findRequiredViewAsType(source, R.id.tv_filter_end, "field 'tvFilterEnd'", TextView.class);
    // The filter bar is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ll_top_filter, "field 'llTopFilter' and method 'onFilterViewClicked'");
    target.llTopFilter = Utils.castView(view, R.id.ll_top_filter, "field 'llTopFilter'", ConstraintLayout.class);
    viewTopFilter = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap opens a
    // single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFilterViewClicked();
      }
    });
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'magicIndicator'", MagicIndicator.class);
    target.tvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_averagePrice, "field 'tvAveragePrice'", TextView.class);
    target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_refundCount, "field 'tvRefundCount'", TextView.class);
    target.tvRefundFee = Utils.findRequiredViewAsType(source, R.id.tv_refundFee, "field 'tvRefundFee'", TextView.class);
    target.llNotRefund = Utils.findRequiredViewAsType(source, R.id.ll_notRefund, "field 'llNotRefund'", LinearLayout.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
    target.clRefundCount = Utils.findRequiredViewAsType(source, R.id.cl_refundCount, "field 'clRefundCount'", ConstraintLayout.class);
    target.clRefundFee = Utils.findRequiredViewAsType(source, R.id.cl_refundFee, "field 'clRefundFee'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    HistoryOrderActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilterBegin = null;
    target.tvFilterArrow = null;
    target.tvFilterEnd = null;
    target.llTopFilter = null;
    target.tvMainTitle = null;
    target.mainPager = null;
    target.magicIndicator = null;
    target.tvAveragePrice = null;
    target.tvRefundCount = null;
    target.tvRefundFee = null;
    target.llNotRefund = null;
    target.tvTotalFee = null;
    target.clRefundCount = null;
    target.clRefundFee = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    viewTopFilter.setOnClickListener(null);
    viewTopFilter = null;
  }
}
