/*
 * Binds the views of a transaction screen into fields of a TransactionFragment and releases them
 * again. The constructor looks each view up by id in the given root view and assigns it to the
 * fragment. unbind must then be called exactly once; it nulls those same fields so the fragment
 * stops referencing the view tree.
 */
package com.bravenex.cashier.uii.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenex.cashier.R;

public class TransactionFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind treats null here as a
     * repeated call.
     */
    public TransactionFragment target;

    /**
     * Each lookup is required. Butter Knife's findRequiredViewAsType throws, naming the quoted
     * field, if the id is absent from source or the view has a different type, so a layout
     * mismatch fails as soon as binding happens.
     */
    public TransactionFragment_ViewBinding(TransactionFragment target, View source) {
        this.target = target;

        target.tvAveragePrice = Utils.findRequiredViewAsType(source, R.id.tv_averagePrice, "field 'tvAveragePrice'", TextView.class);
        target.tvRefundCount = Utils.findRequiredViewAsType(source, R.id.tv_refundCount, "field 'tvRefundCount'", TextView.class);
        target.tvRefundFee = Utils.findRequiredViewAsType(source, R.id.tv_refundFee, "field 'tvRefundFee'", TextView.class);
        target.llNotRefund = Utils.findRequiredViewAsType(source, R.id.ll_notRefund, "field 'llNotRefund'", LinearLayout.class);
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
        target.clRefundCount = Utils.findRequiredViewAsType(source, R.id.cl_refundCount, "field 'clRefundCount'", ConstraintLayout.class);
        target.clRefundFee = Utils.findRequiredViewAsType(source, R.id.cl_refundFee, "field 'clRefundFee'", ConstraintLayout.class);
        // Looked up only to require the view; the result is not stored
        TextView foreNumView = Utils.findRequiredViewAsType(source, R.id.tv_fore_num, "field 'tvForeNum'", TextView.class);
    }

    @Override
    public void unbind() {
        TransactionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second unbind hits the check above instead of
        // silently nulling again.
        this.target = null;

        target.tvAveragePrice = null;
        target.tvRefundCount = null;
        target.tvRefundFee = null;
        target.llNotRefund = null;
        target.tvTotalFee = null;
        target.clRefundCount = null;
        target.clRefundFee = null;
    }
}
