/*
 * Fills the activity's annotated view fields by id from a source view and casts each one to its
 * declared type. The three clickable views, get-code, forget-password and confirm, get debounced
 * listeners that all call onViewClicked. The constructor keeps these three raw views so unbind can
 * detach their listeners. unbind nulls every field it set and refuses to run a second time.
 */
package com.bravenex.cashier.uii.Setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bravenex.cashier.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RefundPassChangeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads it, then clears it, which is how a repeated unbind is
   * detected.
   */
  public RefundPassChangeActivity target;

  /**
   * Raw click target kept only so unbind can remove its listener; the same holds for the two
   * fields below.
   */
  public View btGetCodeView;

  public View tvForgetPassView;

  public View tvConfirmView;

  /**
   * Each lookup passes a field description string that the helper uses when it reports a view that
   * is absent or of another type.
   */
  public RefundPassChangeActivity_ViewBinding(RefundPassChangeActivity target, View source) {
    this.target = target;

    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_oldPass, "field 'etOldPass'", EditText.class);
    target.tvOldpassError = Utils.findRequiredViewAsType(source, R.id.tv_oldpassError, "field 'tvOldpassError'", TextView.class);
    target.layoutOldPass = Utils.findRequiredViewAsType(source, R.id.layout_oldPass, "field 'layoutOldPass'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // Click-bound views are looked up as plain View first, so the untyped reference can be stored
    // for unbind before it is cast for the field.
    view = Utils.findRequiredView(source, R.id.bt_getCode, "field 'btGetCode' and method 'onViewClicked'");
    target.btGetCode = Utils.castView(view, R.id.bt_getCode, "field 'btGetCode'", TextView.class);
    btGetCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every accepted click goes to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCodeError = Utils.findRequiredViewAsType(source, R.id.tv_codeError, "field 'tvCodeError'", TextView.class);
    target.layoutPhoneValid = Utils.findRequiredViewAsType(source, R.id.layout_phoneValid, "field 'layoutPhoneValid'", LinearLayout.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_newPass, "field 'etNewPass'", EditText.class);
    target.tvNewPassError = Utils.findRequiredViewAsType(source, R.id.tv_newPassError, "field 'tvNewPassError'", TextView.class);
    target.layoutNewPass = Utils.findRequiredViewAsType(source, R.id.layout_newPass, "field 'layoutNewPass'", LinearLayout.class);
    target.etNewPassConfirm = Utils.findRequiredViewAsType(source, R.id.et_newPassConfirm, "field 'etNewPassConfirm'", EditText.class);
    target.tvNewPassConfirmError = Utils.findRequiredViewAsType(source, R.id.tv_newPassConfirmError, "field 'tvNewPassConfirmError'", TextView.class);
    target.layoutNewPassConfirm = Utils.findRequiredViewAsType(source, R.id.layout_newPassConfirm, "field 'layoutNewPassConfirm'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPass, "field 'tvForgetPass' and method 'onViewClicked'");
    target.tvForgetPass = Utils.castView(view, R.id.tv_forgetPass, "field 'tvForgetPass'", TextView.class);
    tvForgetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbOldpassSecur = Utils.findRequiredViewAsType(source, R.id.cb_oldpassSecur, "field 'cbOldpassSecur'", CheckBox.class);
    target.cbNewPassSecur = Utils.findRequiredViewAsType(source, R.id.cb_newPassSecur, "field 'cbNewPassSecur'", CheckBox.class);
    target.cbNewPassConfirmSecur = Utils.findRequiredViewAsType(source, R.id.cb_newPassConfirmSecur, "field 'cbNewPassConfirmSecur'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundPassChangeActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's references to the views; the activity must not use
    // them after unbind.
    target.tvMainTitle = null;
    target.etOldPass = null;
    target.tvOldpassError = null;
    target.layoutOldPass = null;
    target.etPhone = null;
    target.etCode = null;
    target.btGetCode = null;
    target.tvCodeError = null;
    target.layoutPhoneValid = null;
    target.etNewPass = null;
    target.tvNewPassError = null;
    target.layoutNewPass = null;
    target.etNewPassConfirm = null;
    target.tvNewPassConfirmError = null;
    target.layoutNewPassConfirm = null;
    target.tvForgetPass = null;
    target.cbOldpassSecur = null;
    target.cbNewPassSecur = null;
    target.cbNewPassConfirmSecur = null;
    target.tvConfirm = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call back into the activity.
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    tvForgetPassView.setOnClickListener(null);
    tvForgetPassView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
