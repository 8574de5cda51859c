/*
 * Binds the receipt screen's views to fields on RecieptActivity and routes its clickable views to
 * that activity's onViewClicked handler. The constructor searches the given root by id, assigns
 * eight fields on the activity and keeps its own references to thirteen clicked views. unbind
 * later undoes both steps. The constructor must run once the layout is in place, because every
 * lookup is required, and unbind may run only once per binding.
 */
package com.bravenex.cashier.uii.reciept;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bravenex.cashier.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the activity and the clicked views so unbind can reach exactly what the constructor
 * touched; a null target marks a binding that has already been cleared.
 */
public class RecieptActivity_ViewBinding implements Unbinder {
    public RecieptActivity target;
    /**
     * Kept only so unbind can detach the listener; this code gives the activity no field for these
     * views.
     */
    public View viewDelete;
    public View viewK1;
    public View viewK2;
    public View viewK3;
    public View viewK4;
    public View viewK5;
    public View viewK6;
    public View viewK7;
    public View viewK8;
    public View viewK9;
    public View viewK0;
    public View viewKdian;
    public View viewOk;

    /**
     * recieptActivity receives the fields and the listeners, and view is the root searched by id;
     * the activity parameter is final because every anonymous listener below captures it.
     */
    public RecieptActivity_ViewBinding(final RecieptActivity recieptActivity, View view) {
        this.target = recieptActivity;
        // A missing id or a view of another type makes the lookup throw instead of returning null,
        // and the quoted text names the field in that error, so a layout change fails here at once
        // rather than later as a null field.
        recieptActivity.tvMainTitle = Utils.findRequiredViewAsType(view, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        recieptActivity.etRecieptTotalCount = Utils.findRequiredViewAsType(view, R.id.et_reciept_totalCount, "field 'etRecieptTotalCount'", EditText.class);
        recieptActivity.tvRecieptNoFanxian = Utils.findRequiredViewAsType(view, R.id.tv_reciept_NoFanxian, "field 'tvRecieptNoFanxian'", TextView.class);
        recieptActivity.etRecieptNofanxianCount = Utils.findRequiredViewAsType(view, R.id.et_reciept_nofanxianCount, "field 'etRecieptNofanxianCount'", EditText.class);
        recieptActivity.layoutNofaxian = Utils.findRequiredViewAsType(view, R.id.layout_nofaxian, "field 'layoutNofaxian'", LinearLayout.class);
        // Looked up without a type check, so any View subclass with this id is accepted.
        recieptActivity.recieptDivider2 = Utils.findRequiredView(view, R.id.reciept_divider_2, "field 'recieptDivider2'");
        recieptActivity.swNofanxian = Utils.findRequiredViewAsType(view, R.id.sw_nofanxian, "field 'swNofanxian'", Switch.class);
        recieptActivity.btConfirm = Utils.findRequiredViewAsType(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        // Each listener-only view gets a local, a field on this binding for unbind, and a
        // listener; the quoted text names the method in the lookup error.
        View k1 = Utils.findRequiredView(view, R.id.tv_k1, "method 'onViewClicked'");
        this.viewK1 = k1;
        // The library's debouncing listener drops a click that arrives before its shared enabled
        // flag is reset on the main thread after an earlier click. Every view passes itself as
        // view2, so the activity must tell the thirteen sources apart by that argument.
        k1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        View k2 = Utils.findRequiredView(view, R.id.tv_k2, "method 'onViewClicked'");
        this.viewK2 = k2;
        k2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        View k3 = Utils.findRequiredView(view, R.id.tv_k3, "method 'onViewClicked'");
        this.viewK3 = k3;
        k3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        View k4 = Utils.findRequiredView(view, R.id.tv_k4, "method 'onViewClicked'");
        this.viewK4 = k4;
        k4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        View k5 = Utils.findRequiredView(view, R.id.tv_k5, "method 'onViewClicked'");
        this.viewK5 = k5;
        k5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        View k6 = Utils.findRequiredView(view, R.id.tv_k6, "method 'onViewClicked'");
        this.viewK6 = k6;
        k6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        View k7 = Utils.findRequiredView(view, R.id.tv_k7, "method 'onViewClicked'");
        this.viewK7 = k7;
        k7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        View k8 = Utils.findRequiredView(view, R.id.tv_k8, "method 'onViewClicked'");
        this.viewK8 = k8;
        k8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        View k9 = Utils.findRequiredView(view, R.id.tv_k9, "method 'onViewClicked'");
        this.viewK9 = k9;
        k9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        // Same wiring as the other views; the lookup order only decides which missing id is
        // reported first.
        View kdian = Utils.findRequiredView(view, R.id.tv_kdian, "method 'onViewClicked'");
        this.viewKdian = kdian;
        kdian.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        View k0 = Utils.findRequiredView(view, R.id.tv_k0, "method 'onViewClicked'");
        this.viewK0 = k0;
        k0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        // The iv_delete and tv_ok views reach the same handler as the rest; nothing in this
        // binding gives them a separate method.
        View delete = Utils.findRequiredView(view, R.id.iv_delete, "method 'onViewClicked'");
        this.viewDelete = delete;
        delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
        View ok = Utils.findRequiredView(view, R.id.tv_ok, "method 'onViewClicked'");
        this.viewOk = ok;
        ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                recieptActivity.onViewClicked(view2);
            }
        });
    }

    /**
     * Releases references so the activity can be collected: the activity's fields are nulled and
     * each stored view drops its listener, which otherwise holds the activity through the captured
     * recieptActivity.
     */
    @Override
    public void unbind() {
        RecieptActivity recieptActivity = this.target;
        if (recieptActivity != null) {
            // Cleared first so a second unbind sees null and throws, instead of calling
            // setOnClickListener on fields that are already null.
            this.target = null;
            recieptActivity.tvMainTitle = null;
            recieptActivity.etRecieptTotalCount = null;
            recieptActivity.tvRecieptNoFanxian = null;
            recieptActivity.etRecieptNofanxianCount = null;
            recieptActivity.layoutNofaxian = null;
            recieptActivity.recieptDivider2 = null;
            recieptActivity.swNofanxian = null;
            recieptActivity.btConfirm = null;
            // The listener is removed before the field is dropped because the view may outlive
            // this binding, and its listener would keep the activity reachable.
            this.viewK1.setOnClickListener(null);
            this.viewK1 = null;
            this.viewK2.setOnClickListener(null);
            this.viewK2 = null;
            this.viewK3.setOnClickListener(null);
            this.viewK3 = null;
            this.viewK4.setOnClickListener(null);
            this.viewK4 = null;
            this.viewK5.setOnClickListener(null);
            this.viewK5 = null;
            this.viewK6.setOnClickListener(null);
            this.viewK6 = null;
            this.viewK7.setOnClickListener(null);
            this.viewK7 = null;
            this.viewK8.setOnClickListener(null);
            this.viewK8 = null;
            this.viewK9.setOnClickListener(null);
            this.viewK9 = null;
            this.viewKdian.setOnClickListener(null);
            this.viewKdian = null;
            this.viewK0.setOnClickListener(null);
            this.viewK0 = null;
            this.viewDelete.setOnClickListener(null);
            this.viewDelete = null;
            this.viewOk.setOnClickListener(null);
            this.viewOk = null;
            return;
        }
        // Reached only when unbind runs on a binding that has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
