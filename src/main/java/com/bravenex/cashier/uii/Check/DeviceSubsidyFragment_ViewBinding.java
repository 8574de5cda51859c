/*
 * Binds the device subsidy fragment's view fields from a root view and clears them again. The
 * constructor looks up each view by id with a required, typed lookup, and unbind nulls the same
 * fields and detaches the target. Because unbind checks and then clears the target, it may run
 * only once per binding.
 */
package com.bravenex.cashier.uii.Check;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;

import butterknife.internal.Utils;

public class DeviceSubsidyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that is already released.
   */
  public DeviceSubsidyFragment target;

  public DeviceSubsidyFragment_ViewBinding(DeviceSubsidyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view or the view is not of the
    // given type; the string names the field in that message.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tvPlanDes = Utils.findRequiredViewAsType(source, R.id.tv_planDes, "field 'tvPlanDes'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvLeftDes = Utils.findRequiredViewAsType(source, R.id.tv_leftDes, "field 'tvLeftDes'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRightDes = Utils.findRequiredViewAsType(source, R.id.tv_rightDes, "field 'tvRightDes'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // tv_des1 must exist in the layout, but the result stays in a local because the fragment has
    // no field for it.
    TextView tvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'tvDes1'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'tvDes2'", TextView.class);
    target.layoutKebutie = Utils.findRequiredViewAsType(source, R.id.layout_kebutie, "field 'layoutKebutie'", androidx.constraintlayout.widget.ConstraintLayout.class);
    target.tvDes3 = Utils.findRequiredViewAsType(source, R.id.tv_des3, "field 'tvDes3'", TextView.class);
    target.tvDes4 = Utils.findRequiredViewAsType(source, R.id.tv_des4, "field 'tvDes4'", TextView.class);
    target.listOrder = Utils.findRequiredViewAsType(source, R.id.list_order, "field 'listOrder'", RecyclerView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeviceSubsidyFragment target = this.target;
    // A second call throws, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; dealRight, the adapter, the list and the presenter keep their
    // values.
    target.tvMainTitle = null;
    target.tvPlan = null;
    target.tvPlanDes = null;
    target.tvProgress = null;
    target.tvLeftDes = null;
    target.tvLeft = null;
    target.tvRightDes = null;
    target.tvRight = null;
    target.tvDes2 = null;
    target.layoutKebutie = null;
    target.tvDes3 = null;
    target.tvDes4 = null;
    target.listOrder = null;
    target.smartrefresh = null;
  }
}
