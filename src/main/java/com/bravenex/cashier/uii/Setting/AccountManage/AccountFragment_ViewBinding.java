/*
 * Binds the account fragment's views by id and wires the add button to open AddAccountActivity
 * using the fragment's stored context. unbind drops these references and the click listener; it
 * works once and throws if called again.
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

public class AccountFragment_ViewBinding implements Unbinder {
  public AccountFragment target;

  public View viewBtAddAccount;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_add_account, "field 'btAddAccount' and method 'onViewClicked'");
    target.btAddAccount = Utils.castView(view, R.id.bt_add_account, "field 'btAddAccount'", Button.class);
    // Kept so unbind can clear this view's click listener.
    viewBtAddAccount = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap starts one
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Relies on target.context having been set in onAttach before any tap.
        target.startActivity(new Intent(target.context, AddAccountActivity.class));
      }
    });
    target.rvAccountList = Utils.findRequiredViewAsType(source, R.id.rv_account_list, "field 'rvAccountList'", RecyclerView.class);
    target.sfAccount = Utils.findRequiredViewAsType(source, R.id.sf_account, "field 'sfAccount'", SwipyRefreshLayout.class);
    target.rlAddAccount = Utils.findRequiredViewAsType(source, R.id.rl_add_account, "field 'rlAddAccount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind is treated as a programming error and fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAccountList = null;
    target.sfAccount = null;
    target.rlAddAccount = null;

    viewBtAddAccount.setOnClickListener(null);
    viewBtAddAccount = null;
  }
}
