/*
 * Connects two clickable views in a BindWXFragment's root to its onViewClicked, switching on the
 * view id. The fragment has no bound view fields, so the views are held only here, where unbind
 * needs them to detach their listeners. unbind succeeds once; a second call throws.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

public class BindWXFragment_ViewBinding implements Unbinder {
    public BindWXFragment target;

    public View copyView;
    public View saveCodeView;

    public BindWXFragment_ViewBinding(final BindWXFragment target, View view) {
        this.target = target;

        View copy = Utils.findRequiredView(view, R.id.tv_copy, "method 'onViewClicked'");
        copyView = copy;
        // ButterKnife's DebouncingOnClickListener drops further clicks until the next frame after
        // one is handled, so a quick double tap copies or saves once.
        copy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View savecode = Utils.findRequiredView(view, R.id.tv_savecode, "method 'onViewClicked'");
        saveCodeView = savecode;
        savecode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // No local copy of target is kept, because no fields on the fragment need clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment, so the
        // views no longer keep it reachable.
        copyView.setOnClickListener(null);
        copyView = null;
        saveCodeView.setOnClickListener(null);
        saveCodeView = null;
    }
}
