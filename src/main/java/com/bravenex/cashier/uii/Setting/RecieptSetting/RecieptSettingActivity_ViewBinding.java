/*
 * Wires RecieptSettingActivity's layout. It assigns six view fields on the activity and attaches
 * debounced click listeners to five views, all of which call onViewClicked. Views with listeners
 * are also kept in this object's fields so unbind can detach them. unbind clears the activity's
 * fields, removes every listener and throws if called a second time.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

public class RecieptSettingActivity_ViewBinding implements Unbinder {
    public RecieptSettingActivity target;

    public View bindCodeView;
    public View bindNotiView;
    public View molinView;
    public View recieptBobaoView;
    public View moLinLeftView;

    public RecieptSettingActivity_ViewBinding(final RecieptSettingActivity target, View view) {
        this.target = target;

        target.tvMainTitle = Utils.findRequiredViewAsType(view, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        // Looked up with findRequiredView and then castView, rather than findRequiredViewAsType,
        // because the same view also needs a listener. A wrong view type throws with the given
        // description.
        View bind = Utils.findRequiredView(view, R.id.layout_bindcode, "field 'rlBindcode' and method 'onViewClicked'");
        target.rlBindcode = Utils.castView(bind, R.id.layout_bindcode, "field 'rlBindcode'", RelativeLayout.class);
        bindCodeView = bind;
        bind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View notic = Utils.findRequiredView(view, R.id.layout_bindnoti, "field 'rlBindnoti' and method 'onViewClicked'");
        target.rlBindnoti = Utils.castView(notic, R.id.layout_bindnoti, "field 'rlBindnoti'", RelativeLayout.class);
        bindNotiView = notic;
        notic.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The label that getMolinSelectsCallBack fills with the chosen mode's text.
        target.tvMoLinRight = Utils.findRequiredViewAsType(view, R.id.tv_moLinRight, "field 'tvMoLinRight'", TextView.class);
        View molin = Utils.findRequiredView(view, R.id.layout_molin, "field 'layoutMolin' and method 'onViewClicked'");
        target.layoutMolin = Utils.castView(molin, R.id.layout_molin, "field 'layoutMolin'", RelativeLayout.class);
        molinView = molin;
        molin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View set = Utils.findRequiredView(view, R.id.layout_recieptBobao, "field 'layoutRecieptBobao' and method 'onViewClicked'");
        // the activity has no field for this view; the cast only checks its type
        Utils.castView(set, R.id.layout_recieptBobao, "field 'layoutRecieptBobao'", RelativeLayout.class);
        recieptBobaoView = set;
        set.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The activity also attaches its own checked-change listener to this switch in initViews.
        target.swHequanbobao = Utils.findRequiredViewAsType(view, R.id.sw_hequanbobao, "field 'swHequanbobao'", Switch.class);
        // This view only gets a listener; the activity keeps no field for it.
        View left = Utils.findRequiredView(view, R.id.tv_moLinLeft, "method 'onViewClicked'");
        moLinLeftView = left;
        moLinLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled below.
        RecieptSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMainTitle = null;
        target.rlBindcode = null;
        target.rlBindnoti = null;
        target.tvMoLinRight = null;
        target.layoutMolin = null;
        target.swHequanbobao = null;

        // Each listener is removed so the anonymous listeners no longer hold the activity after
        // unbinding.
        bindCodeView.setOnClickListener(null);
        bindCodeView = null;
        bindNotiView.setOnClickListener(null);
        bindNotiView = null;
        molinView.setOnClickListener(null);
        molinView = null;
        recieptBobaoView.setOnClickListener(null);
        recieptBobaoView = null;
        moLinLeftView.setOnClickListener(null);
        moLinLeftView = null;
    }
}
