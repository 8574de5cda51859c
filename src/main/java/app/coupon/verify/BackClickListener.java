package app.coupon.verify;

import android.view.View;

import com.bravenex.cashier.uii.Coupon.PreVerifyCouponActivity;

/**
 * Hands back-button taps to the activity's static onBackClick handler.
 */
public class BackClickListener implements View.OnClickListener {
    public final PreVerifyCouponActivity activity;

    public BackClickListener(PreVerifyCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreVerifyCouponActivity.onBackClick(activity);
    }
}
