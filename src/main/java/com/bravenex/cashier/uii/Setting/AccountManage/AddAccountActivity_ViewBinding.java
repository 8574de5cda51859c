/*
 * Binds the add-account screen's views and attaches the confirm handler. The handler checks the
 * name and mobile, then builds an AddAccountRequest from them, the stored shop and operator ids,
 * and the chosen role, and posts it with AddAccountRequest2. It reads etMobile and etAcconutName,
 * which are bound only after the listener is attached. That works because a click can only arrive
 * after the constructor has finished.
 */
package com.bravenex.cashier.uii.Setting.AccountManage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.volley.Request;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.request.AddAccountRequest;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import app.account.AddAccountRequest2;

public class AddAccountActivity_ViewBinding implements Unbinder {
  public AddAccountActivity target;

  public View viewBtConfirmAdd;

  public AddAccountActivity_ViewBinding(final AddAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    target.spRoleList = Utils.findRequiredViewAsType(source, R.id.spinner_role_list, "field 'spRoleList'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_add, "field 'btConfirmAdd' and method 'onViewClicked'");
    target.btConfirmAdd = Utils.castView(view, R.id.bt_confirm_add, "field 'btConfirmAdd'", Button.class);
    viewBtConfirmAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        String mobile = target.etMobile.getText().toString();
        String accountName = target.etAcconutName.getText().toString();

        // The name must be 1 to 20 characters; both "" and a 21-character name stop here with a
        // toast.
        if (accountName.isEmpty() || accountName.length() > 20) {
          ToastUtils.showToast("请输入20个字以内的名称");
          return;
        }

        // Only the length is checked, so any 11 characters pass.
        if (mobile.length() != 11) {
          ToastUtils.showToast("请输入正确的手机号码");
          return;
        }

        int shopId = AppPreferences.getInstance(CashierApplication.appContext).getShopId();
        // The account performing the addition, sent as the operation account id.
        int operatorId = AppPreferences.getInstance(CashierApplication.appContext).getAccountId();
        AddAccountRequest body = new AddAccountRequest();

        body.setShopId(shopId);
        body.setOperationAccountId(operatorId);
        body.setMobile(mobile);
        body.setAccountName(accountName);
        // A roleId of 0 means no role was chosen and gives a type 4 account with no role id; for
        // example, roleId 7 gives type 2 with role 7.
        if (target.roleId == 0) {
          body.setAccountType(4);
        } else {
          body.setAccountType(2);
          body.setRoleId(target.roleId);
        }

        AddAccountRequest2 request = new AddAccountRequest2(target, Request.Method.POST, UriUtils.getAddAccountUrl(), body);
        // Caching is off so the POST is always sent.
        request.setShouldCache(false);
        request.send();
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etAcconutName = Utils.findRequiredViewAsType(source, R.id.et_acconut_name, "field 'etAcconutName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMainTitle = null;
    target.spRoleList = null;
    target.btConfirmAdd = null;
    target.etMobile = null;
    target.etAcconutName = null;

    // Clears the listener so it no longer holds the activity.
    viewBtConfirmAdd.setOnClickListener(null);
    viewBtConfirmAdd = null;

  }
}
