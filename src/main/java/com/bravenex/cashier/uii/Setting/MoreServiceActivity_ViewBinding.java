/*
 * Binds MoreServiceActivity's title field and sends clicks on the copy and save controls to its
 * onViewClicked. Both clickable views are kept so that unbind can detach their listeners.
 */
package com.bravenex.cashier.uii.Setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

public class MoreServiceActivity_ViewBinding implements Unbinder {
    public MoreServiceActivity target;

    public View viewCopy;

    public View viewSave;

    public MoreServiceActivity_ViewBinding(final MoreServiceActivity target, View source) {
        this.target = target;

        View view;
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        // The QR image view is only checked for presence and type and is not stored on the target.
        Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        viewCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MoreServiceActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMainTitle = null;

        viewCopy.setOnClickListener(null);
        viewCopy = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
