package com.bravenex.cashier.uii.Check;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.bravenex.cashier.R;

import butterknife.internal.Utils;

/**
 * Assigns the seven annotated views to target and clears them again in unbind().
 */
public class PlatformSubsidyFragment_ViewBinding implements Unbinder {
    public PlatformSubsidyFragment target;


    public PlatformSubsidyFragment_ViewBinding(PlatformSubsidyFragment target, View view) {
        this.target = target;

        target.tvMainTitle = Utils.findRequiredViewAsType(view, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.tvAbnormal = Utils.findRequiredViewAsType(view, R.id.tv_abnormal, "field 'tvAbnormal'", TextView.class);
        target.layoutAbnormal = Utils.findRequiredViewAsType(view, R.id.layout_abnormal, "field 'layoutAbnormal'", RelativeLayout.class);
        target.listOrder = Utils.findRequiredViewAsType(view, R.id.list_order, "field 'listOrder'", RecyclerView.class);
        target.smartrefresh = Utils.findRequiredViewAsType(view, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
        target.tvLeft = Utils.findRequiredViewAsType(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        PlatformSubsidyFragment target = this.target;
        // unbind() may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only these seven fields are cleared; tvAbnormalMore and layoutKebutie, set in
        // onCreateView, keep their views.
        target.tvMainTitle = null;
        target.tvAbnormal = null;
        target.layoutAbnormal = null;
        target.listOrder = null;
        target.smartrefresh = null;
        target.tvLeft = null;
        target.tvRight = null;

    }
}
