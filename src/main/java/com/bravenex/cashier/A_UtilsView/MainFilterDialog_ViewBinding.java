/*
 * Fills the dialog's radio button from a source view and clears it again on unbind.
 */
package com.bravenex.cashier.A_UtilsView;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

public class MainFilterDialog_ViewBinding implements Unbinder {
    public MainFilterDialog target;

  public MainFilterDialog_ViewBinding(MainFilterDialog target, View source) {
    this.target = target;

    target.rbPayCloud = Utils.findRequiredViewAsType(source, R.id.rb_pay_cloud, "field 'rbPayCloud'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainFilterDialog target = this.target;
    // The target is nulled before the field, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbPayCloud = null;
  }
}
