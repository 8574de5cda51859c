/*
 * Binds the title, tab strip and pager of a BindNoticeAti from a root view into its fields, and
 * clears them on unbind. Each lookup uses ButterKnife's required-view helper, so a missing id or
 * wrong view type fails while binding rather than leaving a null field.
 */
package com.bravenex.cashier.uii.Setting.RecieptSetting;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;
import com.bravenex.cashier.widget.tablayout.TabLayout;

public class BindNoticeAti_ViewBinding implements Unbinder {
    public BindNoticeAti target;

    public BindNoticeAti_ViewBinding(BindNoticeAti target, View view) {
        this.target = target;

        target.tvMainTitle = Utils.findRequiredViewAsType(view, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.mainPager = Utils.findRequiredViewAsType(view, R.id.main_pager, "field 'mainPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BindNoticeAti target = this.target;
        // Only the first unbind succeeds: target is cleared right after this check, so a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMainTitle = null;
        target.tabLayout = null;
        target.mainPager = null;
    }
}
