/*
 * Binds RefundActivity's views and click handlers. ButterKnife.bind(this) finds this class by its
 * _ViewBinding name suffix. The constructor looks up required views, assigns them to the
 * activity's public fields, and wires three debounced click listeners. The phone-login text opens
 * a RefundCodeDialog for the order id. The confirm button checks the refund password and calls
 * RefundActivity.requestRefund. The left title finishes the activity. unbind reverses this once,
 * clearing the fields and listeners.
 */
package com.bravenex.cashier.uii.Refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

import common.util.ToastUtils;

import app.dialog.RefundCodeDialog;

/**
 * 退款
 */
public class RefundActivity_ViewBinding implements Unbinder {
  public RefundActivity target;

  public View viewChangeLogin;

  public View viewConfirm;

  public View viewBack;

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.etRefundCount = Utils.findRequiredViewAsType(source, R.id.et_refund_count, "field 'etRefundCount'", EditText.class);
    target.etRefundOrder = Utils.findRequiredViewAsType(source, R.id.et_refund_order, "field 'etRefundOrder'", EditText.class);
    target.etRefundPass = Utils.findRequiredViewAsType(source, R.id.et_refund_pass, "field 'etRefundPass'", EditText.class);
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tvChangeLogin' and method 'clickedByPhone'");
    target.tvChangeLogin = Utils.castView(view,R.id.tv_change_login, "field 'tvChangeLogin'", TextView.class);
    viewChangeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // refundInfo is read at click time, after onCreate has filled it, and the order id is sent
        // as its decimal string.
        target.refundDialog = new RefundCodeDialog(target, Integer.toString(target.refundInfo.getOrderID()));
        target.refundDialog.show();
      }
    });

    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    // The cast result is discarded; the call only checks that bt_confirm is a Button.
    Utils.castView(view,R.id.bt_confirm, "field 'btConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        String refundPass = target.etRefundPass.getText().toString();
        // An empty password only shows a toast and sends nothing.
        if (ToastUtils.isEmpty(refundPass)) {
          ToastUtils.showToast("请输入退款密码");
        } else {
          // This passes the numeric order id as tradeId, an empty SMS code and null listeners, so
          // no dialog is dismissed or flagged from the response.
          RefundActivity.requestRefund(target, Integer.toString(target.refundInfo.getOrderID()), "", refundPass, null,null);
        }
      }
    });
    // The title view is bound after the listeners; ordering here does not matter because no
    // listener reads it.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_left_title, "method 'onbackClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    RefundActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etRefundCount = null;
    target.etRefundOrder = null;
    target.etRefundPass = null;
    target.tvChangeLogin = null;
    target.tvMainTitle = null;

    // Listeners are removed before the references are dropped, so the anonymous classes no longer
    // hold the activity through the views.
    viewChangeLogin.setOnClickListener(null);
    viewChangeLogin = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }

}
