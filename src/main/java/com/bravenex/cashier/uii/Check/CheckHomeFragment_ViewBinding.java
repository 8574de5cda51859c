/*
 * Assigns the five views required by the fragment's fields, and each lookup throws if the id is
 * missing or the type does not match. unbind() sets them back to null and may run only once.
 */
package com.bravenex.cashier.uii.Check;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bravenex.cashier.R;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the title, tabs, pager and abnormal-amount views; no click listeners are attached here, so
 * unbind() only clears fields.
 */
public class CheckHomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which then acts as the guard against a repeated call.
   */
  public CheckHomeFragment target;

  public CheckHomeFragment_ViewBinding(CheckHomeFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'magicIndicator'", MagicIndicator.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", ViewPager.class);
    target.tvAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_abnormal, "field 'tvAbnormal'", TextView.class);
    target.layoutAbnormal = Utils.findRequiredViewAsType(source, R.id.layout_abnormal, "field 'layoutAbnormal'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckHomeFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.tvMainTitle = null;
    target.mainPager = null;
    target.tvAbnormal = null;
    target.layoutAbnormal = null;
  }
}
