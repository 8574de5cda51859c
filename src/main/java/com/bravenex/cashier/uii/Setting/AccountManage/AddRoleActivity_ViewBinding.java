/*
 * Binds the add-role screen's views onto an AddRoleActivity and wires its confirm button. On a
 * tap, the button either updates an existing role's menus or creates a new role, in both cases
 * through a POST request. The constructor looks up each required view and stores it in the
 * activity's fields. The click handler reads the activity's isEditMode, roleId, menuItems and name
 * field when the tap happens, so it sees whatever state the activity holds at that moment. unbind
 * reverses the constructor by nulling the view fields and detaching the click listener, and it may
 * run only once.
 */
package com.bravenex.cashier.uii.Setting.AccountManage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.volley.Request;
import com.bravenex.cashier.CashierApplication;
import com.bravenex.cashier.R;
import com.bravenex.cashier.http.UriUtils;
import com.bravenex.cashier.http.request.AddRoleRequest;
import com.bravenex.cashier.http.request.UpdateRoleMenuRequest;

import common.util.ToastUtils;

import app.cashier.core.AppPreferences;
import app.account.AddRoleRequest2;
import app.account.ModifyRoleRequest;

public class AddRoleActivity_ViewBinding implements Unbinder {
  public AddRoleActivity target;

  /**
   * Kept only so unbind can detach the click listener it set on the confirm button.
   */
  public View confirmAddView;

  public AddRoleActivity_ViewBinding(final AddRoleActivity target, View source) {
    this.target = target;

    View view;
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_add, "field 'btConfirmAdd' and method 'onViewClicked'");
    target.btConfirmAdd = Utils.castView(view, R.id.bt_confirm_add, "field 'btConfirmAdd'", Button.class);
    confirmAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Edit mode sends only the role id and the menus; the name field is not read on this path.
        if (target.isEditMode) {
          // Runs before the core-menu check and before menuItems is put into the request, so both
          // use the state it leaves behind.
          target.syncMenuVisibility();
          if (!target.hasVisibleCoreMenu()) {
            ToastUtils.showToast("至少选择一个交易对账权限");
            // Returning here sends nothing, so the user stays on the screen to change the
            // switches.
            return;
          }

          UpdateRoleMenuRequest request = new UpdateRoleMenuRequest();
          request.setRoleId(target.roleId);
          request.setAllMenuList(target.menuItems);
          ModifyRoleRequest modifyRoleRequest = new ModifyRoleRequest(target, Request.Method.POST, UriUtils.getUpdateRoleMenuUrl(), request);
          // Volley response caching is turned off for this POST.
          modifyRoleRequest.setShouldCache(false);
          modifyRoleRequest.send();
        } else {
          String roleName = target.etRoletName.getText().toString();
          // The name must be 1 to 20 chars as counted by String.length(). An empty name or a
          // 21-char name shows the toast and sends nothing, while a 20-char name goes on. No
          // trimming is done, so a name made only of spaces passes.
          if (roleName.isEmpty() || roleName.length() > 20) {
            ToastUtils.showToast("请输入20个字以内的名称");
          } else {
            // The shop id comes from stored preferences and is read only once the name has passed
            // the check.
            int shopId = AppPreferences.getInstance(CashierApplication.appContext).getShopId();
            target.syncMenuVisibility();

            if (!target.hasVisibleCoreMenu()) {
              ToastUtils.showToast("至少选择一个交易对账权限");
            } else {
              AddRoleRequest addroleRequest = new AddRoleRequest();
              addroleRequest.setShopId(shopId);
              addroleRequest.setRoleName(roleName);
              addroleRequest.setMenuList(target.menuItems);

              // A new role carries shop id, name and menu list, and the request is built from the
              // activity plus the filled AddRoleRequest.
              AddRoleRequest2 request = new AddRoleRequest2(target, Request.Method.POST, UriUtils.geAddRoleURLUrl(), addroleRequest);
              request.setShouldCache(false);
              request.send();
            }
          }
        }
      }
    });
    // This field is bound after the listener is set, but the constructor finishes before any click
    // can run, so a click finds it bound.
    target.etRoletName = Utils.findRequiredViewAsType(source, R.id.et_role_name, "field 'etRoletName'", EditText.class);
    target.swCollection = Utils.findRequiredViewAsType(source, R.id.sw_collection, "field 'swCollection'", Switch.class);
    target.swReconciliation = Utils.findRequiredViewAsType(source, R.id.sw_reconciliation, "field 'swReconciliation'", Switch.class);
    target.swBandPayCode = Utils.findRequiredViewAsType(source, R.id.sw_band_pay_code, "field 'swBandPayCode'", Switch.class);
    target.swAccountManage = Utils.findRequiredViewAsType(source, R.id.sw_account_manage, "field 'swAccountManage'", Switch.class);
    target.swNewCustomer = Utils.findRequiredViewAsType(source, R.id.sw_new_customer, "field 'swNewCustomer'", Switch.class);
    target.swMemberMark = Utils.findRequiredViewAsType(source, R.id.sw_member_mark, "field 'swMemberMark'", Switch.class);
    target.swRefundPass = Utils.findRequiredViewAsType(source, R.id.sw_refundPass, "field 'swRefundPass'", Switch.class);
    target.swMolin = Utils.findRequiredViewAsType(source, R.id.sw_molin, "field 'swMolin'", Switch.class);
    target.llRoleName = Utils.findRequiredViewAsType(source, R.id.ll_role_name, "field 'llRoleName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddRoleActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvMainTitle = null;
    target.btConfirmAdd = null;
    target.etRoletName = null;
    target.swCollection = null;
    target.swReconciliation = null;
    target.swBandPayCode = null;
    target.swAccountManage = null;
    target.swNewCustomer = null;
    target.swMemberMark = null;
    target.swRefundPass = null;
    target.swMolin = null;
    target.llRoleName = null;

    // Detaching the listener drops the handler's hold on the activity through the captured target.
    confirmAddView.setOnClickListener(null);
    confirmAddView = null;
  }
}
