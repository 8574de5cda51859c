/*
 * Looks up the title, tab strip and pager by id for the activity, and clears them on unbind. Each
 * lookup fails if the layout lacks the view or holds a view of another type.
 */
package com.bravenex.cashier.uii.Setting.AccountManage;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;
import com.bravenex.cashier.widget.tablayout.TabLayout;

public class AccountManageActivity_ViewBinding implements Unbinder {
  public AccountManageActivity target;

  public AccountManageActivity_ViewBinding(AccountManageActivity target, View source) {
    this.target = target;

    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AccountManageActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.tabLayout = null;
    target.mainPager = null;
  }
}
