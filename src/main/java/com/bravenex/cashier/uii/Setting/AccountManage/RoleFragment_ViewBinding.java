/*
 * Binds RoleFragment's list, refresh layout, add-role area and add button, and makes the button
 * open AddRoleActivity. The constructor stores each required view on the fragment. unbind nulls
 * those fields, detaches the button listener and throws if called twice.
 */
package com.bravenex.cashier.uii.Setting.AccountManage;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.bravenex.cashier.R;

public class RoleFragment_ViewBinding implements Unbinder {
  public RoleFragment target;

  /**
   * Held so unbind can remove the click listener this binding set.
   */
  public View addRoleView;

  public RoleFragment_ViewBinding(final RoleFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_add_role, "field 'btAddRole' and method 'onViewClicked'");
    target.btAddRole = Utils.castView(view, R.id.bt_add_role, "field 'btAddRole'", Button.class);
    addRoleView = view;
    // Butter Knife's debouncing listener drops a tap that arrives before the previous one has been
    // handled, which keeps a quick double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the context saved in onAttach; if onAttach has not run, context is null.
        target.startActivity(new Intent(target.context, AddRoleActivity.class));
      }
    });
    target.rvRloeList = Utils.findRequiredViewAsType(source, R.id.rv_role_list, "field 'rvRloeList'", RecyclerView.class);
    target.sfRole = Utils.findRequiredViewAsType(source, R.id.sf_role, "field 'sfRole'", SwipyRefreshLayout.class);
    target.rlAddRole = Utils.findRequiredViewAsType(source, R.id.rl_add_role, "field 'rlAddRole'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RoleFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeat unbind hit the exception above.
    this.target = null;

    target.rvRloeList = null;
    target.sfRole = null;
    target.rlAddRole = null;

    addRoleView.setOnClickListener(null);
    addRoleView = null;
  }
}
