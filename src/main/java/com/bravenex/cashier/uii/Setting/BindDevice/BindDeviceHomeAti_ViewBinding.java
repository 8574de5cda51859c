/*
 * Looks up the title, tab layout, pager and count views of BindDeviceHomeAti and stores them on
 * the activity. unbind nulls them again and throws if called a second time. No listeners are set,
 * so unbind only has fields to clear.
 */
package com.bravenex.cashier.uii.Setting.BindDevice;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;
import com.bravenex.cashier.widget.tablayout.TabLayout;

public class BindDeviceHomeAti_ViewBinding implements Unbinder {
  public BindDeviceHomeAti target;

  public BindDeviceHomeAti_ViewBinding(BindDeviceHomeAti target, View source) {
    this.target = target;

    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", ViewPager.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BindDeviceHomeAti target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeat unbind fail fast.
    this.target = null;

    target.tvMainTitle = null;
    target.tabLayout = null;
    target.mainPager = null;
    target.tvCount = null;
  }
}
