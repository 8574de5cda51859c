/*
 * Binds BindMsgFragment's two inputs and its grid, and turns the tv_bind click into form
 * validation before calling presenter.bindPhones with phone and name. Checks run in order: empty
 * name, then a phone of exactly 11 characters, then a name length limit. That limit depends on
 * whether the name contains a character from U+4E00 to U+9FA5. A failed check ends in one toast
 * with its message, while a pass calls the presenter and returns before the toast.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

import common.util.ToastUtils;

import java.util.regex.Pattern;

public class BindMsgFragment_ViewBinding implements Unbinder {
  public BindMsgFragment target;

  public View bindView;

  public BindMsgFragment_ViewBinding(final BindMsgFragment target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.listNamePhone = Utils.findRequiredViewAsType(source, R.id.list_namePhone, "field 'listNamePhone'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    // The cast only checks that tv_bind is a TextView; the fragment has no field for it, so the
    // result is dropped.
    Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        BindMsgFragment fragment = target;
        String name = fragment.etName.getText().toString();
        String phone = fragment.etPhone.getText().toString();
        String message;
        if (name.length() == 0) {
          message = "请输入姓名";
        } else if (phone.length() == 11) {
          // Names with Chinese characters allow 4 characters, others 8
          if (Pattern.compile("[\u4e00-\u9fa5]").matcher(name).find()) {
            if (name.length() <= 4) {
              fragment.presenter.bindPhones(phone, name);
              return;
            }
            message = "姓名包含中文最多支持4个字";
          } else {
            if (name.length() <= 8) {
              fragment.presenter.bindPhones(phone, name);
              return;
            }
            message = "姓名最多支持8个英文字";
          }
        } else {
          message = "请输入11位手机号";
        }
        ToastUtils.showToast(message);
      }
    });
  }

  @Override
  public void unbind() {
    BindMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.listNamePhone = null;

    bindView.setOnClickListener(null);
    bindView = null;
  }
}
