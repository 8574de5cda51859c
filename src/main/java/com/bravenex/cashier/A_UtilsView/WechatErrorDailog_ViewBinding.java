/*
 * Connects the dialog's three clickable views to its onViewClicked handler, and undoes that link.
 * The constructor finds each view by id in the inflated root, attaches a listener that forwards
 * the click, and keeps the view so unbind can detach it.
 */
package com.bravenex.cashier.A_UtilsView;

import android.view.View;

import butterknife.Unbinder;

import com.bravenex.cashier.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WechatErrorDailog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings were already released.
     */
    public WechatErrorDailog target;

    public View viewToPhone;
    public View viewToPass;
    public View viewOkTitle;

    public WechatErrorDailog_ViewBinding(final WechatErrorDailog target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView looks up the view by id in source; the string names the bound method
        // for error reporting.
        view = Utils.findRequiredView(source, R.id.tv_toPhone, "method 'onViewClicked'");
        viewToPhone = view;
        // A debouncing listener, so a rapid double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toPass, "method 'onViewClicked'");
        viewToPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_ok_title, "method 'onViewClicked'");
        viewOkTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws rather than passing quietly, since the view fields are already
        // null by then.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;


        // Removing the listeners stops the anonymous classes, which capture target, from keeping
        // the dialog reachable through these views.
        viewToPhone.setOnClickListener(null);
        viewToPhone = null;
        viewToPass.setOnClickListener(null);
        viewToPass = null;
        viewOkTitle.setOnClickListener(null);
        viewOkTitle = null;
    }
}
