/*
 * Finishing ScanCodeErrorActivity closes the scan error screen and returns to whatever activity
 * lies beneath it.
 */
package app.coupon.verify;

import android.view.View;

import com.bravenex.cashier.uii.Coupon.ScanCodeErrorActivity;

public class CloseClickListener implements View.OnClickListener {
    public final ScanCodeErrorActivity activity;

    public CloseClickListener(ScanCodeErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
