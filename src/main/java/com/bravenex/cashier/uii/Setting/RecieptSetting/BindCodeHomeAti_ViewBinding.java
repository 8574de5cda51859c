/*
 * Attaches BindCodeHomeAti's five view fields to their ids in the inflated layout and releases
 * them on unbind. It sets no click listeners. Each lookup throws if its id is missing or the view
 * has another class, so initViews can use the fields without null checks. unbind clears target
 * before the fields, so a second call throws.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;
import com.bravenex.cashier.widget.tablayout.TabLayout;

public class BindCodeHomeAti_ViewBinding implements Unbinder {
  public BindCodeHomeAti target;

  public BindCodeHomeAti_ViewBinding(BindCodeHomeAti target, View source) {
    this.target = target;

    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", ViewPager.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    BindCodeHomeAti target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.tabLayout = null;
    target.mainPager = null;
    target.tvCount = null;
    target.tvDes = null;
  }
}
