/*
 * Click handler that only calls the static PreVerifyCouponActivity.startMainActivity with the
 * activity given at construction; it holds no other state.
 */
package app.coupon.verify;

import android.view.View;

import com.bravenex.cashier.uii.Coupon.PreVerifyCouponActivity;

/**
 * Back returns to the main screen (PreVerifyCouponActivity.startMainActivity).
 */
public class BackClickListener implements View.OnClickListener {
    public final PreVerifyCouponActivity activity;

    public BackClickListener(PreVerifyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreVerifyCouponActivity.startMainActivity(activity);
    }
}
