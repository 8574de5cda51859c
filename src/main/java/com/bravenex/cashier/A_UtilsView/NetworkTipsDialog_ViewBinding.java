/*
 * Looks up the dialog's title and confirm views in a source view, assigns them to its fields and
 * makes a tap on confirm dismiss the dialog, and unbind undoes each step.
 */
package com.bravenex.cashier.A_UtilsView;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

public class NetworkTipsDialog_ViewBinding implements Unbinder {
    public NetworkTipsDialog target;

    /**
     * Kept so unbind can detach the click listener after the target's fields are cleared.
     */
    public View confirmView;

  public NetworkTipsDialog_ViewBinding(NetworkTipsDialog target, View source) {
    this.target = target;

    target.tvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'tvTitleInfo'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    this.confirmView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View v) {
      target.dismiss();
    }});
  }

  @Override
  public void unbind() {
    NetworkTipsDialog target = this.target;
    // Nulling the target first makes a second unbind throw rather than reach confirmView, which is
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleInfo = null;
    target.tvConfirm = null;

      this.confirmView.setOnClickListener(null);
      this.confirmView = null;

  }
}
