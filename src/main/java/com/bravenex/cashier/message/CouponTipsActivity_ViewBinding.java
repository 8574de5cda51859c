/*
 * Connects CouponTipsActivity's annotated view fields and click handler to the inflated layout,
 * and undoes that link. The constructor looks up each view id in source and casts it into the
 * matching public field of target. For the close, refuse and confirm views it attaches a
 * debouncing listener that forwards to onViewClicked. It keeps those three clickable views in its
 * own fields so unbind can detach their listeners before clearing every field on target; unbind
 * may be called only once.
 */
package com.bravenex.cashier.message;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bravenex.cashier.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CouponTipsActivity_ViewBinding implements Unbinder {
    public CouponTipsActivity target;

    /**
     * Kept only so unbind can remove the click listeners attached here; target's fields are
     * cleared separately.
     */
    public View llCloseView;
    public View llRefuseView;

    public View btConfirmView;

    /**
     * Every lookup uses the required variant, so a layout lacking any of these ids fails here with
     * the quoted field description instead of leaving a null field.
     */
    public CouponTipsActivity_ViewBinding(final CouponTipsActivity target, View source) {
        this.target = target;

        View view;
        target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_couponName, "field 'tvCouponName'", TextView.class);
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
        target.tvVoucherReductionFee = Utils.findRequiredViewAsType(source, R.id.tv_voucherReductionFee, "field 'tvVoucherReductionFee'", TextView.class);
        target.tvIncomeFee = Utils.findRequiredViewAsType(source, R.id.tv_incomeFee, "field 'tvIncomeFee'", TextView.class);
        target.tvCloseTips = Utils.findRequiredViewAsType(source, R.id.tv_close_tips, "field 'tvCloseTips'", TextView.class);
        target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
        // Each clickable view is fetched as a plain View first, so the same object can be cast
        // into the field, remembered, and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onViewClicked'");
        target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
        llCloseView = view;
        // The debouncing listener from ButterKnife ignores rapid repeat clicks, so a quick double
        // tap does not call onViewClicked twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onViewClicked(value);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_refuse, "field 'llRefuse' and method 'onViewClicked'");
        target.llRefuse = Utils.castView(view, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
        llRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onViewClicked(value);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
        btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View value) {
                target.onViewClicked(value);
            }
        });
        target.tvTotalFeeStr = Utils.findRequiredViewAsType(source, R.id.tv_totalFee_str, "field 'tvTotalFeeStr'", TextView.class);
        target.tvVoucherReductionFeeStr = Utils.findRequiredViewAsType(source, R.id.tv_voucherReductionFee_str, "field 'tvVoucherReductionFeeStr'", TextView.class);
        target.tvIncomeFeeStr = Utils.findRequiredViewAsType(source, R.id.tv_incomeFee_str, "field 'tvIncomeFeeStr'", TextView.class);
        target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_couponNumber, "field 'tvCouponNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponTipsActivity target = this.target;
        // A second call throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // handlers that point back at the activity.
        llCloseView.setOnClickListener(null);
        llCloseView = null;
        llRefuseView.setOnClickListener(null);
        llRefuseView = null;
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;

        target.tvCouponName = null;
        target.tvTotalFee = null;
        target.tvVoucherReductionFee = null;
        target.tvIncomeFee = null;
        target.tvCloseTips = null;
        target.tvCloseTime = null;
        target.llClose = null;
        target.llRefuse = null;
        target.btConfirm = null;
        target.tvTotalFeeStr = null;
        target.tvVoucherReductionFeeStr = null;
        target.tvIncomeFeeStr = null;
        target.tvCouponNumber = null;
    }
}
