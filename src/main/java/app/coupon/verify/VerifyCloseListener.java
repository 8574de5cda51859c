/*
 * Finishes VerifyCouponActivity on click, closing the verification screen without setting a result
 * or doing other work.
 */
package app.coupon.verify;

import android.view.View;

import com.bravenex.cashier.uii.Coupon.VerifyCouponActivity;

public class VerifyCloseListener implements View.OnClickListener {
    public final VerifyCouponActivity activity;

    public VerifyCloseListener(VerifyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
