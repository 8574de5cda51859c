/*
 * Submits a typed coupon number: the input text is trimmed and passed with the activity to the
 * static PreVerifyCouponActivity.requestPreVerify, and empty input is passed on as is.
 */
package app.coupon.verify;

import android.view.View;

import com.bravenex.cashier.uii.Coupon.PreVerifyCouponActivity;

public class SubmitClickListener implements View.OnClickListener {
    public final PreVerifyCouponActivity activity;

    public SubmitClickListener(PreVerifyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreVerifyCouponActivity.requestPreVerify(activity.couponNumberInput.getText().toString().trim(), activity);
    }
}
