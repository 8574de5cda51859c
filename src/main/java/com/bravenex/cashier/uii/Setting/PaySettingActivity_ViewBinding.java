/*
 * Binds PaySettingActivity's label, refund row and title, and sends clicks on the refund row and
 * the login-password row to its onViewClicked. The login-password row has a click binding but no
 * field, so viewLoginPass is the only reference that unbind can use to detach it.
 */
package com.bravenex.cashier.uii.Setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

public class PaySettingActivity_ViewBinding implements Unbinder {
    public PaySettingActivity target;

    public View viewRefundPass;

    public View viewLoginPass;

    public PaySettingActivity_ViewBinding(final PaySettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvPassLeft = Utils.findRequiredViewAsType(source, R.id.tv_passLeft, "field 'tvPassLeft'", TextView.class);
        // layoutRefundPass is both a field and a click target, so one lookup feeds both the cast
        // and the listener.
        view = Utils.findRequiredView(source, R.id.layout_refundPass, "field 'layoutRefundPass' and method 'onViewClicked'");
        target.layoutRefundPass = Utils.castView(view, R.id.layout_refundPass, "field 'layoutRefundPass'", RelativeLayout.class);
        viewRefundPass = view;
        // The debouncing listener lets a fast double tap start only one change screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_loginPass, "method 'onViewClicked'");
        viewLoginPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaySettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw instead of clearing the views twice.
        this.target = null;

        target.tvPassLeft = null;
        target.layoutRefundPass = null;
        target.tvMainTitle = null;

        viewRefundPass.setOnClickListener(null);
        viewRefundPass = null;
        viewLoginPass.setOnClickListener(null);
        viewLoginPass = null;
    }
}
